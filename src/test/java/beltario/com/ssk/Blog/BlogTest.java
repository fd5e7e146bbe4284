/*
 * Robolectric tests for the blog list, detail and read-more screens against a stub SSK service.
 * setUp loads three list rows and two detail rows. The first test walks from the list to each
 * detail screen and then into the in-app browser. The second test binds one holder twice to check
 * that the banner is cleared. The h1600dp qualifier gives a tall screen, so all three list rows
 * can be laid out as children.
 */
package beltario.com.ssk.Blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;
import stub.ssk.SskService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BlogTest {
    /**
     * A stub server from TestSupport; its port builds the URLs the screens are expected to load.
     */
    private SskService service;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.service();
        // The rows answer the getBlogForSSK call in this order. Post 101 has viewid 0 and the
        // others 1, which picks the row layouts checked below.
        service.setRows("getBlogForSSK", post("101", "0") + post("102", "1") + post("103", "1"));
        // Detail rows for 101 and 102. In 101, desc4 and redUrl's host differ from 102: desc4 is
        // empty, and {server} in redUrl must come back as the stub's address, as the browser check
        // below expects.
        service.setRows("getblogdetailOf",
                "<row><blogID>101</blogID><desc1>One</desc1><desc2>Two</desc2><desc3>Three</desc3><desc4/>"
                        + "<audUrl/><redUrl>{server}/blog/101</redUrl></row>"
                        + "<row><blogID>102</blogID><desc1>A</desc1><desc2>B</desc2><desc3>C</desc3><desc4>D</desc4>"
                        + "<audUrl/><redUrl/></row>");
    }

    /**
     * One list row's XML; title and description follow from the id, so 102 gives "Post 102" and
     * "About 102".
     */
    private static String post(String id, String viewid) {
        return "<row><blogID>" + id + "</blogID><title>Post " + id + "</title><banner/><descr>About " + id
                + "</descr><addedDate>2081/01/10</addedDate><author>SSK</author><logo/><viewid>" + viewid + "</viewid></row>";
    }

    @Test
    public void listOpensPostDetailAndReadMore() throws Exception {
        Activity_blog blog = Robolectric.buildActivity(Activity_blog.class).setup().get();
        RecyclerView list = blog.findViewById(R.id.recyclerview);
        // The list loads asynchronously, so waitFor polls until all three rows exist.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // Each row is inflated by its own viewid ("0" = full, "1" = small).
        int[] orientation = {LinearLayout.VERTICAL, LinearLayout.HORIZONTAL, LinearLayout.HORIZONTAL};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // "10" followed by i + 1 gives 101, 102 and 103.
            assertEquals("Post 10" + (i + 1), ((TextView) row.findViewById(R.id.tv_ttile)).getText().toString());
            assertEquals("About 10" + (i + 1), ((TextView) row.findViewById(R.id.tv_dec)).getText().toString());
            assertEquals(orientation[i], ((LinearLayout) row.findViewById(R.id.cd)).getOrientation());
        }

        Activity_blog_detail detail = openDetail(blog, list, 0);
        // Each desc is tab-indented on its own line, and the empty desc4 shows as "-".
        assertEquals("\tOne\n\tTwo\n\tThree\n\t-\n", ((TextView) detail.findViewById(R.id.tv_descr)).getText().toString());
        // The excerpt is the list row's description behind a tab.
        assertEquals("\tAbout 101", ((TextView) detail.findViewById(R.id.excerpt)).getText().toString());
        View more = detail.findViewById(R.id.btnMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The read-more tap starts FinestWebViewActivity, and that intent is then built into a
        // real activity.
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), browser.getComponent().getClassName());
        FinestWebViewActivity page = Robolectric.buildActivity(FinestWebViewActivity.class, browser).setup().get();
        // find walks the decor view to reach the WebView, whose last loaded URL must be the stub's
        // /blog/101.
        assertEquals("http://127.0.0.1:" + service.getPort() + "/blog/101",
                shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // redUrl empty ("-"): no read more.
        detail = openDetail(blog, list, 1);
        assertEquals("\tA\n\tB\n\tC\n\tD\n", ((TextView) detail.findViewById(R.id.tv_descr)).getText().toString());
        // Post 102 has no redUrl, so its read-more button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btnMore).getVisibility());
    }

    @Test
    public void rowRecycledForAPostWithoutBannerDropsTheOldBanner() {
        ArrayList<BlogInfo> posts = new ArrayList<>();
        // The first post gets a banner URL served by the stub, and the second gets "-", meaning no
        // banner.
        for (String banner : new String[]{"http://127.0.0.1:" + service.getPort() + "/img/banner.png", "-"}) {
            BlogInfo post = new BlogInfo();
            post.setTitle("Post");
            post.setDescr("About");
            post.setBanner(banner);
            post.setViewID("0");
            posts.add(post);
        }
        Adapter_all_blog adapter = new Adapter_all_blog(posts, RuntimeEnvironment.getApplication(), "");
        // Both posts have viewID 0, so one holder can be bound to each in turn, the way a recycled
        // row is.
        Adapter_all_blog.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertNotNull(holder.img_banner.getDrawable());
        adapter.onBindViewHolder(holder, 1);
        // Binding the post without a banner must clear the drawable left by the first bind.
        assertNull(holder.img_banner.getDrawable());
    }

    private static Activity_blog_detail openDetail(Activity_blog blog, RecyclerView list, int row) throws Exception {
        // The row click starts the detail activity; its intent is taken from the shadow and built
        // into a running activity.
        list.getChildAt(row).performClick();
        Activity_blog_detail detail = Robolectric.buildActivity(Activity_blog_detail.class,
                shadowOf(blog).getNextStartedActivity()).setup().get();
        // tv_descr becomes visible once the detail rows have loaded.
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_descr).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * A depth-first search that checks the root first and returns the first view of the type, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
