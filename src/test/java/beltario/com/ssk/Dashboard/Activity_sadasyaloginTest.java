/*
 * Drives the member login screen under Robolectric by typing an ID and pressing continue, then
 * checks either the alert dialog it raises or the saved login flags and the profile screen that
 * follows. TestSupport.service() runs before each test so the login lookup has a server to answer,
 * and the known ID's reply supplies the profile fields asserted later. dialogText is also used by
 * other test classes to read the message of the newest alert.
 */
package beltario.com.ssk.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_sadasyaloginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.service();
    }

    /**
     * Returns the message text of the most recently shown dialog, or null when no dialog has been
     * shown or it has no android.R.id.message view, so callers can poll it inside waitFor without
     * a NullPointerException.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tv = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    private static Activity_sadasyalogin login(String id) {
        // setup() runs the create, start and resume steps so the views exist before the ID is
        // typed; each call builds a fresh activity.
        Activity_sadasyalogin a = Robolectric.buildActivity(Activity_sadasyalogin.class).setup().get();
        ((EditText) a.findViewById(R.id.et_id)).setText(id);
        a.findViewById(R.id.btn_continue).performClick();
        return a;
    }

    @Test
    public void emptyOrRefusedIdStaysOnLoginWithDialog() throws Exception {
        Activity_sadasyalogin a = login("");
        // The empty-ID check is answered at once on the click, so the dialog can be read without
        // waiting.
        assertEquals("कृपया आईडी प्रविष्ट गर्नुहोस्", dialogText());

        a = login("SSK9999");
        // A refused ID goes through the service, so its message arrives asynchronously and is
        // polled for.
        TestSupport.waitFor(() -> "Invalid member ID.".equals(dialogText()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Reading "Logined" with a default of false shows that no login flag was written for the
        // refused ID.
        assertFalse(a.getSharedPreferences("userinformation", Context.MODE_PRIVATE).getBoolean("Logined", false));
    }

    @Test
    public void knownIdStoresMemberAndOpensProfile() throws Exception {
        Activity_sadasyalogin a = login("SSK1001");
        // peek leaves the intent queued so that getNextStartedActivity below can still consume it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_sadasya.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        SharedPreferences p = a.getSharedPreferences("userinformation", Context.MODE_PRIVATE);
        assertTrue(p.getBoolean("Logined", false));
        assertEquals("SSK1001", p.getString("memID", ""));

        // Building the profile screen from the captured intent starts it as the login screen
        // asked.
        Activity_sadasya s = Robolectric.buildActivity(Activity_sadasya.class, next).setup().get();
        // Idling the main looper lets any posted work that fills the profile views run before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("राम बहादुर थापा", text(s, R.id.user_name));
        assertEquals("SSK1001", text(s, R.id.user_id));
        assertEquals("9841000001", text(s, R.id.user_phone));
        assertEquals("2081/12/30", text(s, R.id.user_validate));
        assertEquals("B-2041", text(s, R.id.user_billno));
        // an empty field of the reply is stored and shown as "-"
        assertEquals("-", text(s, R.id.user_refermemid));
        assertEquals("Status : Active", text(s, R.id.user_profile_short_bio));
    }

    private static String text(Activity_sadasya s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }
}
