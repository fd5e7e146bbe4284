/*
 * Checks that each of the rashifal screen's three pager tabs fills its twelve sign texts from its
 * own service method (daily, monthly, yearly). When that method returns nothing, the tab falls
 * back to a no-data layout. tab() switches the pager and returns the page view. Each test then
 * waits on the main looper for the text, because fetching runs in the background. The service
 * comes from TestSupport, which reloads the sample data first.
 */
package beltario.com.ssk.Rashifal;

import static beltario.com.ssk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;
import stub.ssk.SskService;

@RunWith(RobolectricTestRunner.class)
public class Activity_rashifalTest {

    /** Shows tab i and gives its page. */
    private static View tab(Activity_rashifal a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // Passing false skips the smooth scroll, so the page is current at once.
        pager.setCurrentItem(i, false);
        // Relies on the adapter's getItem returning the fragment the pager holds; its view is null
        // until that fragment has been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aSignSentEmptyShowsADash() throws Exception {
        SskService service = TestSupport.service();
        // Mesh is an empty element, while the other eleven signs each get an image address and a
        // text after '#'.
        StringBuilder row = new StringBuilder("<row><Mesh/>");
        for (String sign : new String[]{"Brish", "Mithun", "Karkat", "Singha", "Kanya", "Tula", "Brishchik", "Dhanu", "Makar", "Kumbha", "Min"}) {
            row.append('<').append(sign).append(">{server}/img/a.png#शुभ</").append(sign).append('>');
        }
        String[] methods = {"getDailyRashi", "getMonthlyRashi", "getYearlyRashi"};
        // The same row goes to all three methods, so every tab must show the dash for the empty
        // sign.
        for (String method : methods) service.setRows(method, row + "</row>");
        final Activity_rashifal a = Robolectric.buildActivity(Activity_rashifal.class).setup().get();
        for (int i = 0; i < 3; i++) {
            final View page = tab(a, i);
            // An empty sign element shows "-" rather than blank text.
            waitFor(() -> text(page, R.id.tv_mesh).equals("-"));
            // The sign's TextView gets only the part after '#'.
            assertEquals("शुभ", text(page, R.id.tv_min));
        }
    }

    @Test
    public void eachTabShowsItsMethodsTextsOrNoData() throws Exception {
        SskService service = TestSupport.service();
        String[][] tabs = {
                {"getDailyRashi", "आज कामकाजमा सफलता मिल्नेछ।", "आध्यात्मिक कार्यमा रुचि बढ्नेछ।"},
                {"getMonthlyRashi", "यो महिना नयाँ अवसर आउनेछन्।", "स्वास्थ्य राम्रो रहनेछ।"},
                {"getYearlyRashi", "यो वर्ष उन्नतिको वर्ष हुनेछ।", "आध्यात्मिक उन्नति हुनेछ।"}};
        final Activity_rashifal a = Robolectric.buildActivity(Activity_rashifal.class).setup().get();
        for (int i = 0; i < 3; i++) {
            final View page = tab(a, i);
            // tabs[i][1] is the Mesh text and tabs[i][2] the Min text that the sample data gives
            // for method tabs[i][0].
            final String mesh = tabs[i][1];
            waitFor(() -> text(page, R.id.tv_mesh).equals(mesh));
            assertEquals(tabs[i][2], text(page, R.id.tv_min));
            assertEquals(View.GONE, page.findViewById(R.id.ly_nodata).getVisibility());
            // Empties method tabs[i][0] only after tab i has been checked; the other methods keep
            // their rows.
            service.setRows(tabs[i][0], "");
        }
        // Cached rows show first; the service's "No data found." then empties each tab.
        final Activity_rashifal b = Robolectric.buildActivity(Activity_rashifal.class).setup().get();
        for (int i = 0; i < 3; i++) {
            final View page = tab(b, i);
            waitFor(() -> page.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
            // With no data, the content layout ly_da is hidden as well.
            assertEquals(View.GONE, page.findViewById(R.id.ly_da).getVisibility());
        }
    }
}
