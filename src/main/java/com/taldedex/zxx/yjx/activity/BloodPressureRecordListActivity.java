/*
 * Shows one member's blood-pressure records as a paged pull-to-refresh list, with a header for the
 * newest record and placeholders for an empty list or no network. Every load goes through
 * loadData, which after a 100 ms delay either resets paging and clears the adapter (refresh) or
 * asks for the next page. requestRecords then fills the adapter from the JSON reply. Refreshes
 * come from opening the screen, pulling down, tapping the no-network image or an EventBus
 * "refresh" message. pageIndex, firstLoaded and requestGeneration are shared by all these paths,
 * and they tie each reply to the refresh that sent its request so that late replies are dropped.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.BloodPressureHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.BloodRecordDataBean;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *新增或查看 血压(mmHg)
 */
public class BloodPressureRecordListActivity extends BaseActivity {
    private String logTag = "BaseBodyInfoBloodPressureDetailActivity==";

    private String memberId;
    /**
     * 1-based page number sent to the server. A refresh or a network error resets it to 1,
     * load-more advances it, and it steps back when the server rejects a later page.
     */
    private int pageIndex = 1;    //当前页数
    private String pageSize = "20"; //每页条数
    /**
     * Page count from the last successful reply; once pageIndex reaches it, UnShowNoMore is called
     * on the list.
     */
    private int totalPages;     //总页数
    /**
     * Gate for load-more: false until a page-1 reply with status 200 arrives, so scrolling to the
     * end before then cannot request page 2 on top of an unfinished first page.
     */
    private boolean firstLoaded = false;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    private BloodPressureHistoryRecordListAdapter adapter;

    private View headerView;
    private TextView shouSuoBtn;
    private TextView shuZhangBtn;
    private TextView timeBtn;
    /**
     * Newest record, taken from the first item of page 1 (or of the adapter on a "first" event),
     * and passed as the "bean" extra when the header is tapped.
     */
    private BloodHistoryRecordItemBean latestRecord;

    /**
     * Created in initView on the UI thread, so the delayed loads it runs also execute there.
     */
    private Handler handler;

