/*
 * Exercises the member-referral form on Activity_sadasya. setUp marks the user as logged in
 * through the "userinformation" preferences before the activity is built. Each test fills
 * EditTexts, presses btn_send and reads the outcome from the latest dialog's message text. The
 * first test checks that the form stops at the first empty field, in the order name, phone, start
 * date. The second sends a full form, then checks the cleared fields and the member list tab,
 * including after leaving and returning to it.
 */
package beltario.com.ssk.Sadasya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltario.com.ssk.Dashboard.Activity_sadasya;
import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment_refer_memberTest {
    /**
     * Built fresh in setUp for each test.
     */
    Activity_sadasya activity;

    @Before
    public void setUp() throws Exception {
        // Called first so that the service address is set and the sample data reloaded; the member
        // list therefore starts from the sample members in every test.
        TestSupport.service();
        // commit() writes synchronously, so the login flag and member id are in place before the
        // activity reads them during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinformation", Context.MODE_PRIVATE).edit()
                .putBoolean("Logined", true).putString("memID", "SSK1001").commit();
        activity = Robolectric.buildActivity(Activity_sadasya.class).setup().get();
        // Runs posted main-thread work so the pager and its first tab are ready before a test
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no dialog has been shown or it has no android.R.id.message view; otherwise
     * returns that message, which holds the app's alert text.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tv = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private void send() {
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void firstEmptyFieldShowsItsDialog() {
        // With every field empty, only the name prompt appears, because checks stop at the first
        // empty field.
        send();
        assertEquals("कृपया नाम लेख्नुहोस्", dialogText());
        field(R.id.et_memname).setText("नयाँ सदस्य");
        send();
        assertEquals("कृपया नम्बर लेख्नुहोस्", dialogText());
        field(R.id.et_phone).setText("9800000009");
        send();
        assertEquals("कृपया सुरू मिति लेख्नुहोस्", dialogText());
    }

    @Test
    public void referredMemberReachesServiceAndAppearsInList() throws Exception {
        field(R.id.et_memname).setText("नयाँ सदस्य");
        field(R.id.et_phone).setText("9800000009");
        field(R.id.et_startdate).setText("2081/02/01");
        send();
        // The request goes through the service in the background, so the test waits for the
        // success message.
        TestSupport.waitFor(() -> "सदस्यलाई सफलतापूर्वक अनुरोध गरियो".equals(dialogText()));
        // A successful send clears all three fields.
        assertEquals("", field(R.id.et_memname).getText().toString());
        assertEquals("", field(R.id.et_phone).getText().toString());
        assertEquals("", field(R.id.et_startdate).getText().toString());

        // the list tab is built (and fetches) only when it is shown
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        LinearLayout list = shownList();
        // The two sample members come first and the newly referred one is appended last.
        assertEquals(Arrays.asList("सीता कुमारी श्रेष्ठ", "हरि प्रसाद अधिकारी", "नयाँ सदस्य"), names(list));
        TextView valid = (TextView) list.getChildAt(2).findViewById(R.id.tv_validdate);
        // The new member has no valid date yet and shows "-".
        assertEquals("-", valid.getText().toString());

        // Leaving the tab drops its view; coming back fetches again and shows each member once.
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Lets the pager finish the switch so tab 2's view is dropped before returning to it.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Exactly three names means the refetch replaced the rows instead of adding to them.
        assertEquals(Arrays.asList("सीता कुमारी श्रेष्ठ", "हरि प्रसाद अधिकारी", "नयाँ सदस्य"), names(shownList()));
    }

    /**
     * Rows are added after the background fetch, so this waits until the container has at least
     * one.
     */
    private LinearLayout shownList() throws InterruptedException {
        final LinearLayout list = (LinearLayout) activity.findViewById(R.id.container);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static List<String> names(LinearLayout list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row carries its own tv_name, and rows are read in the order they were added.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
