/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive (ksoap2-android is not served by
 * any registry here). A small working replacement: a text element of a SOAP reply.
 */
package org.ksoap2.serialization;

/**
 * A reply element holding only text. toString() is that text.
 */
public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
