/*
 * Plain holder for one cached video's fields, each filled through its setter and null until then.
 * Only the video id, banner and title have getters; posted date, description, author and logo can
 * be set but have no getter in this class.
 */
package beltario.com.ssk.Class;

/**
 * One cached video, as VideoDbhelper reads it from all_vid_tb. VideoID is the id handed to the
 * player.
 */
public class VideoInfo {
    private String PostedDate, VideoID, Banner, Title, Descr, Author, Logo;

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }
}
