/*
 * Runs each list screen against SskService and checks the rows it draws, its empty state, and what
 * tapping a row opens. shown, row and open are public static helpers that GalleryTest also uses.
 * shown flattens every visible text of a window, row finds a laid-out item in either a
 * RecyclerView or an AdapterView, and open follows a started intent into the screen it names.
 * setUp keeps the service so a test can later empty one method's reply with setRows.
 */
package beltario.com.ssk.Dashboard;

import static beltario.com.ssk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.Activity_pdfview;
import beltario.com.ssk.DbFolder.SamagriDbhelper;
import beltario.com.ssk.Gallery.Activity_album;
import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;
import stub.ssk.SskService;

/** The list screens against the web service stand-in, and the screens their rows open. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Kept so a test can change what a service method returns, as setRows does in the first test.
     */
    private SskService service;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.service();
    }

    /** Lays the screen out and gives all the texts it shows, one per line. */
    public static String shown(Activity activity) {
        // Advancing the main looper by 20 ms lets posted layout and adapter updates run before the
        // view tree is walked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children, so text inside a GONE list or
        // empty label never shows up in the result.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each TextView adds its text and a newline in depth-first order, so a row with a title
        // and a detail reads as "title\ndetail".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Row i of the screen's list or recycler, laid out. */
    public static View row(Activity activity, int listId, int i) {
        View list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait for that row's text to be shown.
        if (list instanceof RecyclerView) return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
        // An AdapterView's children begin at its first visible position, so the adapter index is
        // shifted by that position to reach the child view.
        return ((ViewGroup) list).getChildAt(i - ((AdapterView<?>) list).getFirstVisiblePosition());
    }

    public static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void eachListShowsTheServiceRowsAndItsEmptyTextWhenThereAreNone() throws Exception {
        // Each entry holds the screen class, the service method that feeds it, the id of its list
        // view, and text that a filled row must show.
        Object[][] screens = {
                {Activity_bhajan.class, "getbhajan", R.id.list, "शिव स्तुति"},
                {Activity_book.class, "getbook", R.id.recycler, "गुरु गीता\nगुरु र शिष्यको सम्बन्धबारे श्लोक र व्याख्या।"},
                {Activity_samagri.class, "getsamagri", R.id.recyclervideo, "श्री यन्त्र\nरु. ८००"},
                {Activity_upcoming.class, "getupcomingevent", R.id.upcomingrecycler, "साधना शिविर\n2081/04/20\nपोखरा शाखा\nतीन दिने ध्यान तथा मन्त्र साधना शिविर।"},
                {Activity_notification.class, "Getnotification", R.id.recycler, "नयाँ भजन\nएपमा नयाँ भजनहरू थपिएका छन्।"},
                {Activity_goniba.class, "getgoniba", R.id.mrecycler, "2081/02/15"},
                {Activity_branch.class, "getbranch", R.id.recycler, "लेकसाइड, पोखरा"},
                {Activity_album.class, "Getalbum", R.id.gridview_album, "साधना शिविर"},
        };
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            final Activity full = Robolectric.buildActivity(type).setup().get();
            final String row = (String) s[3];
            // The rows arrive asynchronously, so the test polls until the expected text is drawn.
            waitFor(() -> shown(full).contains(row));
            // The class name is the assertion message, so a failure inside the loop names the
            // screen.
            assertEquals(type.getSimpleName(), View.GONE, full.findViewById(R.id.emptytext).getVisibility());

            // The next start shows the cached rows first; the service's 1200 then empties the screen.
            service.setRows((String) s[1], "");
            final Activity empty = Robolectric.buildActivity(type).setup().get();
            waitFor(() -> empty.findViewById(R.id.emptytext).getVisibility() == View.VISIBLE);
            // With no rows the list view itself is hidden, not just left empty.
            assertEquals(type.getSimpleName(), View.GONE, empty.findViewById((Integer) s[2]).getVisibility());
            assertTrue(type.getSimpleName(), shown(empty).contains("No data found."));
        }
    }

    @Test
    public void bhajanTapOpensItsUrl() throws Exception {
        final Activity list = Robolectric.buildActivity(Activity_bhajan.class).setup().get();
        waitFor(() -> shown(list).contains("आरती"));
        // Position 2 is the third row; its tap must start ACTION_VIEW on a URL at the service's
        // port whose path is that row's media file.
        row(list, R.id.list, 2).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(service.getPort(), view.getData().getPort());
        assertEquals("/media/aarati.mp3", view.getData().getPath());
    }

    @Test
    public void samagriTapShowsThatItemsPriceAndUse() throws Exception {
        final Activity list = Robolectric.buildActivity(Activity_samagri.class).setup().get();
        waitFor(() -> shown(list).contains("श्री यन्त्र"));
        // getsamagri carries no use or bidhi; they are kept in the same table.
        SQLiteDatabase db = new SamagriDbhelper(list).getWritableDatabase();
        // The row is matched by its name, so the detail screen opened from that row reads these
        // two values.
        db.execSQL("update samagri_tb set Use=?, Bidhi=? where Name=?", new Object[]{"पूजामा", "बिहान", "श्री यन्त्र"});
        db.close();
        // Position 1 must be the item updated above, since its name and values are asserted on the
        // screen it opens.
        row(list, R.id.recyclervideo, 1).performClick();
        Activity item = open(shadowOf(list).getNextStartedActivity());
        assertEquals("श्री यन्त्र", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("रु. ८००", ((TextView) item.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("पूजामा", ((TextView) item.findViewById(R.id.tv_use)).getText().toString());
        assertEquals("बिहान", ((TextView) item.findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void branchTapOpensThatBranch() throws Exception {
        final Activity list = Robolectric.buildActivity(Activity_branch.class).setup().get();
        waitFor(() -> shown(list).contains("लेकसाइड, पोखरा"));
        // Position 1 must be the Pokhara branch whose address and content are read on the detail
        // screen.
        row(list, R.id.recycler, 1).performClick();
        Activity detail = open(shadowOf(list).getNextStartedActivity());
        assertEquals("लेकसाइड, पोखरा", ((TextView) detail.findViewById(R.id.tv_ashramname)).getText().toString());
        assertEquals("पूर्णिमाको दिन विशेष पूजा हुन्छ।", ((TextView) detail.findViewById(R.id.tv_Ashramcontent)).getText().toString());
    }

    @Test
    public void gonibaTapOpensItsDocument() throws Exception {
        final Activity list = Robolectric.buildActivity(Activity_goniba.class).setup().get();
        waitFor(() -> shown(list).contains("2081/02/15"));
        row(list, R.id.mrecycler, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_pdfview.class.getName(), intent.getComponent().getClassName());
        WebView web = (WebView) open(intent).findViewById(R.id.webview);
        // Only the end of the loaded URL is checked, so whatever comes before the file path is
        // left unconstrained here.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/goniba-2081-02.pdf"));
    }

    @Test
    public void rashifalEntryShowsAndSharesItsTwoExtras() {
        // The entry screen is built straight from an intent carrying only these two extras.
        Intent intent = new Intent().putExtra("name", "मेष").putExtra("detail", "आजको दिन शुभ छ।");
        Activity entry = Robolectric.buildActivity(Activity_viewrashifal.class, intent).setup().get();
        assertTrue(shown(entry).contains("मेष\nआजको दिन शुभ छ।"));
        entry.findViewById(R.id.btn_readmore).performClick();
        Intent chooser = shadowOf(entry).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its text joins the name
        // and the detail with a newline.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("मेष\nआजको दिन शुभ छ।", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
