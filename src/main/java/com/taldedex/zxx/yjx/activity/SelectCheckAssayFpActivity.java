/*
 * Shows a two-tab picker whose pages are SelectFpFragment instances, each given one type code
 * through its "type" argument, and gathers the plans those pages report into one list for
 * searching. onCreate binds the views, registers with EventBus, builds the tabs, then asks the
 * server for the user's group id, which getGroupId returns once the reply has arrived. Pages post
 * SelectFpDataEvent messages, and onEventMainThread maps each event's type to a tab index and
 * appends that tab's plans to allPlans the first time only. The right header button opens
 * SearchFpResultActivity with allPlans, and a RESULT_OK reply to request 101 closes this screen.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.CommunicateGroupInfoBean;
import com.taldedex.zxx.eventbus.SelectFpDataEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;
import com.taldedex.zxx.yjx.fragment.SelectFpFragment;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCheckAssayFpActivity extends BaseActivity {

    @BindView(R.id.select_fp_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.select_fp_no_network)
    ImageView mNetwork;
    @BindView(R.id.select_fp_empty)
    ImageView mEmptyView;
    @BindView(R.id.select_fp_tab_layout)
    TabLayout mTabLayout;

    private ArrayList<String> tabTitles = new ArrayList<>();
    private String tag = "SelectCheckAssayFpActivity===";
    private Fragment[] fragments = new Fragment[]{new SelectFpFragment(),  new SelectFpFragment()};
    /**
     * Type codes in tab order: index i is handed to page i and is also the key onEventMainThread
     * maps back to a position, so this order must match the titles added in initView.
     */
    String[] types = new String[]{"100100300000002", "100100300000003"};
    /**
     * Combined plans from both tabs, filled by onEventMainThread and handed whole to the search
     * screen; this class only appends to it.
     */
    CopyOnWriteArrayList<SelectFollowUpPlanBean> allPlans = new CopyOnWriteArrayList<>();
    /**
     * Stays null until loadGroupInfo gets a status-200 reply whose data object parses.
     */
    private String groupId;

    private void initView() {
        // Tab to open first, read from the "pos" extra; 0 when absent, and an index with no tab is
        // ignored below.
        int pos = getIntent().getIntExtra("pos", 0);
        showView(main_left_icon, up_info);
        up_info.setText("搜索");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SelectCheckAssayFpActivity.this, SearchFpResultActivity.class);
                // Passes whatever plans have arrived so far; a tab whose page has not reported yet
                // contributes nothing.
                i.putExtra("totalList", allPlans);
                startActivity(i);
            }
        });
        main_title.setText("选择类型");
        mNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Builds one page per entry in fragments, each a new SelectFpFragment whose "type"
        // argument is types[i].
        for (int i = 0; i < fragments.length; i++) {
            SelectFpFragment selectFpFragment = new SelectFpFragment();
            Bundle b = new Bundle();
            b.putString("type", types[i]);
            selectFpFragment.setArguments(b);
            list.add(selectFpFragment);
        }
        ArrayList<String> titles = new ArrayList<>();
        titles.add("化验");
        titles.add("检查");

        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Pages and titles go in at the same index, so page i shows titles.get(i).
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // Linking the tabs to the pager lets swipes and tab taps drive each other.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(fragmentAdapter);
        // Runs after the pager is attached, so selecting the tab also moves the pager to that
        // page.
        TabLayout.Tab tab = mTabLayout.getTabAt(pos);
        if (tab != null)
            tab.select();

    }

    private void loadGroupInfo() {
        ApiRequests.getMemberGroupChat(spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(tag, response.toString());
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    // Status is compared as the string "200"; any other status leaves groupId
                    // unchanged.
                    if (responseObj.getString("status").equals("200")) {
                        try {
                            // A failure parsing the data object is caught here, so it never
                            // reaches the outer JSONException handler.
                            CommunicateGroupInfoBean result = JsonUtil.fromJson(responseObj.getJSONObject("data").toString(), CommunicateGroupInfoBean.class);
                            if (result != null) {
                                groupId = result.getGroupId();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }


    public String getGroupId() {
        return groupId;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this picker when a child screen started for request 101 returns RESULT_OK; other
        // results are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_check_assay_fp_layout);
        main_right_layout.setEnabled(true);
        // Binding must come before initView, which uses the bound pager, tab layout and image
        // views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        initView();
        loadGroupInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SelectFpDataEvent event) {
        ArrayList<SelectFollowUpPlanBean> list = event.getList();
        String type = event.getType();

        // An unknown type falls back to index 0, the first tab.
        int position = 0;
        if ("100100300000002".equals(type)) {
            position = 0;
        } else if ("100100300000003".equals(type)) {
            position = 1;
        }
        // Each tab's plans are added to the combined list only once
        if (!typeLoaded[position]) {
            // Worked example: a first event of type 100100300000003 sets typeLoaded[1] and appends
            // its plans, and a repeat of that type is skipped, so reloading a page adds no
            // duplicates.
            typeLoaded[position] = true;
            allPlans.addAll(list);
        }
    }

    /**
     * Per-tab flags indexed like types; a true entry means that tab's plans are already in
     * allPlans.
     */
    private boolean[] typeLoaded = new boolean[2];
}
