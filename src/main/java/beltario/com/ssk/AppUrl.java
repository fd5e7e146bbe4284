package beltario.com.ssk;

/**
 * Addresses of the SSK web service. They are built from one setting, the system property
 * "ssk.server", which points at the web service stand-in on this machine by default.
 */
public class AppUrl {
    public static final String server = System.getProperty("ssk.server", "http://127.0.0.1:8085");
    public static final String main_url = server + "/WebService.asmx";
    public static final String kundali_url = server + "/KundaliService.asmx";
    public static final String API_GET_VIDEO_DETAIL = server + "/api/GetVideoDetail";
    public static final String YT_API_KEY = "youtube-api-key";
}
