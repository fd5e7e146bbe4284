package beltario.com.ssk.Adapter.Video;

/**
 * One row of video_tb: a title and its video url.
 */
public class Videoinfo {
    public String title;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
