package beltario.com.ssk.MusicTool;

import android.app.Application;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It holds the player's current list, which PlaylistFragment hands over
 * before each playback.
 */
public class MyApplication extends Application {

    private final ArrayList<MediaMetadataCompat> mMediaItems = new ArrayList<>();

    public void setMediaItems(List<MediaMetadataCompat> mediaItems) {
        mMediaItems.clear();
        mMediaItems.addAll(mediaItems);
    }
}
