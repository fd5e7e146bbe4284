/*
 * Checks the bhajan player: its list shows three titles, a tapped row is played through
 * MediaPlayer and shown as now playing, and the same row is marked selected again on a fresh
 * screen after the first one is destroyed. ShadowMediaPlayer needs media info registered for a
 * data source before it will prepare it, so setUp registers the second track's URL on the service
 * port.
 */
package beltario.com.ssk.MusicTool.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String[] TITLES = {"गुरु वन्दना", "शिव स्तुति", "आरती"};
    private String url;

    @Before
    public void setUp() throws Exception {
        // The URL uses the running service's port so it matches the source the player is asked to
        // play.
        url = "http://127.0.0.1:" + TestSupport.service().getPort() + "/media/shiva-stuti.mp3";
        // MediaInfo(60000, 0) describes a track 60000 ms long that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void playsTheTappedBhajanAndMarksItAgainOnReopen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity player = controller.get();
        RecyclerView list = listOf(player);
        for (int i = 0; i < 3; i++) {
            assertEquals(TITLES[i], ((TextView) list.getChildAt(i).findViewById(R.id.media_title)).getText().toString());
        }

        list.getChildAt(1).performClick();
        // mMediaPlayer is created by the tap and playback starts asynchronously, so both are
        // polled for.
        TestSupport.waitFor(() -> player.mMediaPlayer != null && player.mMediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(player.mMediaPlayer).getDataSource());
        assertEquals(TITLES[1], ((TextView) player.findViewById(R.id.now_playing)).getText().toString());
        assertSelected(list, 1);

        controller.pause().stop().destroy();
        // A brand-new activity must show row 1 selected again, so the choice outlives the
        // destroyed screen.
        assertSelected(listOf(Robolectric.buildActivity(MainActivity.class).setup().get()), 1);
    }

    private static RecyclerView listOf(MainActivity player) throws Exception {
        RecyclerView list = player.findViewById(R.id.recycler_view);
        // Rows are bound after setup, so all three children are waited for before any is read.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    private static void assertSelected(RecyclerView list, int row) throws Exception {
        // Only the chosen row may be selected; the loop below checks that every other row is not.
        TestSupport.waitFor(() -> list.getChildAt(row).isSelected());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == row, list.getChildAt(i).isSelected());
        }
    }
}
