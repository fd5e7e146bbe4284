/*
 * Puts one branch on a map: onCreate reads the extras into fields, sets up the toolbar and asks
 * the map fragment for its map. The map then arrives later in onMapReady, which uses those fields
 * to place a titled marker and focus the camera on it.
 */
package beltario.com.ssk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one branch on a map. Extras: "location" as "latitude,longitude" (the map column of
 * branch_tb) and "branchname", the marker's title and the toolbar's.
 */
public class Activity_viewmap extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    String location, branchname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_viewmap);
        location = getIntent().getStringExtra("location");
        branchname = getIntent().getStringExtra("branchname");
        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        tool.setTitle(branchname);
        tool.setNavigationIcon(R.drawable.wback);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map comes back later through onMapReady, so mMap stays null until that call.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // "location" is the branch's map column, "latitude,longitude".
        String[] parts = location.split(",");
        // For "27.7, 85.3", the split gives "27.7" and " 85.3", and trim removes the space. A
        // value without a comma or with a non-number throws.
        LatLng latLng = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        mMap.addMarker(new MarkerOptions().position(latLng).title(branchname));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The camera is first centred on the marker, then zoomed to 17 around that centre.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17));
    }
}
