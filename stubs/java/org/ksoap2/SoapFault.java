/*
 * Stand-in for ksoap2's org.ksoap2.SoapFault (ksoap2-android is not served by any registry here).
 * A small working replacement: the fault a SOAP reply carried, thrown as an IOException.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * A soap:Fault from the server, with its faultcode and faultstring.
 */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
