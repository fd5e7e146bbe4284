package beltario.com.ssk.Adapter.Samagri;

/**
 * One samagri item. The list shows image, name and price; bidhi and use are shown by
 * Activity_viewsamagri, which reads them from the table again.
 */
public class SamagriInfo {
    public String image;
    public String name;
    public String price;
    public String bidhi;
    public String use;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBidhi(String bidhi) {
        this.bidhi = bidhi;
    }

    public void setUse(String use) {
        this.use = use;
    }
}
