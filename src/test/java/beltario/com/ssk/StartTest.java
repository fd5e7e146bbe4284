/*
 * Covers the launch path. Before each test the splash is built against the local service, and the
 * test waits until its sync has filled the slider, Nepali sayings and GurudevDbhelper tables. The
 * tests then check the splash's push subscription and timed hand-off, and the home screen's
 * content against those same tables. They also check that every home grid tile opens its own
 * activity, with the member tile depending on the login flag. Database helpers are created on the
 * activity under test to read what the app stored.
 */
package beltario.com.ssk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.Adapter.Guruvani.GuruVaninfo;
import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Dashboard.Activity_sadasya;
import beltario.com.ssk.Dashboard.Activity_sadasyalogin;
import beltario.com.ssk.Dashboard.Activity_splash;
import beltario.com.ssk.DbFolder.GuruVaniDbhelper;
import beltario.com.ssk.DbFolder.GurudevDbhelper;
import beltario.com.ssk.DbFolder.SliderDbhelper;
import beltario.com.ssk.Fragment_guruvani.Fragment_nepali;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept so the first test can read the splash's started intents and finishing state.
     */
    private Activity splash;

    @Before
    public void syncFromTheSplash() throws Exception {
        TestSupport.service();
        splash = Robolectric.buildActivity(Activity_splash.class).setup().get();
        TestSupport.waitFor(() -> !new SliderDbhelper(splash).getimagelist().isEmpty()
                && !new GuruVaniDbhelper(splash).getnepalivani().isEmpty()
                && !new GurudevDbhelper(splash).getssk().isEmpty());
    }

    @Test
    public void splashSubscribesThePushTopicAndOpensTheHomeAfterTwoSeconds() {
        // The subscription to "ssknepal" already exists right after setup, before any time passes.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ssknepal"));
        // No activity is started until the two-second delay has elapsed.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_navigation.class.getName(), next.getComponent().getClassName());
        // The splash also finishes itself when it starts the home screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsSliderDateAndTheSayingsOfEachLanguage() {
        Activity home = Robolectric.buildActivity(Activity_navigation.class).setup().get();
        // The slider holds one child per stored image.
        assertEquals(new SliderDbhelper(home).getimagelist().size(), ((LinearLayout) home.findViewById(R.id.slider)).getChildCount());
        assertEquals(Function.getFormatedTodayNepaliDate(), ((TextView) home.findViewById(R.id.tv_np_date)).getText().toString());

        GuruVaniDbhelper vani = new GuruVaniDbhelper(home);
        // expected holds the first saying of each language, in tab order Nepali, Hindi, English.
        List<String> expected = Arrays.asList(vani.getnepalivani().get(0).getNepalivani(),
                vani.gethindivani().get(0).getHindivani(), vani.getenglishvani().get(0).getEnglishvani());
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Idling attaches the pager's fragments so that getFragments() lists them.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment page : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            // Only the Nepali page's share button is pressed.
            if (page instanceof Fragment_nepali) page.getView().findViewById(R.id.tv_share).performClick();
        }
        Intent chooser = shadowOf(home).getNextStartedActivity();
        GuruVaninfo first = vani.getnepalivani().get(0);
        // The share goes through a chooser whose EXTRA_INTENT carries the share intent; its text
        // is the saying, a newline, "- " and the title.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first.getNepalivani() + "\n- " + first.getNepalititle(), share.getStringExtra(Intent.EXTRA_TEXT));

        for (int tab = 0; tab < 3; tab++) {
            // contains() lets the saying be one of several texts in the pager.
            pager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected.get(tab), StartExample.texts(pager).contains(expected.get(tab)));
        }

    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        Activity home = Robolectric.buildActivity(Activity_navigation.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        assertEquals(20, grid.getAdapter().getCount());
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null view is passed, so the click handling must work from the position alone.
            grid.performItemClick(null, i, i);
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Twenty distinct class names mean no two tiles open the same activity.
        assertEquals(20, opened.size());
        assertTrue(opened.contains(Activity_sadasyalogin.class.getName()));
        // While logged out, the member entry opens the login screen and never the member screen.
        assertFalse(opened.contains(Activity_sadasya.class.getName()));

        home.getSharedPreferences("userinformation", Activity.MODE_PRIVATE).edit().putBoolean("Logined", true).commit();
        // Once Logined is true, the tile at position 17 opens Activity_sadasya.
        grid.performItemClick(null, 17, 17);
        assertEquals(Activity_sadasya.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
