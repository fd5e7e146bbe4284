/*
 * Shows a single titled text block with a picture taken from the getssk query, or an empty-state
 * message when the query yields nothing. The toolbar back icon closes the screen. The helper is
 * created and queried once, during creation, on the UI thread.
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

public class Activity_abtssk extends AppCompatActivity {
    TextView mtittle;
    TextView mdetail;
    GurudevDbhelper gurudevDbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_abtskk);
        mtittle=(TextView)findViewById(R.id.title_narayan);
        mdetail=(TextView)findViewById(R.id.narayan_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.btn_abtssk));
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gurudevDbhelper=new GurudevDbhelper(this);
        ArrayList<GurudevInfo> list=gurudevDbhelper.getssk();
        ImageView imgssk=(ImageView)findViewById(R.id.img_ssk) ;
        // The title, detail and image views are toggled together, so an empty list leaves only the
        // empty text visible.
        if(list.size()!= 0){
            findViewById(R.id.emptytext).setVisibility(View.GONE);
            mtittle.setVisibility(View.VISIBLE);
            mdetail.setVisibility(View.VISIBLE);
            imgssk.setVisibility(View.VISIBLE);
            // Every row writes into the same views, so the last row wins; Picasso fetches that
            // row's image in the background and sets it when ready.
            for(GurudevInfo data:list){
                mtittle.setText(data.getName());
                mdetail.setText(data.getDetail());
                Picasso.with(this).load(data.getImage()).into(imgssk);

            }
        }else{
            findViewById(R.id.emptytext).setVisibility(View.VISIBLE);
            mtittle.setVisibility(View.GONE);
            mdetail.setVisibility(View.GONE);
            imgssk.setVisibility(View.GONE);
        }
    }
}
