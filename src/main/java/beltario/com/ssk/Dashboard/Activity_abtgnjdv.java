/*
 * Shows one record from the helper's getgnjdv query as a heading, a detail text and a picture, or
 * an empty-state message when the query returns no rows. The layout is inflated first, and then
 * the toolbar's back icon is wired to close the screen. The database is read once, synchronously,
 * on the UI thread while the screen is created.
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

public class Activity_abtgnjdv extends AppCompatActivity {
    TextView mdetail;
    TextView mtittle;
    ArrayList<GurudevInfo> list=new ArrayList<>();
    GurudevDbhelper gurudevDbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_abtgnjdv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_abtschool));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mtittle=(TextView)findViewById(R.id.title_narayan);
        gurudevDbhelper = new GurudevDbhelper(this);
        mdetail=(TextView)findViewById(R.id.narayan_detail);
        TextView mtxt=(TextView)findViewById(R.id.tlte);
        list=gurudevDbhelper.getgnjdv();
        ImageView imgssk=(ImageView)findViewById(R.id.img_ssk);
        // Any non-empty list counts as content. When there are several rows, each pass overwrites
        // the same views, so the last row's name, detail and image are what stay on screen: for
        // rows A then B, B is shown.
        if(list.size()!= 0) {
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mtxt.setVisibility(View.VISIBLE);
            imgssk.setVisibility(View.VISIBLE);
            for (GurudevInfo data : list) {
                mtxt.setText(data.getName());
                mdetail.setText(data.getDetail());
                Picasso.with(this).load(data.getImage()).into(imgssk);
            }
        }else{
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mtxt.setVisibility(View.GONE);
            imgssk.setVisibility(View.GONE);
        }
    }
}
