/*
 * Checks the video list screen against the sample videos. Only category-one entries are listed,
 * and tapping a row starts the YouTube player activity with that video's id. The tall-screen
 * qualifier and the wait on child views go together, because a RecyclerView creates views only for
 * rows that fit.
 */
package beltario.com.ssk.Video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flipkart.youtubeview.activity.YouTubeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VideoTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.service();
    }

    @Test
    public void listsCategoryOneVideosAndPlaysTheTappedOne() throws Exception {
        Activity_video activity = Robolectric.buildActivity(Activity_video.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclervideo);
        // Rows arrive after the background fetch, so the test waits for both child views.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // The sample file's third video is in category 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("गुरु पूर्णिमा प्रवचन", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ttile)).getText().toString());
        assertEquals("\"ध्यान\" विधि", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ttile)).getText().toString());

        // The tap goes to the row's R.id.cd view, not to the row itself.
        list.getChildAt(1).findViewById(R.id.cd).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), player.getComponent().getClassName());
        // videoId is the extra the player activity reads.
        assertEquals("9bZkp7q19f0", player.getStringExtra("videoId"));
    }
}
