/*
 * Hosts three tabbed activity lists (current, history and the member's own sign-ups) in a
 * ViewPager, with a title-bar button that opens a QR scanning screen once camera permission is
 * granted. initView reads the optional memberId extra, sets up the title bar and then calls
 * setupTabs. setupTabs builds one fragment per titles entry, gives each its matching queryTypes
 * value under the "query" argument, and links the tabs to the pager through a FragmentAdapter.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.QRActivitySignActivity;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.fragment.ActivityListFragment;
import com.taldedex.zxx.yjx.fragment.MyActivityListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecordActivity extends BaseActivity {

    private String memberId;
    /**
     * titles and queryTypes are matched by index, and the loop reads queryTypes with indexes from
     * titles, so both arrays must have equal length.
     */
    private String titles[] = {"当前活动", "历史活动", "我报名的"};
    String queryTypes[] = {"current", "history", "my"};

    private ArrayList<String> tabTitles = new ArrayList<>();
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private void initView() {

        if (getIntent() != null) {
            memberId = getIntent().getStringExtra("memberId");
        }
        main_title.setText("活动");
        showView(main_left_icon);
        showView(main_right_icon);

        main_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.qr_scon));
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openQrScanner();
            }
        });
        setupTabs();
    }

    private void setupTabs() {

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment;
            tabTitles.add(titles[i]);
            Bundle bundle = new Bundle();
            // Tabs 0 and 1 are the same fragment class and differ only by their "query" argument;
            // every index from 2 on gets MyActivityListFragment.
            if (i == 0) {
                fragment = new ActivityListFragment();
            } else if (i == 1) {
                fragment = new ActivityListFragment();
            } else {
                fragment = new MyActivityListFragment();
            }
            bundle.putString("query", queryTypes[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Exactly three tabs are added by index, so titles must have at least three entries or get
        // throws.
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(2)));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The adapter receives the same tabTitles list, so tabs created from the pager show the
        // same labels as those added above.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        // With three pages and a limit of 1, the middle tab keeps both neighbours alive, while an
        // edge tab keeps only the middle one.
        mViewPager.setOffscreenPageLimit(1);
    }


    public void openQrScanner() {
        // The camera request uses code 3 and an empty rationale; a full or partial denial does
        // nothing, so the scanner opens only when everything is granted.
        requestPermissionWithCallback(3, new String[]{"android.permission.CAMERA"}, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(getApplication(), QRActivitySignActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onAllDenied(List<String> denied) {
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tab_layout and viewPager before ButterKnife.bind, or binding
        // throws.
        setContentView(R.layout.activity_acitivity_history_list_layout);
        ButterKnife.bind(this);
        initView();
    }


}
