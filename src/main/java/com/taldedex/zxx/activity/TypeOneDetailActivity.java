/*
 * Detail screen where a tab strip and a list mirror each other. getData builds ten tabs and ten
 * integer rows in one loop, so tab i and row i share an index. initView must run first, because
 * getData hands the rows to the adapter it creates. Selecting a tab scrolls the list to that row,
 * and tapping a row moves the tab indicator to that position.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.TypeOneDetailAdapter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TypeOneDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    private TypeOneDetailAdapter mAdapter;
    @BindView(R.id.type_one_lv)
    ListView lv;

    private int pageNum = 1;
    private int pageSize=10;
    private ArrayList<Integer> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_one_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void getData() {
        mData.clear();
        for(int i=0;i<10;i++) {
            // Tab labels are the fixed text plus the index, so the tabs are labelled 0 to 9.
            tab_layout.addTab(tab_layout.newTab().setText("概述"+i));
            mData.add(i);
        }
        // The adapter receives this same list object, so it sees the ten rows just added.
        mAdapter.setDataList(mData);
    }

    private void initView() {
        initTitleBar();
        mAdapter = new TypeOneDetailAdapter(this);
        lv.setAdapter(mAdapter);
        // Registered after the adapter is set, so selecting a tab can always jump the list.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(lv != null) {
                    // Jumps the list to the row with the same index as the tab, e.g. tab 4 to row
                    // 4.
                    lv.setSelection(tab.getPosition());
                    for(int i=0;i<mData.size();i++) {

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setScrollPosition only moves the indicator and updates label state. It selects
                // no tab, so onTabSelected does not fire and the list is not scrolled again.
                tab_layout.setScrollPosition(position,0.0f,true);
            }
        });
    }

    private void initTitleBar() {
        showView(main_left_icon);
        // The title is fixed text, and the back icon comes from BaseActivity.
        main_title.setText("类型一详情");
    }

    @OnClick({R.id.share_rel, R.id.like_rel})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause so the analytics SDK can pair the start and end.
        MobclickAgent.onPageStart("百科详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科详情页");
        MobclickAgent.onPause(this);
    }
}
