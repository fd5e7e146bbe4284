/*
 * Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE (ksoap2-android is not served by any
 * registry here). A small working replacement: a real SOAP 1.1 POST over HttpURLConnection.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Posts an envelope to one URL and reads the reply into it.
 */
public class HttpTransportSE {

    private final String url;
    private int timeout = 20000;
    /** When true, requestDump and responseDump keep the last exchange's XML. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope's request with the given SOAPAction and parses the reply into
     * envelope.bodyIn. A SOAP fault is thrown as SoapFault; an HTTP error without a fault, a
     * connection failure or an unreadable reply as IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
        byte[] request = soapEnvelope.createRequestData();
        if (debug) {
            requestDump = new String(request, StandardCharsets.UTF_8);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            if (debug) {
                responseDump = new String(reply, StandardCharsets.UTF_8);
            }
            if (status >= 400) {
                // A SOAP fault usually comes with HTTP 500; report it as the fault itself.
                try {
                    soapEnvelope.parseBody(reply);
                } catch (IOException notSoap) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
                if (soapEnvelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) soapEnvelope.bodyIn;
                }
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            soapEnvelope.parseBody(reply);
            if (soapEnvelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) soapEnvelope.bodyIn;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
