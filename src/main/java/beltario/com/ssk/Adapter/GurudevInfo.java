package beltario.com.ssk.Adapter;

/**
 * One gurudev_tb entry shown by the about screens: name, image url and detail text.
 */
public class GurudevInfo {
    public String name;
    public String image;
    public String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
