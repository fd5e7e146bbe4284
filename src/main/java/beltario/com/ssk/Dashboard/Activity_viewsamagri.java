/*
 * Shows one item, looked up by the name passed in the "branchname" extra. The title comes straight
 * from the extra. The price, use and detail texts and the image URL come from the matching row of
 * a local SQLite table. The extras bundle must be present, because it is read without a null
 * check.
 */
package beltario.com.ssk.Dashboard;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.DbFolder.SamagriDbhelper;
import beltario.com.ssk.R;

public class Activity_viewsamagri  extends AppCompatActivity {
SamagriDbhelper samagriDbhelper;
TextView mrate,mtitle,muse,mbidhi;
    ImageView mimage;
    Bundle extras;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_viewsamagri);
        mrate=(TextView)findViewById(R.id.tv_rate);
        mtitle=(TextView)findViewById(R.id.tv_title);
        muse=(TextView)findViewById(R.id.tv_use);
        mbidhi=(TextView)findViewById(R.id.tv_detail);
        mimage=(ImageView)findViewById(R.id.image);


        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        samagriDbhelper=new SamagriDbhelper(this);
        extras = getIntent().getExtras();
        mtitle.setText(extras.getString("branchname"));
        String searchquery="select * from samagri_tb where Name=?";
        String branchname=extras.getString("branchname");
        // Bound query arguments cannot be null, so a missing name is replaced by the literal text
        // "null". That matches only rows whose Name is that exact text.
        Cursor searchcursor=samagriDbhelper.getReadableDatabase().rawQuery(searchquery,new String[]{branchname == null ? "null" : branchname});
        // When several rows match, each one overwrites the views, so the last row wins. With no
        // match, every view except the title keeps its layout default.
        while (searchcursor.moveToNext()){
            mrate.setText(searchcursor.getString(searchcursor.getColumnIndex("Price")));
            muse.setText(searchcursor.getString(searchcursor.getColumnIndex("Use")));
            mbidhi.setText(searchcursor.getString(searchcursor.getColumnIndex("Bidhi")));
            String image=searchcursor.getString(searchcursor.getColumnIndex("Image"));
            // Picasso fetches the image asynchronously and sets it on the view when it arrives.
            Picasso.with(this).load(image).into(mimage);
        }
        searchcursor.close();
    }
}
