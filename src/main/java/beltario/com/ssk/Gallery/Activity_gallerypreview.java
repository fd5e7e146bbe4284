/*
 * Provides a full-screen, swipeable preview of an album's photos. It reads the photo list and
 * starting position from the launching intent's extras, hands the list to PreviewpagerAdapter and
 * opens the pager at that position. The bundle is used without a null check, so the launching
 * intent must carry these extras.
 */
package beltario.com.ssk.Gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.jsibbold.zoomage.ZoomageView;

import beltario.com.ssk.Adapter.Gallery.Photoinfo;
import beltario.com.ssk.R;

import java.util.ArrayList;

public class Activity_gallerypreview extends AppCompatActivity {
    ZoomageView zoomageView;
    LinearLayout mlayout;
    int position;
    String photoid;
    ArrayList<Photoinfo> mArraylist1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gallery_preview);
        zoomageView = findViewById(R.id.GalleryPreviewImg);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mlayout=findViewById(R.id.layout);
        toolbar.setTitle("Preview");
        toolbar.setNavigationIcon(R.drawable.wback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle bundle=getIntent().getExtras();
        photoid=bundle.getString("photoid");
        position=bundle.getInt("position");
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // The list arrives as parcelable extras, so it must be put in the intent with
        // putParcelableArrayList under "photolist".
        mArraylist1= bundle.getParcelableArrayList("photolist");
        PreviewpagerAdapter mAdapter =new PreviewpagerAdapter(this,mArraylist1);
        mViewPager.setAdapter(mAdapter);
        // ViewPager clamps an out-of-range position, so a value past the end opens the last page.
        mViewPager.setCurrentItem(position);
    }
}
