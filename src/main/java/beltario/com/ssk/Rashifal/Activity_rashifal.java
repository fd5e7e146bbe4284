/*
 * Hosts three fragments (Fragment_today, Fragment_monthly and Fragment_yearly) as swipeable pages
 * of a ViewPager, with a TabLayout whose tab labels are the titles passed with each fragment.
 * onCreate inflates the layout and fills the pager through setupViewPager before linking the tabs
 * to it. It also gives the toolbar a fixed title and a back icon that closes the activity.
 * ViewPagerAdapter keeps the pages and their titles in two lists that share positions.
 */
package beltario.com.ssk.Rashifal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import beltario.com.ssk.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_rashifal extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rashifal);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached before the tabs are linked below, so setupWithViewPager finds
        // the three page titles already in place.
        setupViewPager(viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("राशिफल");
        mToolbar.setNavigationIcon(R.drawable.wback);
        // Tapping the back icon calls finish, which closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_today(), "आजको राशिफल");
        adapter.addFragment(new Fragment_monthly(), "मासिक राशिफल");
        adapter.addFragment(new Fragment_yearly(), "वार्षिक राशिफल");

        // All three pages are added before the adapter is set, since addFragment never tells the
        // pager that the count changed.
        viewPager.setAdapter(adapter);

    }
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * mFragmentList and mFragmentTitleList are parallel: the fragment at position i is
         * labelled by the title at i, and getItem and getPageTitle both rely on this.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, which keeps their positions aligned; tab order follows
         * call order.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
