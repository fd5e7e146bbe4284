/*
 * Rows are written straight into gurudev_tb, and each about screen is then built with Robolectric.
 * Its visible text, as ListScreensTest.shown collects it, is searched for the expected name and
 * description. Deleting rows afterwards checks the empty state.
 */
package beltario.com.ssk.Dashboard;

import static beltario.com.ssk.Dashboard.ListScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import beltario.com.ssk.DbFolder.GurudevDbhelper;
import beltario.com.ssk.R;

/** The about screens show the gurudev_tb rows (filled by the splash sync) of their ids. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    /**
     * Builds, starts and resumes the activity and returns all of its visible text.
     */
    private static String screen(Class<? extends Activity> type) {
        return shown(Robolectric.buildActivity(type).setup().get());
    }

    /**
     * The empty text must be visible, and the name must not appear anywhere on the screen.
     */
    private static void assertEmpty(Class<? extends Activity> type, String name) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        String shown = shown(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptytext).getVisibility());
        assertTrue(shown.contains("No data found.") && !shown.contains(name));
    }

    @Test
    public void eachAboutScreenShowsTheRowsOfItsIdOrItsEmptyText() {
        SQLiteDatabase db = new GurudevDbhelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The ids map to screens: gnjdv shows 0, gurudev shows 1 and 2, ssk shows 3.
        String[][] rows = {{"0", "ज्ञान ज्योति", "विद्यालयको विवरण"}, {"1", "निखिल", "निखिलको विवरण"},
                {"2", "गोरख", "गोरखको विवरण"}, {"3", "केन्द्र", "केन्द्रको विवरण"}};
        for (String[] r : rows) {
            db.execSQL("insert into gurudev_tb(gurudevid,gurudevname,gurudevimage,gurudevdescription) values(?,?,?,?)",
                    new Object[]{r[0], r[1], "http://127.0.0.1:1/x.png", r[2]});
        }
        assertTrue(screen(Activity_abtgnjdv.class).contains("ज्ञान ज्योति\nविद्यालयको विवरण"));
        // The gurudev screen shows id 1, then the ॥ जय गुरुदेव ॥ line, then id 2.
        assertTrue(screen(Activity_abtgurudev.class).contains("निखिल\nनिखिलको विवरण\n॥ जय गुरुदेव ॥\nगोरख\nगोरखको विवरण"));
        assertTrue(screen(Activity_abtssk.class).contains("केन्द्र\nकेन्द्रको विवरण"));

        // The gurudev screen needs both of its ids; the others need their one.
        db.execSQL("delete from gurudev_tb where gurudevid='2'");
        // With id 2 gone, the gurudev screen shows its empty text and not even id 1's row.
        assertEmpty(Activity_abtgurudev.class, "निखिल");
        assertTrue(screen(Activity_abtssk.class).contains("केन्द्र"));
        // With the table empty, the single-id screens fall back to their empty text too.
        db.execSQL("delete from gurudev_tb");
        assertEmpty(Activity_abtgnjdv.class, "ज्ञान ज्योति");
        assertEmpty(Activity_abtssk.class, "केन्द्र");
        // The helper's database is closed once the screens no longer need it.
        db.close();
    }
}
