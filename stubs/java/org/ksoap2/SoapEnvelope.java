/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2-android is not served by any registry
 * here). A small working replacement: only the version constants and the fields the app and the
 * rest of this replacement use.
 */
package org.ksoap2;

/**
 * A SOAP envelope: the version, the outgoing body and the body read from the reply.
 */
public class SoapEnvelope {

    /** Written as SOAP 1.1, like VER11. */
    public static final int VER10 = 100;
    /** SOAP 1.1 (the app also passes this value as the literal 110). */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public int version;
    /** The request body (the method's SoapObject). */
    public Object bodyOut;
    /** The reply body: the method's response element as a SoapObject. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
