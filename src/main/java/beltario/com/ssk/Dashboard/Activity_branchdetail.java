/*
 * Shows one branch's details, read from branch_tb by the value passed in the "branchname" extra,
 * with a collapsing header image and three actions: social page, map and phone call. The database
 * lookup fills the fb, call, map and image fields, and the click listeners read those fields
 * later. CALL_PHONE is requested when the screen opens and checked again before dialing. An
 * app-bar offset listener shows the branch name in the toolbar only when the header is fully
 * collapsed.
 */
package beltario.com.ssk.Dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.Activity_viewmap;
import beltario.com.ssk.DbFolder.BranchDbhelper;
import beltario.com.ssk.R;

public class Activity_branchdetail extends AppCompatActivity {
    TextView mbranchname,mbranchdetail;
    ImageView mimage;
    BranchDbhelper branchDbhelper;
    /**
     * Set from the last matching branch_tb row in onCreate and read later by the click listeners.
     * They stay null if no row matches.
     */
    String fb,call,map,image;
    Bundle extras;
    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int CALL_PHONE_PERMISSION_CONSTANT = 100;
    Toolbar tool;
    CollapsingToolbarLayout collapsingToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_branch);
        this.mbranchname = (TextView) findViewById(R.id.tv_ashramname);
        this.mimage = (ImageView) findViewById(R.id.image);
        this.mbranchdetail = (TextView) findViewById(R.id.tv_Ashramcontent);
        branchDbhelper = new BranchDbhelper(this);

        // Asks for the call permission as soon as the screen opens; the call button checks it
        // again at click time, because the user may refuse here.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE},
                    CALL_PHONE_PERMISSION_CONSTANT);
        }


        tool = (Toolbar) findViewById(R.id.mtoolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);




        setSupportActionBar(tool);
        collapsingToolbar.setTitleEnabled(false);
        tool.setTitle("");
        tool.setNavigationIcon(R.drawable.wback);
        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // The caller must supply a "branchname" extra. It feeds both the collapsed-toolbar title
        // and the database lookup.
        extras=getIntent().getExtras();
        final String branchname=extras.getString("branchname");
        // show the branch name in the toolbar only while the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isVisible tracks whether the title is shown, so the title is cleared only once per
            // collapse-to-expand change instead of on every scroll step. scrollRange -1 means the
            // app bar has not been measured yet.
            boolean isVisible = true;
            int scrollRange = -1;


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range. With
                // a range of 300, an offset of -300 sums to 0 and sets the title, while an offset
                // of -120 clears it once.
                if (scrollRange + verticalOffset == 0) {

                    tool.setTitle(branchname);
                    isVisible = true;
                } else if (isVisible) {
                    tool.setTitle("");
                    isVisible = false;


                }
            }
        });
        // The extra is matched against the adress column, not the name column, so the value passed
        // under "branchname" has to equal a stored adress.
        String query="select * from branch_tb where adress=?";
        Cursor cursor=branchDbhelper.getReadableDatabase().rawQuery(query,new String[]{String.valueOf(branchname)});
        // If several rows share the adress, the last row's values remain. If none match, the
        // detail text and the fields stay unset.
        while (cursor.moveToNext()){
            this.mbranchname.setText(branchname);
            this.mbranchdetail.setText(cursor.getString(cursor.getColumnIndex("detail")));
            this.fb=cursor.getString(cursor.getColumnIndex("fb"));
            this.call=cursor.getString(cursor.getColumnIndex("number"));
            this.map=cursor.getString(cursor.getColumnIndex("map"));
            this.image=cursor.getString(cursor.getColumnIndex("image"));

        }

        Log.i("BranchImage",this.image);
        // Picasso loads the stored image URL asynchronously and fit() scales it to the ImageView's
        // measured size.
        Picasso.with(Activity_branchdetail.this)
                .load(image).fit()
                .into(this.mimage);


        cursor.close();
        // Opens Activity_viewsocial with the stored fb value as its "uri" extra.
        findViewById(R.id.ly_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Activity_branchdetail.this, Activity_viewsocial
                        .class) ;
                intent.putExtra("uri",fb);
                startActivity(intent);
            }
        });
        // Passes the stored map value as "location" together with the branch name to
        // Activity_viewmap.
        findViewById(R.id.ly_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Activity_branchdetail.this, Activity_viewmap
                        .class) ;
                intent.putExtra("location",map);
                intent.putExtra("branchname", branchname);
                startActivity(intent);
            }
        });
        findViewById(R.id.ly_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // "-" is the value Activity_branch stores when the service sends no number, so it
               // means there is no number to dial.
               if(call.equals("-")){
                   Toast.makeText(Activity_branchdetail.this,"Number not found.",Toast.LENGTH_SHORT).show();
               }
                else {
                   Intent intent = new Intent(Intent.ACTION_CALL);
                   intent.setData(Uri.parse("tel:" + call));
                   // ACTION_CALL dials directly and needs CALL_PHONE, so without the permission
                   // the code shows a toast and starts no call.
                   if (ActivityCompat.checkSelfPermission(Activity_branchdetail.this,
                           android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                       Toast.makeText(Activity_branchdetail.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                       return;

                   } else {
                       startActivity(intent);
                   }
               }
            }
        });

    }

}