    @BindView(R.id.blood_record_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyView;   //空页面
    @BindView(R.id.network)
    ImageView mNoNetWorkView;   //没有网络的默认页
    @BindView(R.id.add_blood_data_btn)
    TextView mAddBloodBtn;  //没有记录页面的添加按钮

    /**
     * Member id read from the launching intent; null until initView has run.
     */
    public String getMemberId() {
        return memberId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_history_item_layout);
        // Stays registered for the activity's lifetime; onDestroy unregisters it so the bus no
        // longer holds a reference after destruction.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which uses mRecyclerView, mNoNetWorkView and
        // mAddBloodBtn.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 方法名必须的以onEventMainThread命名，否则接收不到消息
    //当updateEvent post这个事件时，就可以接收到调用该方法了
    public void onEventMainThread(RefreshBloodRecordListEvent updateEvent) {
        // "refresh" reloads from page 1, "empty" hides the header and shows the empty placeholder,
        // and "first" copies the adapter's first item into the header; any other message is
        // ignored.
        if (updateEvent.getMsg().equals("refresh")) {
            mRecyclerView.showSwipeRefresh();
            loadData(true);
        } else if (updateEvent.getMsg().equals("empty")) {
            adapter.removeHeader();
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        } else if (updateEvent.getMsg().equals("first")) {
            // Reads the adapter's current contents rather than asking the server, so the header
            // shows whatever item is first in the list at that moment.
            latestRecord = adapter.getDataList().get(0);
            if (latestRecord != null) {
                String systolic = latestRecord.getAnswer690();
                if (!TextUtils.isEmpty(systolic)) {
                    // The text only changes when the value is non-empty, so an empty field leaves
                    // the previous reading on screen.
                    shouSuoBtn.setText(systolic + "mmHg");
                }
                String diastolic = latestRecord.getAnswer691();
                if (!TextUtils.isEmpty(diastolic)) {
                    shuZhangBtn.setText(diastolic + "mmHg");
                }
                String recordTime = latestRecord.getRecordTime();
                // Unlike the two readings, the time is set even when it is empty.
                timeBtn.setText(recordTime);
            }
        }
    }

    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("新增");
        setTopTitle("血压(mmHg)");
        main_right_layout.setEnabled(true);
        //添加按钮的点击事件
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BloodPressureRecordListActivity.this, UpdateBaseBodyInfoBloodPressureActivity.class);
                intent.putExtra("flag", "add");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            }
        });

        // The click listeners above read memberId only when tapped, so assigning it here is still
        // in time.
        memberId = getIntent().getStringExtra("memberId");
        handler = new Handler();

        adapter = new BloodPressureHistoryRecordListAdapter(this);
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Inflated once with no parent and then reused: adapter.setHeader attaches it whenever
        // page 1 has data, and it is removed when the list is empty.
        headerView = LayoutInflater.from(this).inflate(R.layout.blood_pressure_hisotory_top_layout, null);
        shouSuoBtn = headerView.findViewById(R.id.blood_history_shou_suo_tv);
        shuZhangBtn = headerView.findViewById(R.id.blood_history_shu_zhang_tv);
        timeBtn = headerView.findViewById(R.id.blood_history_time_tv);
        TextView historyChartBtn = headerView.findViewById(R.id.blood_history_line_chart_tv);
        LinearLayout headerLayout = headerView.findViewById(R.id.blood_history_shou_suo_layout);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodPressureRecordListActivity.this, UpdateBaseBodyInfoBloodPressureActivity.class);
                // Sends the newest record with flag "update" so the edit screen opens on it; the
                // "add" buttons send no bean.
                intent.putExtra("bean", latestRecord);
                intent.putExtra("flag", "update");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            }
        });

        historyChartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodPressureRecordListActivity.this, BloodPressureHistoryRecordActivity.class);
                startActivity(intent);
            }
        });
        // Full-width params are set explicitly because inflating without a parent drops the root
        // layout params from the XML.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(params);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadData(true);
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Load-more is ignored until page 1 has loaded. pageIndex is advanced here before
                // the request, and requestRecords undoes it if the server rejects the page.
                if (firstLoaded) {
                    pageIndex++;
                    loadData(false);
                }
            }
        });

        // Posted so the first refresh and its spinner start only after the view has been attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

        mAddBloodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodPressureRecordListActivity.this, UpdateBaseBodyInfoBloodPressureActivity.class);
                intent.putExtra("flag", "add");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
            }
        });

    }


    /**
     * 加载数据
     */
    public void loadData(final boolean isRefresh) {
        // Both paths wait 100 ms on the main handler before sending. A refresh resets pageIndex to
        // 1 and closes the load-more gate until a new page-1 reply arrives. It also bumps
        // requestGeneration so that replies to earlier requests are discarded, and it clears the
        // adapter before requesting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    pageIndex = 1;
                    firstLoaded = false;
                    requestGeneration++;
                    adapter.clear();
                    requestRecords();
                } else {
                    requestRecords();
                }
            }
        }, 100);
    }

    private void requestRecords() {
        // Captures the generation at send time, and both callbacks compare it with the current
        // value. Example: a load-more is sent at generation 3, and its reply arrives after a
        // pull-to-refresh has moved the counter to 4. The callback returns early, so stale page-2
        // items are never appended to the fresh list.
        final int generation = requestGeneration;
        ApiRequests.listBloodRecords(memberId,
                pageIndex, pageSize, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);
                        LogUtil.logDebug(logTag, response.toString());
                        try {
                            // Works on a new object parsed from the response text; status is
                            // compared as the string "200".
                            JSONObject obj = new JSONObject(response.toString());
                            if (obj.getString("status").equals("200")) {
                                BloodRecordDataBean recordDataBean = JsonUtil.fromJson(obj.getJSONObject("data").toString(), BloodRecordDataBean.class);
                                if (recordDataBean != null) {
                                    totalPages = recordDataBean.getPages();
                                    List<BloodHistoryRecordItemBean> dataGroupList = recordDataBean.getList();
                                    // Only page 1 decides the header and the empty state. With
                                    // items, the first item fills the header and the header is
                                    // attached; with none, the header is removed and the empty
                                    // view is shown.
                                    if (pageIndex == 1) {
                                        firstLoaded = true;
                                        if (dataGroupList != null && dataGroupList.size() > 0) {
                                            latestRecord = dataGroupList.get(0);
                                            if (latestRecord != null) {
                                                String systolic = latestRecord.getAnswer690();
                                                if (!TextUtils.isEmpty(systolic)) {
                                                    shouSuoBtn.setText(systolic + "mmHg");
                                                }
                                                String diastolic = latestRecord.getAnswer691();
                                                if (!TextUtils.isEmpty(diastolic)) {
                                                    shuZhangBtn.setText(diastolic + "mmHg");
                                                }
                                                String recordTime = latestRecord.getRecordTime();
                                                timeBtn.setText(recordTime);
                                            }
                                            adapter.setHeader(headerView);
                                            mEmptyView.setVisibility(View.GONE);
                                        } else {
                                            adapter.removeHeader();
                                            adapter.notifyDataSetChanged();
                                            mEmptyView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Items from every page are appended. When pageIndex reaches
                                    // totalPages (for example page 3 of 3), UnShowNoMore is called
                                    // on the list.
                                    if (dataGroupList != null && dataGroupList.size() > 0) {
                                        adapter.addAll(dataGroupList);
                                        if (pageIndex >= totalPages) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    }

                                } else {
                                    // A reply whose data cannot be mapped shows the empty
                                    // placeholder but leaves the adapter and paging unchanged.
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A rejected load-more steps pageIndex back so that the next
                                // load-more asks for the same page again; page 1 never drops below
                                // 1.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                mEmptyView.setVisibility(View.VISIBLE);
                                //判断内容是否存在，不存在不能弹
                                String msg = obj.getString("msg");
                                if (msg != null) {
                                    showToast(msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the spinner was already dismissed
                            // above.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A network failure leads to the no-network state: the list is emptied,
                        // paging restarts at page 1 and load-more is disabled, so tapping the
                        // no-network image does a full refresh.
                        mRecyclerView.dismissSwipeRefresh();
                        mEmptyView.setVisibility(View.GONE);
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        adapter.clear();
                        pageIndex = 1;
                        firstLoaded = false;
                        showToast("网络断开,请重试");
                    }
                }
        );
    }

}
