/*
 * Displays two profiles, each filled from its own database query (getnikhil and getgorakh), and
 * shares one empty-state message between them. All views are looked up before the toolbar is set
 * up. Both lists are read synchronously during creation, and the last row of each list supplies
 * that profile's name, detail and image.
 */
package beltario.com.ssk.Dashboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.Adapter.GurudevInfo;
import beltario.com.ssk.DbFolder.GurudevDbhelper;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Activity_abtgurudev extends AppCompatActivity {
    TextView mdetail;
    GurudevDbhelper gurudevDbhelper;
    TextView gdetail;
    TextView gorakh;
    TextView nikhil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gurudev);
        mdetail = (TextView) findViewById(R.id.narayan_detail);
        gdetail = (TextView) findViewById(R.id.gorakh_detail);
        nikhil = (TextView) findViewById(R.id.nihkil);
        gorakh = (TextView) findViewById(R.id.gorakh);
        gurudevDbhelper = new GurudevDbhelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_abtgurudev));
        toolbar.setNavigationIcon(R.drawable.wback);
        // The back arrow only finishes this activity, which returns to whatever screen launched
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ArrayList<GurudevInfo> list = gurudevDbhelper.getnikhil();
        ArrayList<GurudevInfo> list1 = gurudevDbhelper.getgorakh();
        ImageView imgnikhil = (ImageView) findViewById(R.id.img_drnarayan);
        ImageView imggorakh = (ImageView) findViewById(R.id.img_gorakh);
        // Both lists must have rows for either profile to appear. If one list is empty and the
        // other is not, every profile view and both jgd1 and jgd2 are hidden, and only the empty
        // text is shown.
        if(list.size()!=0&& list1.size()!=0){
            imgnikhil.setVisibility(View.VISIBLE);
            imggorakh.setVisibility(View.VISIBLE);
            nikhil.setVisibility(View.VISIBLE);
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            gorakh.setVisibility(View.VISIBLE);
            findViewById(R.id.jgd1).setVisibility(View.VISIBLE);
            findViewById(R.id.jgd2).setVisibility(View.VISIBLE);
            // Each row overwrites the same three views, so with two rows only the second row's
            // values remain. Picasso loads the image in the background and sets it into the view
            // when it is ready.
            for (GurudevInfo data : list) {
                nikhil.setText(data.getName());
                mdetail.setText(data.getDetail());
                Picasso.with(this).load(data.getImage()).into(imgnikhil);

            }
            // The same overwrite rule applies to the second list and its own views.
            for (GurudevInfo data : list1) {
                gorakh.setText(data.getName());
                gdetail.setText(data.getDetail());
                Picasso.with(this).load(data.getImage()).into(imggorakh);

            }
        }else{
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            findViewById(R.id.jgd1).setVisibility(View.GONE);
            findViewById(R.id.jgd2).setVisibility(View.GONE);
            imgnikhil.setVisibility(View.GONE);
            imggorakh.setVisibility(View.GONE);
            nikhil.setVisibility(View.GONE);
            gorakh.setVisibility(View.GONE);
        }
    }
}
