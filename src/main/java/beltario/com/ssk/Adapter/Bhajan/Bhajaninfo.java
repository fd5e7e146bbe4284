package beltario.com.ssk.Adapter.Bhajan;

/**
 * One bhajan: its name and the url it plays from.
 */
public class Bhajaninfo {
    public String filename;
    public String filesource;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilesource() {
        return filesource;
    }

    public void setFilesource(String filesource) {
        this.filesource = filesource;
    }
}
