/*
 * Covers the branch detail screen and the join-us grid, following each tap to the intent it starts
 * and, for map targets, opening that screen and reading its Google map. A branch row is written
 * straight into branch_tb through BranchDbhelper before the detail screen opens, so the test
 * controls the phone number and the "lat,lng" map text. CALL_PHONE is granted before each test so
 * that tapping call can start an ACTION_CALL intent.
 */
package beltario.com.ssk.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import beltario.com.ssk.Activity_viewmap;
import beltario.com.ssk.DbFolder.BranchDbhelper;
import beltario.com.ssk.R;

@RunWith(RobolectricTestRunner.class)
public class BranchAndJoinusTest {

    @Before
    public void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * Rebuilds whichever activity class the intent names, so a captured intent can be followed
     * without knowing its class at compile time.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Stores a branch as Activity_branch does (keyed by its address) and opens its detail. */
    private static Activity detail(String number, String map) throws Exception {
        // Of the eight values, the fifth is the map text and the sixth the phone number; the
        // third, the address, is the same string passed as the branchname extra below.
        new BranchDbhelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into branch_tb values(?,?,?,?,?,?,?,?)",
                new Object[]{"1", "काठमाडौँ शाखा", "कलंकी, काठमाडौँ", "-", map, number, "साधना", "-"});
        return open(new Intent(RuntimeEnvironment.getApplication(), Activity_branchdetail.class)
                .putExtra("branchname", "कलंकी, काठमाडौँ"));
    }

    /** The map of the screen's "map" fragment, once it is ready. */
    private static GoogleMap map(Activity screen) {
        // A one-slot array lets the callback lambda hand the map back, since a lambda cannot
        // assign a local variable.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        // getMapAsync delivers the map through the main looper, so idling it runs the callback
        // before map[0] is read; the result stays null if the map never becomes ready.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static void assertMarker(GoogleMap map, double lat, double lng, String title) {
        LatLng at = new LatLng(lat, lng);
        // Exactly one marker is expected, at the given point and with the given title, and the
        // camera must be centred on it at zoom 17.
        assertEquals(1, map.getMarkers().size());
        assertEquals(at, map.getMarkers().get(0).getPosition());
        assertEquals(title, map.getMarkers().get(0).getTitle());
        assertEquals(at, map.getCameraTarget());
        assertEquals(17f, map.getZoom(), 0f);
    }

    @Test
    public void branchDetailShowsItsMarkerAndDialsItsNumber() throws Exception {
        // "27.6939,85.2812" must come out as latitude 27.6939 and longitude 85.2812 on the marker
        // asserted below, titled with the branch address.
        Activity detail = detail("014270000", "27.6939,85.2812");
        assertEquals("साधना", ((TextView) detail.findViewById(R.id.tv_Ashramcontent)).getText().toString());
        detail.findViewById(R.id.ly_map).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_viewmap.class.getName(), mapIntent.getComponent().getClassName());
        assertMarker(map(open(mapIntent)), 27.6939, 85.2812, "कलंकी, काठमाडौँ");

        detail.findViewById(R.id.ly_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:014270000", call.getDataString());
    }

    @Test
    public void branchWithoutNumberSaysSo() throws Exception {
        // A number of "-" counts as no number: the call tap shows a toast and starts nothing.
        Activity detail = detail("-", "27.7,85.3");
        detail.findViewById(R.id.ly_call).performClick();
        assertEquals("Number not found.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void eachJoinusTileOpensItsScreenOrCall() throws Exception {
        Activity joinus = Robolectric.buildActivity(Activity_joinus.class).setup().get();
        GridView grid = (GridView) joinus.findViewById(R.id.gridview);
        String[] social = {"Facebook", "Youtube", "Twitter", "Instagram"};
        // Six tiles are expected: the first four open the social screen with their name as the
        // toolbar extra, the fifth dials, and the sixth opens a map.
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // Each click's intent is consumed by getNextStartedActivity before the next click, so
            // every iteration reads only the intent of its own tile.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent next = shadowOf(joinus).getNextStartedActivity();
            if (i < 4) {
                assertEquals(Activity_viewsocial.class.getName(), next.getComponent().getClassName());
                assertEquals(social[i], next.getStringExtra("toolbar"));
            } else if (i == 4) {
                assertEquals("tel:01-5550100", next.getDataString());
            } else {
                assertMarker(map(open(next)), 27.712021, 85.31295, "Sample Studio Pvt .Ltd");
            }
        }
        // The dial tile's label must come from the btn_call string resource.
        TextView label = (TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.grid_text);
        assertEquals(joinus.getString(R.string.btn_call), label.getText().toString());
    }
}
