/*
 * Drives the today's-panchanga screen against the local web service and checks what it shows from
 * one service row. That includes dates, day, tithi and times written in Nepali, and which optional
 * blocks are hidden. Each test builds the activity and then waits on the main looper until the
 * card R.id.cd settles, because the row arrives from background work. setUp reloads the sample
 * data before each test, so rows replaced by setRows in one test never reach another.
 */
package beltario.com.ssk.Panchanga;

import static beltario.com.ssk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;
import stub.ssk.SskService;

@RunWith(RobolectricTestRunner.class)
public class Activity_abt_todayTest {
    private SskService service;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.service();
    }

    /**
     * The cast fails if id names a view that is not a TextView.
     */
    private static String text(Activity_abt_today a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity_abt_today a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void showsTodaysRowInNepaliAndHidesEmptyRows() throws Exception {
        final Activity_abt_today a = Robolectric.buildActivity(Activity_abt_today.class).setup().get();
        // The card turns visible only once the row for today has been fetched and bound, so
        // reading fields before this would see the layout's initial text.
        waitFor(() -> shown(a, R.id.cd) == View.VISIBLE);
        assertEquals("१५ बैशाख २०८१", text(a, R.id.tv_np_date));
        // Today is formatted in the default locale, so the screen must show the current day rather
        // than a stored date.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(a, R.id.tv_en_date));
        assertEquals("शुक्ल पञ्चमी", text(a, R.id.tv_tithi));
        assertEquals("१३:१० - १४:४०", text(a, R.id.tv_amrit_kal));
        // The sample row has no swarthasidhiyog, stored as "-".
        assertEquals(View.GONE, shown(a, R.id.ly_sidhi_yog));
        assertEquals(View.VISIBLE, shown(a, R.id.ly_rashi));
        assertEquals("मेष", text(a, R.id.tv_r_1));
        assertEquals("११:४५", text(a, R.id.tv_r_t_4));
    }

    @Test
    public void rashiBlockNeedsAllFourTimesAndNoRowForTodayHidesTheCard() throws Exception {
        // Every field set except amrtikal; one rashi time is "-".
        StringBuilder row = new StringBuilder("<row><en_date>{today}</en_date><np_date>2081/12/30</np_date><day>Friday</day>"
                + "<amrtikal/><rashiname>a, b, c, d</rashiname><rashitime>1, 2, -, 4</rashitime>");
        // Sets the other fields to "x" so that only amrtikal and the "-" in rashitime decide what
        // is hidden.
        for (String f : ("sunrise sunset tithi rahukal yamghantak gulikal abhijitmurhat karan nakeshtra yog chandrarashi"
                + " anandyog swarthasidhiyog td_event").split(" ")) {
            row.append('<').append(f).append(">x</").append(f).append('>');
        }
        service.setRows("getPanchanga", row.append("</row>").toString());
        final Activity_abt_today a = Robolectric.buildActivity(Activity_abt_today.class).setup().get();
        waitFor(() -> shown(a, R.id.cd) == View.VISIBLE);
        // 2081/12/30 comes out as day, month name and year, with each number in Devanagari digits.
        assertEquals("३० चैत २०८१", text(a, R.id.tv_np_date));
        assertEquals("शुक्रबार", text(a, R.id.tv_np_day));
        // A single "-" among the four rashi times hides the whole rashi block, even though all
        // four names are set.
        assertEquals(View.GONE, shown(a, R.id.ly_rashi));
        // The empty amrtikal element hides the amrit kal row.
        assertEquals(View.GONE, shown(a, R.id.ly_amritkal));
        assertEquals(View.VISIBLE, shown(a, R.id.ly_sidhi_yog));

        // With no rows at all there is nothing for today, and the card ends up GONE.
        service.setRows("getPanchanga", "");
        final Activity_abt_today b = Robolectric.buildActivity(Activity_abt_today.class).setup().get();
        waitFor(() -> shown(b, R.id.cd) == View.GONE);
    }
}
