/*
 * Hosts PlaylistFragment and serves it through IMainActivity: toolbar title, progress bar, the
 * preference manager and the Application. onMediaSelected streams the chosen item. At most one
 * MediaPlayer is held, in mMediaPlayer. Each selection releases the previous player before
 * creating the next, and onDestroy releases the last one.
 */
package beltario.com.ssk.MusicTool.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import beltario.com.ssk.MusicTool.MyApplication;
import beltario.com.ssk.MusicTool.util.MyPreferenceManager;
import beltario.com.ssk.R;

/**
 * The bhajan player: PlaylistFragment lists the bhajans, and the one picked is streamed from its
 * media URI with MediaPlayer while the bottom line shows its title.
 */
public class MainActivity extends AppCompatActivity implements IMainActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView nowPlaying;
    /**
     * Null when nothing is held; releasePlayer releases it and sets the field back to null.
     */
    MediaPlayer mMediaPlayer;
    MyPreferenceManager mMyPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        nowPlaying = findViewById(R.id.now_playing);
        // Created in onCreate, before the fragment transaction below runs, so
        // getMyPreferenceManager returns it once the fragment attaches.
        mMyPreferenceManager = new MyPreferenceManager(this);

        // A recreated activity gets its retained fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // replace keeps one playlist fragment in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.playlist_container, PlaylistFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showPrgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public MyPreferenceManager getMyPreferenceManager() {
        return mMyPreferenceManager;
    }

    @Override
    public MyApplication getMyApplicationInstance() {
        return (MyApplication) getApplication();
    }

    /**
     * Stops what plays and streams item's media URI; playback starts once it is prepared.
     */
    @Override
    public void onMediaSelected(String artistId, MediaMetadataCompat item, int position) {
        // Releasing first stops the stream already playing, so two selections never play at once.
        releasePlayer();
        // String.valueOf turns a null title into "null" instead of throwing; the listeners below
        // need the title final.
        final String title = String.valueOf(item.getDescription().getTitle());
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(MainActivity.this, "Cannot play " + title, Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not also go on to
                // report completion.
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(String.valueOf(item.getDescription().getMediaUri()));
            // prepareAsync returns at once. The prepared listener above starts playback, and a
            // failure while preparing reaches the error listener, not the catch below.
            mMediaPlayer.prepareAsync();
            nowPlaying.setText(title);
        } catch (Exception e) {
            // A setDataSource or prepareAsync call that throws lands here. The player is released
            // and the now-playing line is cleared.
            Toast.makeText(this, "Cannot play " + title, Toast.LENGTH_SHORT).show();
            nowPlaying.setText("");
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Setting the field to null lets a later call see that nothing is held, so the player
            // is never released twice.
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so the stream stops along with the screen.
        releasePlayer();
        super.onDestroy();
    }
}
