/*
 * Checks the suggestion form, which mails its subject and message over SMTP and reports the
 * outcome in a dialog. Each test starts an SmtpReceiver on a free port and points the screen at it
 * through the ssk.smtp.host and ssk.smtp.port system properties before the activity is built.
 * tearDown clears those properties and ssk.smtp.password so no test carries its settings into the
 * next one. Received mails are parsed back with JavaMail so the subject and body can be compared
 * as text.
 */
package beltario.com.ssk.Dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;

import beltario.com.ssk.R;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import beltario.com.ssk.TestSupport;
import stub.ssk.SmtpReceiver;

@RunWith(RobolectricTestRunner.class)
public class Activity_suggestionTest {
    SmtpReceiver receiver;
    Activity_suggestion activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the operating system pick a free port, which getPort() reads back below.
        receiver = new SmtpReceiver().start(0);
        System.setProperty("ssk.smtp.host", "127.0.0.1");
        System.setProperty("ssk.smtp.port", String.valueOf(receiver.getPort()));
        // The activity is built only after the properties point at the receiver.
        activity = Robolectric.buildActivity(Activity_suggestion.class).setup().get();
    }

    @After
    public void tearDown() {
        receiver.stop();
        System.clearProperty("ssk.smtp.host");
        System.clearProperty("ssk.smtp.port");
        System.clearProperty("ssk.smtp.password");
    }

    private void fill(String subject, String message) {
        ((EditText) activity.findViewById(R.id.et_subject)).setText(subject);
        ((EditText) activity.findViewById(R.id.et_message)).setText(message);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void emptySubjectOrMessageShowsItsDialog() {
        // Validation runs before any send: an empty subject and then an empty message each raise
        // their own dialog, and the receiver gets no mail.
        fill("", "सन्देश");
        assertEquals("कृपया सुझाव शीर्षक प्रविष्ट गर्नुहोस्", Activity_sadasyaloginTest.dialogText());
        fill("शीर्षक", "");
        assertEquals("कृपया सुझाव विवरण प्रविष्ट गर्नुहोस्", Activity_sadasyaloginTest.dialogText());
        assertTrue(receiver.getMails().isEmpty());
    }

    @Test
    public void filledFormIsMailedAndConfirmed() throws Exception {
        // Only this test sets the password; the login asserted below must echo it back as the SMTP
        // login password.
        System.setProperty("ssk.smtp.password", "app password");
        fill("भजन कार्यक्रम", "Please add more bhajans.\nधन्यवाद");
        // Sending runs off the main thread, so the success dialog is polled for.
        TestSupport.waitFor(() -> "ईमेल सफलतापूर्वक पठाइयो।".equals(Activity_sadasyaloginTest.dialogText()));
        List<SmtpReceiver.Mail> mails = receiver.getMails();
        assertEquals(1, mails.size());
        SmtpReceiver.Mail mail = mails.get(0);
        assertArrayEquals(new String[]{"sender@mail.example", "app password"}, mail.getLogin());
        assertEquals("sender@mail.example", mail.getFrom());
        assertEquals(Collections.singletonList("suggestions@mail.example"), mail.getRecipients());
        // The raw DATA is reparsed as a MIME message so the subject and body are compared decoded,
        // whatever header encoding the Devanagari text was sent in.
        MimeMessage m = new MimeMessage(null, new ByteArrayInputStream(mail.getData().getBytes(StandardCharsets.UTF_8)));
        assertEquals("भजन कार्यक्रम", m.getSubject());
        // SMTP line endings are turned back into \n and the trailing newline trimmed before
        // comparing with the typed text.
        assertEquals("Please add more bhajans.\nधन्यवाद", m.getContent().toString().replace("\r\n", "\n").trim());
    }

    @Test
    public void resultAfterTheScreenIsGoneIsDropped() throws Exception {
        // The controller is kept so the screen can be destroyed while the send is still in flight.
        ActivityController<Activity_suggestion> gone = Robolectric.buildActivity(Activity_suggestion.class).setup();
        activity = gone.get();
        fill("शीर्षक", "सन्देश");
        // Destroying right after the click means the mail still goes out but its result comes back
        // to a screen that no longer exists.
        gone.pause().stop().destroy();
        TestSupport.waitFor(() -> receiver.getMails().size() == 1);
        // The short sleep and the looper idle give a late result callback its chance to post a
        // dialog before the check below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the progress dialog was ever shown; no result dialog on the destroyed screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void noServerShowsProblem() throws Exception {
        int closed;
        // Binding and then closing a ServerSocket yields a port that is free at that moment, so
        // connecting to it is refused and the send fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("ssk.smtp.port", String.valueOf(closed));
        fill("शीर्षक", "सन्देश");
        TestSupport.waitFor(() -> "There was a problem sending the email.".equals(Activity_sadasyaloginTest.dialogText()));
    }
}
