/*
 * Shows one member's blood sugar records as a paged, pull-to-refresh list, fetched through
 * ApiRequests.listSugarRecords and parsed with JsonUtil into BloodSugarRecordDataBean.
 * Pull-to-refresh, the network icon, the first layout pass and a "refresh" EventBus message all
 * call requestData(true), which resets paging and raises a generation counter. Load-more calls
 * requestData(false) once page one has arrived. Responses from an older generation are dropped,
 * and the first record of page one fills a header view above the list. ButterKnife binds the
 * annotated views in onCreate before initView uses them, and EventBus registration there is paired
 * with unregistration in onDestroy.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.adapter.BloodSugarHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodSugarHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.BloodSugarRecordDataBean;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarRecordListActivity extends BaseActivity {
    private String logTag="SugarRecordListActivity==";
    @BindView(R.id.blood_record_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.add_blood_data_btn)
    TextView mAddBloodBtn;

    /**
     * Created in initView; requestData posts to it with zero delay, so the reset and the request
     * run on a later pass of the main looper instead of inside the caller's callback.
     */
    private Handler handler;
    //上下拉页码标识
    private int pageIndex = 1;
    //每页条数
    private String pageSize = "20";
    //总页数
    private int totalPages;
    /**
     * Set when page one's response is parsed, and cleared by a refresh or a network error; while
     * it is false, load-more does nothing, so paging cannot go past page one before page one
     * exists.
     */
    private boolean firstPageLoaded=false;
    //刷新批次，刷新前发出的请求结果将被丢弃
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_history_item_layout);
        // Registration lets onEventMainThread receive RefreshBloodRecordListEvent on the main
        // thread, where it can touch views directly.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the messages "refresh", "empty" and "first"; any other message leaves the
     * screen unchanged.
     */
    public void onEventMainThread(RefreshBloodRecordListEvent bean) {
        if (bean.getMsg().equals("refresh")){
            mRecyclerView.showSwipeRefresh();
            requestData(true);
        }else if(bean.getMsg().equals("empty")){
            // With no records left, the header is detached and the empty layout shown, the same as
            // when page one comes back empty.
            adapter.removeHeader();
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        }else if (bean.getMsg().equals("first")){
            // Reloads the header from the adapter's current first item, with the same value and
            // time formatting that loadRecords uses for page one.
            latestRecord = adapter.getDataList().get(0);
            if (latestRecord!=null) {
                String sugerValue = latestRecord.getAnswer();
                if (!TextUtils.isEmpty(sugerValue)) {
                    sugarValueTv.setText(sugerValue + "mmol/L");
                }
                String recordTime = latestRecord.getRecordTime();
                recordTimeTv.setText(recordTime);
            }
        }
    }
    /**
     * Holds the loaded record items plus the optional header view; cleared on every refresh and on
     * network errors.
     */
    private BloodSugarHistoryRecordListAdapter adapter;

    private void initView() {
        showView(main_left_icon,up_info);
        up_info.setText("新增");
        setTopTitle("血糖(mmol/L)");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodSugarRecordListActivity.this, AddBloodSugarActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
        // The click listeners read memberId only when tapped, so they see this value even though
        // they were created just above it.
        memberId = getIntent().getStringExtra("memberId");
        handler = new Handler();
        adapter = new BloodSugarHistoryRecordListAdapter(BloodSugarRecordListActivity.this);
        // ARGB colors that the swipe spinner cycles through.
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BloodSugarRecordListActivity.this));
        mRecyclerView.setAdapter(adapter);
        // Inflated once and reused on every refresh; loadRecords attaches it through
        // adapter.setHeader only when page one has records.
        headerView = LayoutInflater.from(this).inflate(R.layout.blood_sugar_hisotory_top_layout, null);
        sugarValueTv = headerView.findViewById(R.id.sugar_history_tv);
        recordTimeTv = headerView.findViewById(R.id.blood_history_time_tv);
        hungryBloodSugarTv = headerView.findViewById(R.id.hungry_blood_sugar_tv);
        TextView lineChartTv = headerView.findViewById(R.id.blood_history_line_chart_tv);
        LinearLayout layout = headerView.findViewById(R.id.blood_history_shou_suo_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodSugarRecordListActivity.this, AddBloodSugarActivity.class);
                // latestRecord comes from page one or the "first" event and is sent so the edit
                // screen starts from the newest record.
                intent.putExtra("bean", latestRecord);
                intent.putExtra("flag","update");
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
        hungryBloodSugarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopDialog.showTextDialog(BloodSugarRecordListActivity.this,"空腹血糖历史记录说明", "历史记录仅展示空腹血糖值，其他血糖值请至检查化验单、历史曲线中查查看，敬请知悉。");
            }
        });
        lineChartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodSugarRecordListActivity.this,BloodSugarHistoryRecordActivity.class);
                startActivity(intent);
            }
        });
        // Full width, height wrapped to content and zero margins, since a view inflated with a
        // null parent has no layout params of its own.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        headerView.setLayoutParams(layoutParams);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                requestData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Example: pageIndex starts at 1; once page one has loaded, the first load-more
                // makes it 2 and requests page 2.
                if (firstPageLoaded){
                    pageIndex++;
                    requestData(false);
                }
            }
        });
        // Posting waits until the view is attached, so the spinner can show before the first
        // request is sent.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                requestData(true);
            }
        });
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                requestData(true);
            }
        });

        mAddBloodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BloodSugarRecordListActivity.this, AddBloodSugarActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
    }

    private TextView sugarValueTv;
    private TextView recordTimeTv;
    private TextView hungryBloodSugarTv;
    private BloodSugarHistoryRecordItemBean latestRecord;
    private View headerView;
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    /**
     * isRefresh true restarts from page one and discards results still in flight; false loads
     * whatever page pageIndex already names.
     */
    public void requestData(final boolean isRefresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    pageIndex = 1;
                    // Raising the generation makes every response to an earlier request fail the
                    // generation check in loadRecords.
                    requestGeneration++;
                    firstPageLoaded = false;
                    // Cleared before the request so page one is not appended after the old items.
                    adapter.clear();
                    loadRecords();
                } else {
                    loadRecords();
                }
            }

        }, 0);
    }

    private void loadRecords() {
        // Each response is applied using the value pageIndex has when the response arrives, not
        // when the request was sent; responses to requests sent before the latest refresh are dropped.
        final int generation = requestGeneration;
        // pageSize is always "20"; memberId may be null if the launching intent lacked the extra.
        ApiRequests.listSugarRecords(memberId,pageIndex,pageSize,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A stale response leaves the spinner, empty view and paging untouched.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(logTag,response.toString());
                try {
                    // Reparses the response text into a new object; a missing "status", "data" or
                    // "msg" key throws JSONException, caught below.
                    JSONObject result = new JSONObject(response.toString());
                    if (result.getString("status").equals("200")) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        String json = jsonObject.toString();
                        BloodSugarRecordDataBean bean = JsonUtil.fromJson(json, BloodSugarRecordDataBean.class);
                        if (bean!=null) {
                            // Page count reported by the server, compared with pageIndex below to
                            // stop load-more.
                            totalPages = bean.getPages();
                                List<BloodSugarHistoryRecordItemBean> list = bean.getList();
                            // Only page one decides the header and the empty layout; later pages
                            // only append.
                            if (pageIndex == 1){
                                firstPageLoaded = true;
                                if (list!=null&&list.size()>0) {
                                        latestRecord = list.get(0);
                                    if (latestRecord!=null) {
                                        String sugerValue = latestRecord.getAnswer();
                                        if (!TextUtils.isEmpty(sugerValue)) {
                                            sugarValueTv.setText(sugerValue + "mmol/L");
                                        }
                                        String recordTime = latestRecord.getRecordTime();
                                        recordTimeTv.setText(recordTime);
                                    }
                                    adapter.setHeader(headerView);
                                    mEmptyView.setVisibility(View.GONE);
                                }else {
                                    adapter.removeHeader();
                                    adapter.notifyDataSetChanged();
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Example: with 3 pages, the response for pageIndex 3 gives 3 >= 3 and
                            // the footer switches to its no-more state; with 1 page this happens
                            // on the first load.
                            if (list!=null&&list.size()>0) {
                                adapter.addAll(list);
                                if (pageIndex >= totalPages){
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        }else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Rolls the page back so the next load-more asks for the same page again,
                        // e.g. a failed page 3 sets pageIndex to 2 and the retry requests 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                        String strResult = result.getString("msg");
                        if (strResult != null) {
                            showToast(strResult);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the spinner was already dismissed above, so
                    // the list stays as it was.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors from requests sent before the latest refresh are ignored like stale
                // responses.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                // Clears the list and resets paging; since firstPageLoaded is now false, load-more
                // stays idle until a refresh succeeds.
                adapter.clear();
                pageIndex = 1;
                firstPageLoaded = false;
                showToast("网络断开,请重试");
            }
        });
    }


}
