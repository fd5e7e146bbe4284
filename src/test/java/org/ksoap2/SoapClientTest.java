package org.ksoap2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import stub.ssk.SskService;

/** The ksoap2 replacement against the service stand-in, called the way the app's screens call it. */
public class SoapClientTest {
    private static SskService service;

    @BeforeClass
    public static void startService() throws Exception {
        service = new SskService(new File("stubs/data/sample-data.xml")).start(0);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    private static SoapObject call(String path, String method, int version, Object... params) throws Exception {
        SoapObject request = new SoapObject("WebServices", method);
        for (int i = 0; i < params.length; i += 2) {
            request.addProperty((String) params[i], params[i + 1]);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(version);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE("http://127.0.0.1:" + service.getPort() + path);
        transport.debug = true;
        transport.call("WebServices/" + method, envelope);
        return (SoapObject) envelope.getResponse();
    }

    @Test
    public void listMethodGivesStatusThenRowsReadByName() throws Exception {
        SoapObject result = call("/WebService.asmx", "getbhajan", SoapEnvelope.VER11);
        SoapObject status = (SoapObject) result.getProperty(0);
        assertEquals("0", status.getProperty("STATUS_CODE").toString());
        SoapObject rows = (SoapObject) result.getProperty(1);
        assertEquals(3, rows.getPropertyCount());
        assertEquals("गुरु वन्दना", ((SoapObject) rows.getProperty(0)).getProperty("title").toString());
        try {
            ((SoapObject) rows.getProperty(0)).getProperty("missing");
            fail("an absent property must throw, the screens rely on it");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void parameterIsSentAndFiltersRows() throws Exception {
        SoapObject rows = (SoapObject) call("/WebService.asmx", "Getphoto", SoapEnvelope.VER10, "albumid", "2").getProperty(1);
        assertEquals(2, rows.getPropertyCount());
        assertEquals("21", ((SoapObject) rows.getProperty(0)).getProperty("ImageID").toString());
        assertEquals("22", ((SoapObject) rows.getProperty(1)).getProperty("ImageID").toString());
    }

    @Test
    public void emptyElementReadsAnyTypeAndNoRowsGive1200() throws Exception {
        SoapObject rows = (SoapObject) call("/WebService.asmx", "getvani", 110).getProperty(1);
        SoapObject second = (SoapObject) rows.getProperty(1);
        assertEquals("anyType{}", second.getProperty("Hindi_vani").toString());
        assertEquals("मन शान्त भए संसार शान्त देखिन्छ।", second.getProperty("Nepali_vani").toString());

        service.setRows("getDailyRashi", "");
        try {
            SoapObject status = (SoapObject) call("/KundaliService.asmx", "getDailyRashi", 110).getProperty(0);
            assertEquals("1200", status.getProperty("STATUS_CODE").toString());
            assertEquals("No data found.", status.getProperty("MESSAGE").toString());
        } finally {
            service.load(new File("stubs/data/sample-data.xml"));
        }
    }

    @Test
    public void soapFaultAndHttpErrorThrow() throws Exception {
        try {
            call("/WebService.asmx", "getNothing", SoapEnvelope.VER11);
            fail("a fault must throw");
        } catch (SoapFault fault) {
            assertTrue(fault.getMessage(), fault.getMessage().contains("WebServices/getNothing"));
        }
        try {
            call("/NoSuchService.asmx", "getbhajan", SoapEnvelope.VER11);
            fail("an HTTP error must throw");
        } catch (SoapFault wrong) {
            fail("not a fault: " + wrong);
        } catch (java.io.IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("404"));
        }
    }
}
