/*
 * Holds one slider image url, which Activity_navigation passes to Picasso for each slider row.
 */
package beltario.com.ssk.Adapter.Sliderimage;

/**
 * One home slider image url.
 */
public class Sliderimageinfo {
    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
