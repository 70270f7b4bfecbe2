/*
 * Builds a two-page tabbed pager from a single "memberId" extra, so the check and assay lists both
 * query the same member. The fragments and their tab titles are built in matching order and handed
 * to FragmentAdapter together. setupWithViewPager then links the tabs to the pager.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.fragment.AssayListFragment;
import com.taldedex.zxx.yjx.fragment.CheckListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查化验历史记录: two tabs, the member's checks (CheckListFragment) and assays
 * (AssayListFragment), each handed the "memberId" extra as its argument.
 */
public class CheckAssayHistoryRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_assay_history_record_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("检查化验");
        // May be null if the caller left out the extra; the null is passed on unchanged to both
        // fragments.
        String memberId = getIntent().getStringExtra("memberId");

        List<Fragment> fragments = new ArrayList<>();
        Fragment[] pages = {new CheckListFragment(), new AssayListFragment()};
        for (Fragment fragment : pages) {
            // Each fragment gets its own Bundle, so the two pages never share one argument object.
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        List<String> titles = new ArrayList<>();
        // Must stay in the same order as pages: index 0 "检查" goes with CheckListFragment, index 1
        // "化验" with AssayListFragment.
        titles.add("检查");
        titles.add("化验");
        ViewPager viewPager = findViewById(R.id.check_assay_history_view_pager);
        TabLayout tabLayout = findViewById(R.id.check_assay_history_tab_layout);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }
}
