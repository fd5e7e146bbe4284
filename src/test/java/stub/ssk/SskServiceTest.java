package stub.ssk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's lookups and its one write, seen as raw HTTP replies. */
public class SskServiceTest {
    private SskService service;

    @Before
    public void start() throws Exception {
        service = new SskService(new File("stubs/data/sample-data.xml")).start(0);
    }

    @After
    public void stop() {
        service.stop();
    }

    private String http(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + service.getPort() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            bytes.write(b);
        }
        return bytes.toString("UTF-8");
    }

    private String soap(String method, String params) throws Exception {
        return http("/WebService.asmx", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><"
                + method + " xmlns=\"WebServices\">" + params + "</" + method + "></s:Body></s:Envelope>");
    }

    @Test
    public void loginLooksTheMemberUp() throws Exception {
        String known = soap("LoginMember", "<memID>SSK1002</memID>");
        assertTrue(known, known.contains("<STATUS_CODE>0</STATUS_CODE>"));
        assertTrue(known, known.contains("<name>सीता कुमारी श्रेष्ठ</name>"));
        assertTrue(known, known.contains("<renewDate/>"));
        assertFalse(known, known.contains("SSK1001</memID>"));

        String unknown = soap("LoginMember", "<memID>SSK9999</memID>");
        assertTrue(unknown, unknown.contains("<STATUS_CODE>1201</STATUS_CODE><MESSAGE>Invalid member ID.</MESSAGE>"));
    }

    @Test
    public void referredMemberIsListedForItsReferrerOnly() throws Exception {
        assertTrue(soap("getrefermember", "<referMemID>SSK1003</referMemID>").contains("<STATUS_CODE>1200</STATUS_CODE>"));

        String posted = soap("PostReferMember", "<memName>नयाँ सदस्य</memName><memPhone>9800000009</memPhone>"
                + "<startDate>2081/06/01</startDate><remarks/><referID>SSK1003</referID>");
        assertTrue(posted, posted.contains("<STATUS_CODE>0</STATUS_CODE>"));

        String listed = soap("getrefermember", "<referMemID>SSK1003</referMemID>");
        assertTrue(listed, listed.contains("<name>नयाँ सदस्य</name><phone>9800000009</phone>"));
        assertFalse(listed, listed.contains("गीता पौडेल"));
        assertFalse(soap("getrefermember", "<referMemID>SSK1001</referMemID>").contains("नयाँ सदस्य"));

        String refused = soap("PostReferMember", "<memName>x</memName><memPhone>1</memPhone><referID></referID>");
        assertFalse(refused, refused.contains("<STATUS_CODE>0</STATUS_CODE>"));
    }

    @Test
    public void panchangaRowIsDatedToday() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        assertTrue(soap("getPanchanga", "").contains("<en_date>" + today + "</en_date>"));
    }

    @Test
    public void videoApiAnswersJsonForTheCategory() throws Exception {
        String one = http("/api/GetVideoDetail?Category_ID=1", null);
        assertTrue(one, one.startsWith("{\"LstVideo\":[{"));
        assertTrue(one, one.contains("\"UrlLink\":\"dQw4w9WgXcQ\""));
        assertTrue(one, one.contains("\"Title\":\"\\\"ध्यान\\\" विधि\""));
        assertFalse(one, one.contains("kJQP7kiw5Fk"));
        assertTrue(http("/api/GetVideoDetail?Category_ID=2", null).contains("kJQP7kiw5Fk"));
        assertEquals("{\"LstVideo\":[]}", http("/api/GetVideoDetail?Category_ID=7", null));
    }
}
