package beltario.com.ssk.MusicTool.Model;

/**
 * The playlist owner that PlaylistFragment saves as last played: an id, a title and an image URL.
 */
public class Artist {
    private String artist_id;
    private String title;
    private String image;

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
