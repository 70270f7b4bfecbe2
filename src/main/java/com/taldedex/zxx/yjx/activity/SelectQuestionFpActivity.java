/*
 * Shows a questionnaire selection screen with one tab. The tab is a SelectFpFragment page given a
 * type string. Plans chosen inside the pages reach this activity as SelectFpDataEvent messages on
 * EventBus and pile up in selectedPlans. The search button hands that list to
 * SearchFpResultActivity under request code 101. A RESULT_OK reply closes this screen too.
 * onCreate must set the layout and bind views before initView, because initView uses the bound
 * fields.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.eventbus.SelectFpDataEvent;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;
import com.taldedex.zxx.yjx.fragment.SelectFpFragment;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectQuestionFpActivity extends BaseActivity {

    @BindView(R.id.select_fp_viewPager)
    ViewPager mViewPager;

    @BindView(R.id.select_fp_no_network)
    ImageView mNetwork;

    @BindView(R.id.select_fp_empty)
    ImageView mEmptyView;

    @BindView(R.id.select_fp_tab_layout)
    TabLayout mTabLayout;
    private String logTag = "SelectQuestionFpActivity===";

    /**
     * Its length decides how many pages initView builds and the size of flags, so fragmentTypes
     * needs at least this many entries.
     */
    private Fragment[] fragments = new Fragment[]{
            new SelectFpFragment()
    };
    /**
     * Each entry is passed by index as the "type" argument of the matching page fragment.
     */
    String[] fragmentTypes = new String[]{
            "100100300000001"
    };

    /**
     * Only grows: every event appends its whole list, so a plan posted twice is held twice. The
     * type is Serializable, which lets it travel as an Intent extra.
     */
    CopyOnWriteArrayList<SelectFollowUpPlanBean> selectedPlans = new CopyOnWriteArrayList<>();
    private boolean[] flags = new boolean[fragments.length];

    private void initView(){
        main_title.setText("选择问卷");
        showView(main_left_icon, up_info);
        up_info.setText("搜索");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SelectQuestionFpActivity.this, SearchFpResultActivity.class);
                // The accumulated selections go with the search request so the search screen knows
                // what is already chosen.
                intent.putExtra("totalList", selectedPlans);
                intent.putExtra("source", "formulate");
                startActivityForResult(intent, 101);
            }
        });
        mNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the no-network or empty image only shows the loading indicator.
                showLoading();
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoading();

            }
        });
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < fragments.length; i++) {
            // Each page gets a fresh fragment whose arguments carry its type string, e.g. index 0
            // gets "100100300000001".
            Fragment fragment = new SelectFpFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", fragmentTypes[i]);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        ArrayList<String> titles = new ArrayList<>();
        titles.add("问卷");
        // The tab added here comes before the ViewPager link below, which repopulates tabs from
        // the adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(pagerAdapter);
        // Links swipes and tab taps, so the visible page and selected tab stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful search result also closes this screen.
        if (requestCode == 101 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_fp_layout);
        main_right_layout.setEnabled(true);
        // Binding has to come before initView, which reads mNetwork, mEmptyView, mTabLayout and
        // mViewPager.
        ButterKnife.bind(this);

        // Registered before pages start posting selections; the matching unregister in onDestroy
        // stops events reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus picks this up by its name and delivers SelectFpDataEvent on the main
     * thread.
     */
    public void onEventMainThread(SelectFpDataEvent message) {
        ArrayList<SelectFollowUpPlanBean> list = message.getList();
        selectedPlans.addAll(list);
    }
}
