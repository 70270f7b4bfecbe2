/*
 * Shows a paged, pull-to-refresh list of blood pressure records for the member id passed in the
 * launching intent, and repeats the newest record in a header view above the list. initView wires
 * up the list, the header and the buttons. Refresh and load-more both go through getData, which
 * waits 300 ms and then calls loadRecords to request one page. The fields page, pages,
 * firstPageLoaded and requestSeq tie these steps together: a refresh bumps requestSeq so late
 * answers to older requests are dropped, and load-more is ignored until page 1 has loaded.
 * EventBus events can trigger a refresh, show the empty view, or redraw the header from the
 * adapter's first row; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.BloodHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.BloodRecordDataBean;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBodyInfoBloodPressureRecordListActivity extends BaseActivity {
    private String TAG = "BaseBodyInfoBloodPressureDetailActivity==";

    @BindView(R.id.blood_record_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.add_blood_data_btn)
    TextView mAddBloodBtn;

    /**
     * 1-based index of the last page requested. Load-more increments it before sending, a non-200
     * answer for a page above 1 decrements it, and refreshes and network errors reset it to 1.
     */
    private int page = 1;
    /**
     * Page size is passed to the request helper as a string, not a number.
     */
    private String pageSize = "20";

    private Handler mHandler;

    private BloodHistoryRecordListAdapter mAdapter;

    private View headView;
    private TextView shouSuoTv, shuZhangTv, timeTV;

    /**
     * First row of the last page-1 response, and null until one arrives with rows. The header
     * click sends it as the "bean" extra, so the update screen opens on that record.
     */
    private BloodHistoryRecordItemBean topBean = null;

    private String memberId;
    /**
     * Total page count from the last parsed response; once page reaches it, the load-more footer
     * is switched off.
     */
    private int pages;
    /**
     * Set only after a page-1 answer parses. Until then load-more does nothing, so page cannot
     * advance before the first page is shown.
     */
    private boolean firstPageLoaded = false;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_history_item_layout);
        EventBus.getDefault().register(this);
        // Must run before initView, because the @BindView fields used there stay null until they
        // are bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("新增");

        setTopTitle("血压");

        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseBodyInfoBloodPressureRecordListActivity.this, UpdateBaseBodyInfoBloodPressureActivity.class);
                intent.putExtra("flag", "add");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            }
        });

        // Read before any listener can fire or the posted first load can run, since all of them
        // read this field only when they execute.
        memberId = getIntent().getStringExtra("memberId");


        // Created on the main thread, so getData's delayed runnables and the view updates inside
        // loadRecords run on that thread.
        mHandler = new Handler();
        mAdapter = new BloodHistoryRecordListAdapter(this);

        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated once with no parent and reused for every page-1 load, which is why its layout
        // params are set by hand below.
        headView = LayoutInflater.from(this).inflate(R.layout.blood_hisotory_top_layout, null);
        shouSuoTv = headView.findViewById(R.id.blood_history_shou_suo_tv);
        shuZhangTv = headView.findViewById(R.id.blood_history_shu_zhang_tv);
        timeTV = headView.findViewById(R.id.blood_history_time_tv);
        LinearLayout shousuoRelay = headView.findViewById(R.id.blood_history_shou_suo_layout);
        // Tapping the header opens the update screen in "update" mode for topBean.
        shousuoRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseBodyInfoBloodPressureRecordListActivity.this, UpdateBaseBodyInfoBloodPressureActivity.class);
                intent.putExtra("bean", topBean);
                intent.putExtra("flag", "update");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headView.setLayoutParams(params);

        // Pull-to-refresh always reloads from page 1.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // page is advanced before the request goes out; loadRecords rolls it back if the
                // server answers with an error status.
                if (firstPageLoaded) {
                    page++;
                    getData(false);
                }
            }
        });

        // Posted to the view so the spinner and first load run after onCreate returns, not during
        // it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

        // Tapping the no-network image retries from page 1.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

        // The button shown with the empty view opens the same add screen as the title-bar button.
        mAddBloodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(BaseBodyInfoBloodPressureRecordListActivity.this,
                        UpdateBaseBodyInfoBloodPressureActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs after a 300 ms delay. A refresh resets page, clears firstPageLoaded and empties the adapter
     * before loading, so old rows never mix with page 1.
     */
    public void getData(final boolean isRefresh) {
        //延迟300毫秒刷新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    firstPageLoaded = false;
                    // Bumped when the delayed runnable runs, not when getData is called. Example:
                    // load-more goes out with seq 1, then a refresh runs and seq becomes 2; the
                    // load-more answer compares 1 with 2 and is dropped.
                    requestSeq++;
                    mAdapter.clear();
                    loadRecords();
                } else {
                    // Load-more keeps the current requestSeq, so its answer is used unless a
                    // refresh runs first.
                    loadRecords();
                }
            }
        }, 300);
    }

    private void loadRecords() {
        // Captured at send time; both callbacks compare it with the field to spot answers made
        // stale by a newer refresh.
        final int seq = requestSeq;
        YjxHttpRequestUtil.getBloodPressureRecordList(memberId, page, pageSize, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (seq != requestSeq) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);

                LogUtil.logDebug(TAG, response.toString());

                try {
                    JSONObject mJsonObject = new JSONObject(response.toString());
                    String status = mJsonObject.getString("status");
                    // Status is compared as the string "200"; any other value goes to the branch
                    // that reads "msg".
                    if (status.equals("200")) {


                        JSONObject mDataObject = mJsonObject.getJSONObject("data");
                        String data = mDataObject.toString();
                        BloodRecordDataBean bloodRecordDataBean = JsonUtil.fromJson(data, BloodRecordDataBean.class);
                        if (bloodRecordDataBean != null) {
                            pages = bloodRecordDataBean.getPages();
                            List<BloodHistoryRecordItemBean> bloodRecordItemBeanList = bloodRecordDataBean.getList();
                            // Only page 1 decides between header and empty view; later pages only
                            // append rows.
                            if (page == 1) {
                                firstPageLoaded = true;
                                if (bloodRecordItemBeanList != null && bloodRecordItemBeanList.size() > 0) {

                                    topBean = bloodRecordItemBeanList.get(0);
                                    if (topBean != null){
                                        String shousuoCode = topBean.getAnswer690();
                                        if (!TextUtils.isEmpty(shousuoCode)) {
                                            // Empty values are skipped, so the header keeps any
                                            // text left from an earlier load.
                                            shouSuoTv.setText(shousuoCode + "mmHg");
                                        }

                                        String shuzhangCode = topBean.getAnswer691();
                                        if (!TextUtils.isEmpty(shuzhangCode)) {
                                            shuZhangTv.setText(shuzhangCode + "mmHg");
                                        }
                                        String time = topBean.getRecordTime();
                                        timeTV.setText(time);
                                    }


                                    mAdapter.setHeader(headView);
                                    mEmptyView.setVisibility(View.GONE);
                                } else {
                                    mAdapter.removeHeader();
                                    mAdapter.notifyDataSetChanged();
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }

                            if (bloodRecordItemBeanList != null && bloodRecordItemBeanList.size() > 0) {
                                mAdapter.addAll(bloodRecordItemBeanList);
                                // Example: with pages = 3, the second load-more requests page 3,
                                // and 3 >= 3 turns off the footer. A page that returns no rows
                                // skips this check.
                                if (page >= pages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            // A missing or unparsable data body shows the empty view but leaves
                            // firstPageLoaded false, which blocks load-more.
                            mEmptyView.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // Undoes the load-more increment so the next scroll asks for the same page
                        // again. Example: page 3 fails, page goes back to 2, and the next
                        // load-more requests 3.
                        if (page > 1) {
                            page--;
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                        // getString throws if "msg" is absent; the catch below then prints the
                        // trace and shows no toast.
                        String msg = mJsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != requestSeq) {
                    return;
                }

                mRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                // A network failure drops every row and resets to page 1. firstPageLoaded goes
                // false, so load-more stays blocked until a refresh succeeds.
                mAdapter.clear();
                page = 1;
                firstPageLoaded = false;
                showToast("网络断开,请重试");
            }
        });
    }

    /**
     * EventBus calls this on the main thread because of the method name. Messages other than the
     * three compared strings are ignored.
     */
    public void onEventMainThread(RefreshBloodRecordListEvent event) {
        if (event.getMsg().equals("refresh")) {
            showToast("刷新成功");
            mRecyclerView.showSwipeRefresh();
            getData(true);

        } else if (event.getMsg().equals("empty")) {
            // Only the header and empty view change; rows already in the adapter are left for the
            // sender to manage.
            mAdapter.removeHeader();
            mAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        } else if(event.getMsg().equals("first")){
            // Refills the header's text from the adapter's current first row without re-adding the
            // header.
            topBean = mAdapter.getDataList().get(0);
            if (topBean != null) {
                String shousuoCode = topBean.getAnswer690();
                if (!TextUtils.isEmpty(shousuoCode)) {
                    shouSuoTv.setText(shousuoCode + "mmHg");
                }

                String shuzhangCode = topBean.getAnswer691();
                if (!TextUtils.isEmpty(shuzhangCode)) {
                    shuZhangTv.setText(shuzhangCode + "mmHg");
                }
                String time = topBean.getRecordTime();
                timeTV.setText(time);
            }
        }

    }

    /**
     * Exposes the member id read from the launching intent.
     */
    public String getMemberId() {
        return memberId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
