/*
 * Shows a member's drug-use records in two tabs, one for current and one for history use, each a
 * fragment given the member id and the "type" extra. The title-bar "添加" (add) action opens
 * AddUseDrugRecordActivity in add mode for the same member and targetId, unless type is "look",
 * which hides and disables it. initView reads the extras before calling setupViewPager, because
 * the fragments' arguments are taken from those fields.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.NoScrollViewPager;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.fragment.userdrugrecord.HistoryUseDrugFragment;
import com.taldedex.zxx.yjx.fragment.userdrugrecord.NowUseDrugFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UseDrugRecordNewActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    private String memberId;
    private String type;
    /**
     * The index of each title decides its fragment: 0 is current use and 1 is history.
     */
    private String[] tabTitles = {"正在用药", "历史用药"};
    /**
     * Filled by setupViewPager and passed to FragmentAdapter for page titles; it grows on each
     * call, so setupViewPager is meant to run once.
     */
    private ArrayList<String>  tabTitleList = new ArrayList<>();
    private String targetId;


    private void initView(){
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        showView(main_left_icon,up_info);
        main_right_layout.setEnabled(true);
        up_info.setText("添加");
        main_title.setText("用药记录");
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UseDrugRecordNewActivity.this,AddUseDrugRecordActivity.class);
                intent.putExtra("type","add");
                intent.putExtra("memberId",memberId);
                intent.putExtra("targetId",targetId);
                startActivity(intent);
            }
        });
        // "look" is a read-only view, so the add action is hidden and also disabled, which blocks
        // the click listener set above.
        if("look".equals(type)){
            hideInVisiable(main_right_layout);
            main_right_layout.setEnabled(false);
        }
        setupViewPager();
    }

    /**
     * Builds one fragment per title in order, each with its own Bundle holding memberId and type.
     * It then hands the fragments and titles to FragmentAdapter and links the tab strip to the
     * pager.
     */
    private void setupViewPager() {
        List<Fragment> list_fragment = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabTitleList.add( tabTitles[i]);
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            if (i == 0) {
                fragment = new NowUseDrugFragment();
            } else if (i == 1) {
                fragment = new HistoryUseDrugFragment();
            }
            bundle.putString("memberId", memberId);
            bundle.putString("type",type);
            fragment.setArguments(bundle);
            list_fragment.add(fragment);
        }
        // Tabs are added for indexes 0 and 1 directly, so tabTitles must keep at least two
        // entries.
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleList.get(1)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment, tabTitleList);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapter);
    }


    /**
     * The layout is set before ButterKnife binds the tab layout and pager, and binding comes
     * before initView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_drug_history_record_sencond);
        ButterKnife.bind(this);
        initView();
    }
}
