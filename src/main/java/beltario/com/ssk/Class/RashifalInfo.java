/*
 * Mutable holder of four String fields, each with a plain getter and setter.
 */
package beltario.com.ssk.Class;

public class RashifalInfo {
    /**
     * The fields are public and start as null, so they can be set directly without the setters.
     */
    public String type, rashid,rashdetail,rashifalimage;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRashid() {
        return rashid;
    }

    public void setRashid(String rashid) {
        this.rashid = rashid;
    }

    public String getRashdetail() {
        return rashdetail;
    }

    public void setRashdetail(String rashdetail) {
        this.rashdetail = rashdetail;
    }

    public String getRashifalimage() {
        return rashifalimage;
    }

    public void setRashifalimage(String rashifalimage) {
        this.rashifalimage = rashifalimage;
    }

}
