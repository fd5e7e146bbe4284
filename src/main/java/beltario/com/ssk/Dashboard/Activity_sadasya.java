/*
 * onCreate inflates the layout, fills the pager with its three fragments, then binds the tabs to
 * the pager, so the tabs are built from pages that already exist. The toolbar's title comes from a
 * string resource, and its back arrow ends this activity rather than navigating up.
 */
package beltario.com.ssk.Dashboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import beltario.com.ssk.R;
import beltario.com.ssk.Rashifal.Activity_rashifal;
import beltario.com.ssk.Sadasya.Fragment_refer_member;
import beltario.com.ssk.Sadasya.Fragment_refer_member_list;
import beltario.com.ssk.Sadasya.Fragment_sadasya_profile;

/**
 * Member area, opened after the login: three tabs (profile, refer a member, referred members),
 * each a fragment in a ViewPager under a toolbar with a back arrow. The fragments read the
 * logged-in member from the "userinformation" preferences.
 */
public class Activity_sadasya extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sadasya);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is set here, before setupWithViewPager below, so the tabs can take their
        // titles from the adapter's pages as soon as they are bound.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab strip follows page swipes, and a tab tap moves the pager, through this binding.
        tabLayout.setupWithViewPager(viewPager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.btn_sadasya));
        mToolbar.setNavigationIcon(R.drawable.wback);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes only this screen and returns to whatever started it.
                finish();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // Reuses Activity_rashifal's nested adapter. The order of the addFragment calls fixes the
        // tab order, so the profile is page 0 and the first tab, and the second argument is each
        // tab's label.
        Activity_rashifal.ViewPagerAdapter adapter = new Activity_rashifal.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_sadasya_profile(), "प्रोफाइल");
        adapter.addFragment(new Fragment_refer_member(), "सदस्य सिफारिस");
        adapter.addFragment(new Fragment_refer_member_list(), "सिफारिस गरिएका सदस्य");

        viewPager.setAdapter(adapter);
    }
}
