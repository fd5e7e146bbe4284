package beltario.com.ssk.Adapter.Gallery;

/**
 * One album: its name, cover image url and the id Activity_photo asks Getphoto for.
 */
public class Albuminfo {
    public String albumname;
    public String albumphoto;
    public String albumid;

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getAlbumphoto() {
        return albumphoto;
    }

    public void setAlbumphoto(String albumphoto) {
        this.albumphoto = albumphoto;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }
}
