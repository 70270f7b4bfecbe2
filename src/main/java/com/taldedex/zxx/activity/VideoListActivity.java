/*
 * Shows a tab strip over a pager of VideoListFragment pages, one per title. getData builds five
 * placeholder titles, each with a fragment that gets its title as an argument, and tells the pager
 * adapter to redraw. initView sets up the adapter and tabs before initData fills the lists, so the
 * first notify makes the pager show the pages. The adapter reads the activity's titles and
 * fragments lists directly, and it reports every page as changed so a notify rebuilds all of them.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.fragment.VideoListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity{
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String title;

    private int pageNum = 1;

    private int pageSize = 10;

    private VideoPagerAdapter pagerAdapter;

    /**
     * Shared with the adapter, whose page count is this list's size.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * When set, the next getCount clears it and notifies once; nothing shown here sets it to true.
     */
    private boolean needRefresh = false;

    /**
     * Parallel to fragments: the tab at index i shows titles.get(i).
     */
    ArrayList<String> titles = new ArrayList<>();

    /**
     * Rebuilds both lists from scratch, so calling it again replaces the pages instead of adding
     * more.
     */
    private void getData() {
        titles.clear();
        for (int i = 0; i < 5; i++) {
            titles.add("标题" + i);
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);

            Fragment fragment = new VideoListFragment();
            Bundle bundle = new Bundle();
            // The argument key is spelled "Tiltle"; the fragment must read that exact key.
            bundle.putString("Tiltle", title);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // On the first call the adapter already exists because initView ran first, so this notify
        // makes the pager pick up the five new pages.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        getData();
    }

    private void initTitleBar() {
        // Title text comes from the intent extra "TITLE" and may be null.
        title = getIntent().getStringExtra("TITLE");

        showView(main_left_icon);
        main_title.setText(title);
    }

    private void initView() {
        initTitleBar();

        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so with five tabs most
        // pages stay created.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public class VideoPagerAdapter extends FragmentPagerAdapter {
        private Fragment currentFragment;

        public VideoPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
        }

        @Override
        public int getCount() {
            if (needRefresh) {
                needRefresh = false;
                notifyDataSetChanged();
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the list rather than throwing.
            if (fragments != null && position < fragments.size()) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A title is looked up only while the position is inside titles; past the end there is
            // no label.
            if (position >= titles.size()) {
                return null;
            }
            return titles.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page now shown.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop and re-create all
            // pages, so a rebuilt fragments list replaces the old ones.
            return POSITION_NONE;
        }

    }
}
