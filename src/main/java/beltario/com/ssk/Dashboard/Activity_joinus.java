/*
 * Builds a screen of six tiles from two parallel arrays, labels and icons, which
 * CustomGridViewAdapter receives together. A tap is routed by its grid position. Positions 0 to 3
 * open Activity_viewsocial with a title and a page address as extras, position 4 places a phone
 * call, and position 5 opens Activity_developers. The CALL_PHONE permission is requested on
 * creation and checked again when the call tile is tapped, because the user may refuse the prompt.
 */
package beltario.com.ssk.Dashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import beltario.com.ssk.Adapter.CustomGridViewAdapter;
import beltario.com.ssk.Class.ExpandableHeightGridView;
import beltario.com.ssk.R;

public class Activity_joinus extends AppCompatActivity {
    /**
     * Request code that tags the CALL_PHONE permission request, so a result callback could tell it
     * apart from other permission requests.
     */
    private static final int CALL_PHONE_PERMISSION_CONSTANT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_joinus);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_join));
        toolbar.setNavigationIcon(R.drawable.wback);
        // The back arrow closes this screen and returns to whichever activity started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The permission is asked for up front so the call tile can start ACTION_CALL later. The
        // request is asynchronous, so the grid below is built without waiting for the user's
        // answer.
        if (ActivityCompat.checkSelfPermission(Activity_joinus.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    Activity_joinus.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    CALL_PHONE_PERMISSION_CONSTANT
            );
        }
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) findViewById(R.id.gridview);
        // Entry order here and in imageId must match the switch cases below; index 4 is the call
        // tile, so inserting or reordering an entry moves every tap target.
        String web[] = {getString(R.string.btn_facebok), getString(R.string.btn_youtube), getString(R.string.btn_twitter), getString(R.string.btn_instagram),getString(R.string.btn_call),getString(R.string.btn_developer)
        };
        int imageId[] = {R.drawable.ic_facebook, R.drawable.ic_youtube, R.drawable.ic_twitter, R.drawable.ic_insta, R.drawable.ic_call,R.drawable.ic_develop

        };
        CustomGridViewAdapter adapter = new CustomGridViewAdapter(Activity_joinus.this, imageId, web);
        gridView.setExpanded(true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tile's index in the arrays above, so case 0 is the first label
                // and icon.
                switch (position) {
                    case 0:
                        // Each of the four page tiles passes the same two extra keys, "toolbar"
                        // and "uri"; only their values differ from case to case.
                        Intent intent = new Intent(Activity_joinus.this, Activity_viewsocial.class);
                        intent.putExtra("toolbar", "Facebook");
                        intent.putExtra("uri", "https://www.facebook.com/examplepage/");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(Activity_joinus.this, Activity_viewsocial.class);
                        intent1.putExtra("toolbar", "Youtube");
                        intent1.putExtra("uri", "https://www.youtube.com/channel/EXAMPLE_CHANNEL");
                        startActivity(intent1);

                        break;
                    case 2:
                        Intent intent2 = new Intent(Activity_joinus.this, Activity_viewsocial.class);
                        intent2.putExtra("toolbar", "Twitter");
                        intent2.putExtra("uri", "");
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(Activity_joinus.this, Activity_viewsocial.class);
                        intent3.putExtra("toolbar", "Instagram");
                        intent3.putExtra("uri", "https://www.instagram.com/exampleaccount/");
                        startActivity(intent3);
                        break;
                    case 4:
                        // ACTION_CALL dials at once, without the dialer's confirmation, which is
                        // why the CALL_PHONE permission is needed; ACTION_DIAL would not need it.
                        Intent intent4 = new Intent(Intent.ACTION_CALL);
                        intent4.setData(Uri.parse("tel:01-5550100"));

                        // The permission is checked again because the earlier request may have
                        // been refused or later revoked. Starting ACTION_CALL without it throws a
                        // SecurityException.
                        if (ActivityCompat.checkSelfPermission(Activity_joinus.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(Activity_joinus.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                            // Returns from onItemClick without dialing; the toast is the user's
                            // only feedback.
                            return;
                        }
                        startActivity(intent4);

                        break;
                    case 5:
                        // Unlike the page tiles, this tile passes no extras.
                        Intent intent5 = new Intent(Activity_joinus.this, Activity_developers.class);
                        startActivity(intent5);
                        break;
                }
            }
        });
    }
}
