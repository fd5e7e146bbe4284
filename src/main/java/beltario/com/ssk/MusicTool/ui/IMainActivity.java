package beltario.com.ssk.MusicTool.ui;

import android.support.v4.media.MediaMetadataCompat;

import beltario.com.ssk.MusicTool.MyApplication;
import beltario.com.ssk.MusicTool.util.MyPreferenceManager;

/**
 * What PlaylistFragment needs from the activity that hosts it.
 */
public interface IMainActivity {

    void setActionBarTitle(String title);

    void showPrgressBar();

    void hideProgressBar();

    MyPreferenceManager getMyPreferenceManager();

    MyApplication getMyApplicationInstance();

    /**
     * Plays item, the position-th entry of the list shown for artistId.
     */
    void onMediaSelected(String artistId, MediaMetadataCompat item, int position);
}
