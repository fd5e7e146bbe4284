/*
 * Holds one gallery photo's image link and id, and lets lists of them be passed between activities
 * as Parcelable extras. writeToParcel and the Parcel constructor use the same field order, and
 * CREATOR rebuilds single instances and arrays on the receiving side.
 */
package beltario.com.ssk.Adapter.Gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class Photoinfo implements Parcelable {
    public static final Parcelable.Creator<Photoinfo> CREATOR
            = new Parcelable.Creator<Photoinfo>() {
        public Photoinfo createFromParcel(Parcel in) {
            return new Photoinfo(in);
        }

        public Photoinfo[] newArray(int size) {
            return new Photoinfo[size];
        }
    };
    public String image;
    public String imageid;


    /**
     * Reads in the order writeToParcel writes: image first, then imageid. Changing one order
     * without the other would swap the two fields.
     */
    public Photoinfo(Parcel in) {
        image = in.readString();
        imageid = in.readString();
    }

    public Photoinfo() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(imageid);
    }


}
