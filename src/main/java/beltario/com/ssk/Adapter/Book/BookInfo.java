/*
 * Plain holder for one book's name, description and cover url, all strings that Adapter_Book sets
 * into its views unchanged.
 */
package beltario.com.ssk.Adapter.Book;

/**
 * One book: name, description and image url.
 */
public class BookInfo {
    public String bookname;
    public String bookdescription;
    /**
     * Passed straight to Picasso.load, so it must be a url or path Picasso can open.
     */
    public String bookimage;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public String getBookimage() {
        return bookimage;
    }

    public void setBookimage(String bookimage) {
        this.bookimage = bookimage;
    }
}
