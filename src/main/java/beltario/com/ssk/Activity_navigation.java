/*
 * Builds the home screen entirely in onCreate. It shows slider images read once from
 * SliderDbhelper and loaded by Picasso, today's Nepali date from Function, three guruvani pages in
 * a ViewPager with matching tabs, and a grid of twenty tiles that each start one screen. The grid
 * uses three parallel arrays for labels, icons and target classes, and the click listener turns a
 * tapped position straight into screens[position]. Login state lives in the "userinformation"
 * preferences, which the listener reads on each tap rather than once at creation.
 */
package beltario.com.ssk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import beltario.com.ssk.Adapter.CustomGridViewAdapter;
import beltario.com.ssk.Adapter.Sliderimage.Sliderimageinfo;
import beltario.com.ssk.Blog.Activity_blog;
import beltario.com.ssk.Class.ExpandableHeightGridView;
import beltario.com.ssk.Class.Function;
import beltario.com.ssk.Dashboard.Activity_abtgnjdv;
import beltario.com.ssk.Dashboard.Activity_abtgurudev;
import beltario.com.ssk.Dashboard.Activity_abtssk;
import beltario.com.ssk.Dashboard.Activity_bhajan;
import beltario.com.ssk.Dashboard.Activity_book;
import beltario.com.ssk.Dashboard.Activity_branch;
import beltario.com.ssk.Dashboard.Activity_goniba;
import beltario.com.ssk.Dashboard.Activity_joinus;
import beltario.com.ssk.Dashboard.Activity_notification;
import beltario.com.ssk.Dashboard.Activity_sadasya;
import beltario.com.ssk.Dashboard.Activity_sadasyalogin;
import beltario.com.ssk.Dashboard.Activity_samagri;
import beltario.com.ssk.Dashboard.Activity_sskevent;
import beltario.com.ssk.Dashboard.Activity_suggestion;
import beltario.com.ssk.Dashboard.Activity_upcoming;
import beltario.com.ssk.DbFolder.SliderDbhelper;
import beltario.com.ssk.Fragment_guruvani.Fragment_english;
import beltario.com.ssk.Fragment_guruvani.Fragment_hindi;
import beltario.com.ssk.Fragment_guruvani.Fragment_nepali;
import beltario.com.ssk.Gallery.Activity_album;
import beltario.com.ssk.MusicTool.ui.MainActivity;
import beltario.com.ssk.Panchanga.Activity_abt_today;
import beltario.com.ssk.Rashifal.Activity_rashifal;
import beltario.com.ssk.Video.Activity_video;

/**
 * Home screen: the slider images and today's Nepali date from the local tables, the guruvani tabs,
 * and one grid entry for every screen of the app.
 */
public class Activity_navigation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.layout_navigation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        // Slider: one image per slider_tb row, as stored by the splash.
        LinearLayout slider = (LinearLayout) findViewById(R.id.slider);
        // The image list is read only here, so rows added to the table later appear only when this
        // activity is created again; with no rows the slider stays empty and the rest of the
        // screen is unaffected.
        for (Sliderimageinfo info : new SliderDbhelper(this).getimagelist()) {
            ImageView image = new ImageView(this);
            // Each image is exactly as wide as the display in pixels and as tall as the slider, so
            // on a 1080-pixel-wide display every slider image is 1080 pixels wide.
            image.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
            // fit() waits until the ImageView has been measured and scales the download to that
            // size, and centerCrop fills it by cropping the overflow; the placeholder colour shows
            // until the url has loaded.
            Picasso.with(this).load(info.getImage()).fit().centerCrop().placeholder(R.color.placeholder).into(image);
            slider.addView(image);
        }
        ((TextView) findViewById(R.id.tv_np_date)).setText(Function.getFormatedTodayNepaliDate());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager adapter from the rashifal screen is reused here, and each addFragment call
        // pairs a fragment with its tab title, in the order Nepali, Hindi, English.
        Activity_rashifal.ViewPagerAdapter guruvani = new Activity_rashifal.ViewPagerAdapter(getSupportFragmentManager());
        guruvani.addFragment(Fragment_nepali.newInstance(), "नेपाली");
        guruvani.addFragment(new Fragment_hindi(), "हिन्दी");
        guruvani.addFragment(Fragment_english.newInstance(), "English");
        // The adapter must be set before setupWithViewPager runs, because the tabs are built from
        // the pager's adapter at that call.
        viewPager.setAdapter(guruvani);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        // labels, icons and screens are paired by index.
        String[] labels = {"आजको पञ्चाङ्ग", "राशिफल", getString(R.string.btn_abtgurudev), getString(R.string.btn_abtssk),
                getString(R.string.btn_abtschool), getString(R.string.btn_bhajan), "भजन सुन्नुहोस्", getString(R.string.btn_book),
                getString(R.string.btn_branch), getString(R.string.btn_comingactivities), getString(R.string.btn_sskevent),
                getString(R.string.btn_samagri), getString(R.string.btn_photo), getString(R.string.btn_video), getString(R.string.btn_blog),
                "गोरक्ष निखिल वाणी", getString(R.string.btn_notification), getString(R.string.btn_sadasya), getString(R.string.btn_sugg),
                getString(R.string.btn_join)};
        // Both this array and labels hold 20 entries; index 17 is the member login screen that the
        // click handler may swap. It is final so the anonymous listener can read it.
        final Class<?>[] screens = {Activity_abt_today.class, Activity_rashifal.class, Activity_abtgurudev.class, Activity_abtssk.class,
                Activity_abtgnjdv.class, Activity_bhajan.class, MainActivity.class, Activity_book.class,
                Activity_branch.class, Activity_upcoming.class, Activity_sskevent.class,
                Activity_samagri.class, Activity_album.class, Activity_video.class, Activity_blog.class,
                Activity_goniba.class, Activity_notification.class, Activity_sadasyalogin.class, Activity_suggestion.class,
                Activity_joinus.class};
        // Every tile gets the same drawable; sizing the array from labels keeps it as long as the
        // label list the adapter counts.
        int[] icons = new int[labels.length];
        java.util.Arrays.fill(icons, R.drawable.ic_entry);

        ExpandableHeightGridView gridView = (ExpandableHeightGridView) findViewById(R.id.gridview);
        gridView.setExpanded(true);
        gridView.setAdapter(new CustomGridViewAdapter(this, icons, labels));
        // position comes from the grid adapter, whose count is labels.length, so it stays within
        // screens as long as the two arrays have equal length.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Class<?> screen = screens[position];
                // A member who has logged in goes straight to the member area.
                SharedPreferences preferences = getSharedPreferences("userinformation", MODE_PRIVATE);
                // getBoolean returns false when the key was never written, so a first-time user
                // reaches the login screen; with Logined true, tapping tile 17 opens
                // Activity_sadasya instead. Because the value is read on each tap, a login made
                // after this screen opened still takes effect.
                if (screen == Activity_sadasyalogin.class && preferences.getBoolean("Logined", false)) {
                    screen = Activity_sadasya.class;
                }
                // Every other tile opens its class unchanged, with no extras.
                startActivity(new Intent(Activity_navigation.this, screen));
            }
        });
    }
}
