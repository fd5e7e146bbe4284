package beltario.com.ssk.Adapter.Goniba;

/**
 * One goniba document: the name shown in the list and the url Activity_pdfview opens.
 */
public class GonibaInfo {
    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
