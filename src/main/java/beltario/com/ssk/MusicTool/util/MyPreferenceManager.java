package beltario.com.ssk.MusicTool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's last-played details in the "mediaprefer" preferences. It shares that file
 * and the keys "getArtist_id", "getImage" and "MEDIA_ID" with PlaylistFragment, which reads the
 * artist back from them itself. Values never saved read as "".
 */
public class MyPreferenceManager {
    public static final String PREFS = "mediaprefer";
    private static final String PLAYLIST_ID = "PLAYLIST_ID";
    private static final String LAST_ARTIST = "getArtist_id";
    private static final String LAST_CATEGORY = "LAST_CATEGORY";
    private static final String LAST_ARTIST_IMAGE = "getImage";
    private static final String LAST_MEDIA = "MEDIA_ID";

    private final SharedPreferences mPreferences;

    public MyPreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void savePlaylistId(String playlistId) {
        mPreferences.edit().putString(PLAYLIST_ID, playlistId).apply();
    }

    public void saveLastPlayedArtist(String artistId) {
        mPreferences.edit().putString(LAST_ARTIST, artistId).apply();
    }

    public String getLastPlayedArtist() {
        return mPreferences.getString(LAST_ARTIST, "");
    }

    public void saveLastPlayedCategory(String category) {
        mPreferences.edit().putString(LAST_CATEGORY, category).apply();
    }

    public void saveLastPlayedArtistImage(String image) {
        mPreferences.edit().putString(LAST_ARTIST_IMAGE, image).apply();
    }

    public void saveLastPlayedMedia(String mediaId) {
        mPreferences.edit().putString(LAST_MEDIA, mediaId).apply();
    }

    public String getLastPlayedMedia() {
        return mPreferences.getString(LAST_MEDIA, "");
    }
}
