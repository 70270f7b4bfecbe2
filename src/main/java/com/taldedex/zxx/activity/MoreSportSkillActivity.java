/*
 * Tabbed screen that pages through MoreSportSkillFragment instances. The title bar text comes from
 * the "TITLE" intent extra. initView attaches the adapter while the fragment list is still empty.
 * initData then fills five generated titles and five matching fragments and notifies the adapter.
 * The adapter reads the activity's titles and fragments lists directly, so they are shared state
 * rather than copies.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.fragment.MoreSportSkillFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreSportSkillActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    private String title;
    private int pageIndex = 1;
    private int pageSize = 10;
    private MoreSportSkillActivity.SportSkillPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean needsRefresh = false;
    ArrayList<String> titles = new ArrayList<>();

    private void initData() {
        getData();
    }

    /**
     * Rebuilds both lists in step, so index i of fragments always pairs with index i of titles.
     * Each fragment receives its title under the "Tiltle" argument key.
     */
    private void getData() {
        titles.clear();
        for (int i=0;i<5;i++){
            titles.add("标题"+i);
        }

        if (fragments == null)
            fragments = new ArrayList<Fragment>();
        else
            fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            MoreSportSkillFragment fragment = new MoreSportSkillFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Tiltle", titles.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter already exists because initView runs first, so this notify makes the pager
        // and tabs show the five new pages.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void initTitleBar() {
        title = getIntent().getStringExtra("TITLE");
        showView(main_left_icon);
        main_title.setText(title);
    }

    private void initView() {
        initTitleBar();
        pagerAdapter = new SportSkillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive. From page 0 of five,
        // pages 1 to 3 stay created.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_sport_skill);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Inner, not static, so that it can read the activity's titles, fragments and needsRefresh.
     */
    public class SportSkillPagerAdapter extends FragmentPagerAdapter {
        private Fragment currentFragment;

        public SportSkillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // When needsRefresh is set, the next getCount clears it and triggers one refresh.
            if (needsRefresh) {
                needsRefresh = false;
                notifyDataSetChanged();
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the list end returns null instead of throwing.
            if (fragments != null && position < fragments.size())
                return fragments.get(position);
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as gone makes the pager drop and request each page again on
            // every notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;

        }


        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the title list gives a tab with no text.
            if (position >= titles.size())
                return null;
            return titles.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Stores the page the pager now treats as primary before the base class updates its
            // state.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }


    }
}
