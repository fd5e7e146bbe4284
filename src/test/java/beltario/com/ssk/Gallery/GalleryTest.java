/*
 * Follows the gallery from the album list to one album's photo grid and then to the full-screen
 * pager, reusing ListScreensTest's helpers to read text, pick rows and open started intents. The
 * service is started before the album screen is built, since both the album list and the photo
 * grid wait for data from it.
 */
package beltario.com.ssk.Gallery;

import static beltario.com.ssk.Dashboard.ListScreensTest.open;
import static beltario.com.ssk.Dashboard.ListScreensTest.row;
import static beltario.com.ssk.Dashboard.ListScreensTest.shown;
import static beltario.com.ssk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltario.com.ssk.Adapter.Gallery.Photoinfo;
import beltario.com.ssk.R;
import beltario.com.ssk.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.service();
    }

    @Test
    public void albumTapListsThatAlbumsPhotosAndPhotoTapPreviewsIt() throws Exception {
        final Activity albums = Robolectric.buildActivity(Activity_album.class).setup().get();
        waitFor(() -> shown(albums).contains("साधना शिविर"));
        // Row 1 is the album whose title must appear on the photo screen opened next.
        row(albums, R.id.gridview_album, 1).performClick();
        final Activity photos = open(shadowOf(albums).getNextStartedActivity());
        assertTrue(shown(photos).contains("साधना शिविर"));
        final GridView grid = (GridView) photos.findViewById(R.id.gridview_photo);
        // The adapter is set only once the photos arrive, so both the adapter and its two laid-out
        // cells are waited for.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertTrue(((Photoinfo) grid.getAdapter().getItem(0)).getImage().endsWith("/img/photo21.png"));

        row(photos, R.id.gridview_photo, 1).performClick();
        Activity preview = open(shadowOf(photos).getNextStartedActivity());
        ViewPager pager = (ViewPager) preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager holds every photo of the album and opens at the tapped index, 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
