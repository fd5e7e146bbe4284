/*
 * Shows a credits screen with a toolbar, a website button and a map fragment. The button opens
 * Activity_viewsocial with a fixed title and link. onCreate asks the map fragment for its map
 * asynchronously, and onMapReady then places a single marker at fixed coordinates and zooms in on
 * it. mMap is set only once that callback has run.
 */
package beltario.com.ssk.Dashboard;

import android.content.Intent;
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

import beltario.com.ssk.R;

public class Activity_developers extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_developers);
        Toolbar tool=(Toolbar)findViewById(R.id.toolbar);
        tool.setTitle(getString(R.string.btn_developer));
        tool.setNavigationIcon(R.drawable.wback);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Activity_viewsocial receives both a "toolbar" title extra and a "uri" extra here,
        // whereas Activity_branchdetail sends only "uri".
        findViewById(R.id.btn_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Activity_developers.this,Activity_viewsocial
                        .class) ;
                intent.putExtra("toolbar","Sample Studio");
                intent.putExtra("uri","http://sample-studio.example");
                startActivity(intent);
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady is called on this activity once it is ready, so
        // mMap must not be used before then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(27.712021,85.31295);
        mMap.addMarker(new MarkerOptions().position(latLng).title("Sample Studio Pvt .Ltd"));
        // moveCamera centres on the marker immediately, and animateCamera then zooms smoothly to
        // level 17 around that centre.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

    }
}
