package beltario.com.ssk.Blog;

/**
 * One cached blog post, as BlogDbhelper reads it from all_blog_tb. Every value is kept as the
 * text stored in the table; "-" stands for a field that was empty in the response.
 */
public class BlogInfo {
    private String BlogID, CatID, Author, Logo, PostedDate, Title, Descr, Banner, ViewID, Redurl;

    public String getBlogID() {
        return BlogID;
    }

    public void setBlogID(String blogID) {
        BlogID = blogID;
    }

    public void setCatID(String catID) {
        CatID = catID;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    /**
     * "0" for the full item layout, "1" for the small one (see Adapter_all_blog).
     */
    public String getViewID() {
        return ViewID;
    }

    public void setViewID(String viewID) {
        ViewID = viewID;
    }

    public void setRedurl(String redurl) {
        Redurl = redurl;
    }
}
