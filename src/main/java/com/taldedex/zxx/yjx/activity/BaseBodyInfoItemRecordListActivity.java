/*
 * Shows the paged history of one body-sign item's recorded values for one family member, using the
 * memberId, itemId, title and unit passed in the launching intent. Every load goes through
 * reloadData. After a 100 ms delay it either resets paging and clears the adapter (refresh) or
 * fetches the page already chosen by the caller. loadRecords parses the reply, fills a header view
 * from the newest record on page 1 and appends the items. A generation counter, raised on each
 * refresh, makes callbacks from older requests return without touching the list. EventBus messages
 * trigger refreshes, the empty state or header updates, and a header button loads chart data into
 * a bottom popup.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.taldedex.zxx.yjx.adapter.BaseBodyItemHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.BaseBodyRecordDataBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramParentDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshSportRecordDayNumEvent;
import com.taldedex.zxx.yjx.view.BaseInfoItemLineChartBottomPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 身体体征数据 某一项的录入历史记录
 */
public class BaseBodyInfoItemRecordListActivity extends BaseActivity {
    private String logTag = "BaseBodyInfoItemRecordListActivity" + "==";

    /**
     * Page number, starting at 1. Load-more raises it, and a refresh or network error sets it back
     * to 1. A non-200 reply for a later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as a string, not an int.
     */
    private String pageSize = "20";
    /**
     * Total page count from the last successful reply. It is compared with pageNum to hide the
     * load-more footer.
     */
    private int pages;

    private String memberId; //历史记录的家人id
    private String title ;
    private String unit;
    private String itemId;

    private TextView titleView;
    private TextView answerView;
    private TextView unitView;
    private TextView timeView;


    private Handler handler;
    private BaseBodyItemHistoryRecordListAdapter adapter;
    private View headerView;
    private boolean loaded = false; //第一页已请求，允许加载更多
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    /**
     * First item of the newest page 1, shown in the header. The header's click handler reads it
     * when tapped, and the header is only attached after a non-empty first page has set this.
     */
    private BaseBodyItemHistoryRecordItemBean latestRecord;

    @BindView(R.id.body_item_record_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.add_blood_data_btn)
    TextView mAddBloodBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_body_item_history_layout);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists. onEventMainThread is called on the main thread.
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
     * "refresh" shows the spinner and reloads from page 1. "empty" detaches the header and shows
     * the empty view. "first" copies the adapter's current first item, not server data, into the
     * header.
     */
    public void onEventMainThread(RefreshBaseBodyItemRecordListEvent event){
        if(event.getMsg().equals("refresh")){
            mRecyclerView.showSwipeRefresh();
            reloadData(true);
        } else if (event.getMsg().equals("empty")){
            adapter.removeHeader();
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        } else if(event.getMsg().equals("first")){ //更新第一条数据
            latestRecord = adapter.getDataList().get(0);
            if (latestRecord != null) {
                String answer = latestRecord.getAnswer();
                answerView.setText(answer);
                unitView.setText(this.unit);

                String recordTime = latestRecord.getRecordTime();
                timeView.setText(recordTime);
            }
        }

        // Runs after every message, including unrecognised ones, so any list change for this item
        // also asks the other screen to refresh its count.
        if ("78".equals(this.itemId)) { // 78 运动记录项
            EventBus.getDefault().post(new RefreshSportRecordDayNumEvent("refresh"));
        }
    }

    /**
     * Shared debounce state for the line-chart button. It is only updated when a tap is accepted.
     */
    private long lastClickTime = 0;
    private int lastClickId = -1;

    /**
     * 初始化控件策略 列表设置
     */
    private void initView(){
        // The intent extras are read before the adapter is built because the adapter takes unit
        // and itemId. The same extras are forwarded to UpdateBaseBodyInfoItemActivity by the add
        // buttons.
        showView(main_left_icon, up_info);

        title = getIntent().getStringExtra("title");
        unit = getIntent().getStringExtra("unit");
        memberId = getIntent().getStringExtra("memberId");
        itemId = getIntent().getStringExtra("itemId");
        up_info.setText("新增");
        if (!TextUtils.isEmpty(unit)) {
            // For example, title "X" with unit "kg" becomes "X(kg)". A null or empty unit leaves
            // the title alone.
            setTopTitle(title + "(" + unit + ")");
        } else {
            setTopTitle(title);
        }
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() { //新增一条记录
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseBodyInfoItemRecordListActivity.this, UpdateBaseBodyInfoItemActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("itemId", itemId); //项目id
                intent.putExtra("title", title); //项目名称
                intent.putExtra("memberId", memberId); //家人id
                intent.putExtra("unit", unit); //单位
                startActivity(intent);
            }
        });

        memberId = getIntent().getStringExtra("memberId");

        // Created on the main thread, so every delayed load in reloadData runs there too.
        handler = new Handler();
        adapter = new BaseBodyItemHistoryRecordListAdapter(this, unit, itemId);

        mRecyclerView.setSwipeRefreshColors(0xff437845,0xffe44f98,0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Inflated without a parent, so it has no layout params until they are set explicitly
        // further down.
        headerView = LayoutInflater.from(this).inflate(R.layout.base_body_hisotory_top_layout,null);
        answerView = headerView.findViewById(R.id.base_body_item_history_top_answer_tv);
        unitView = headerView.findViewById(R.id.base_body_item_history_top_unit_tv);
        timeView = headerView.findViewById(R.id.base_body_item_history_time_tv);
        titleView = headerView.findViewById(R.id.base_body_item_history_title_tv);
        TextView lineChartTv = headerView.findViewById(R.id.base_body_item_history_line_chart_tv); //折线图;

        titleView.setText(title + "历史记录");


        LinearLayout shouSuoLayout = headerView.findViewById(R.id.blood_history_shou_suo_layout);
        shouSuoLayout.setOnClickListener(new View.OnClickListener() { //点击第一条直接进入编辑页
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseBodyInfoItemRecordListActivity.this, UpdateBaseBodyInfoItemActivity.class);
                intent.putExtra("flag","update");
                // latestRecord is read at click time, so after a "first" event the editor opens
                // the updated first record.
                intent.putExtra("id", latestRecord.getId());  //记录id
                intent.putExtra("itemId", itemId); //项目id
                intent.putExtra("default", latestRecord.getAnswer()); //原始值
                intent.putExtra("recordTime", latestRecord.getRecordTime()); //原始值
                intent.putExtra("unit", unit); //单位
                startActivity(intent);
            }
        });

        lineChartTv.setOnClickListener(new View.OnClickListener() { //显示折线图
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                int id = v.getId();
                // A second tap on the same view within 600 ms is ignored. For example, accepted
                // taps at 1000 ms and then a tap at 1400 ms: 400 < 600, so it is dropped. A tap at
                // 1700 ms is accepted (700 ≥ 600) because lastClickTime is still 1000.
                if ((id == lastClickId) && (time - lastClickTime < 600)) {
                    return;
                } else {
                    lastClickTime = time;
                    lastClickId = id;
                }
                showCurveChart(itemId,title,unit);
            }
        });

        // Makes the header span the full list width, since inflation without a parent gave it
        // none.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(params);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                reloadData(true);
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Scroll-triggered loads do nothing until page 1 has answered, and again after a
                // refresh reset or a network error. This keeps pageNum from running ahead of
                // loaded data.
                if(loaded){
                    pageNum++;
                    reloadData(false);
                }
            }
        });

        //第一次数据的载入
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view, so the spinner and first load start once the RecyclerView is
                // attached.
                mRecyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

        // The no-network image doubles as a retry button that performs a full refresh.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

        // Shown with the empty state. It opens the same add screen as the top-right "新增" action.
        mAddBloodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseBodyInfoItemRecordListActivity.this,UpdateBaseBodyInfoItemActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("memberId",memberId);
                intent.putExtra("title",title);
                intent.putExtra("itemId",itemId);
                intent.putExtra("unit",unit);
                startActivity(intent);
            }
        });



    }

    /**
     * 加载数据
     */
    private void loadRecords() {
        // The generation is captured when the request is sent and checked in both callbacks. Any
        // refresh started before the reply arrives makes the reply stale.
        final int generation = requestGeneration;
        ApiRequests.listItemRecords(memberId, itemId, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // A stale reply is dropped completely, so the spinner stays under the control of
                // the newer request.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(logTag, obj.toString());

                try {
                    JSONObject object = new JSONObject(obj.toString());
                    String status = object.getString("status");
                    // The status is compared as the string "200". Any other value goes to the
                    // error branch below.
                    if (status.equals("200")) {
                        BaseBodyRecordDataBean recordParentBean = JsonUtil.fromJson(object.getJSONObject("data").toString(), BaseBodyRecordDataBean.class);
                        if (recordParentBean != null) {
                            pages = recordParentBean.getPages();
                            List<BaseBodyItemHistoryRecordItemBean> listData = recordParentBean.getList();
                            // Only page 1 decides between the header and the empty view. loaded
                            // becomes true even when page 1 is empty.
                            if (pageNum == 1) {
                                loaded = true;
                                if (listData != null && listData.size() > 0) {
                                    latestRecord = listData.get(0);
                                    if (latestRecord != null) {
                                        String answer = latestRecord.getAnswer();
                                        answerView.setText(answer);
                                        unitView.setText(unit);

                                        String recordTime = latestRecord.getRecordTime();
                                        timeView.setText(recordTime);
                                    }
                                    // The header is attached only when there is at least one
                                    // record to show in it.
                                    adapter.setHeader(headerView);
                                    mEmptyView.setVisibility(View.GONE);
                                } else { //第一页 信息为空
                                    adapter.removeHeader();
                                    adapter.notifyDataSetChanged();
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }

                            // The items of any page are appended. With pages = 3, loading page 3
                            // makes pageNum ≥ pages and hides the load-more footer. An empty later
                            // page appends nothing.
                            if (listData != null && listData.size() > 0) {
                                adapter.addAll(listData);
                                if (pageNum >= pages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }

                        } else {
                            // Missing data shows the empty view but leaves the list and pageNum
                            // unchanged.
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Stepping back lets the next load-more request the same failed page
                        // again. Page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                        // getString throws JSONException when "msg" is absent. The catch below
                        // then skips the toast.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                // A network failure clears the list and resets paging, so the retry button starts
                // again from page 1.
                adapter.clear();
                pageNum = 1;
                loaded = false;
                showToast("网络断开,请重试");
            }
        });

    }

    /**
     * 显示折线图弹窗
     * @param assayItemCurveChartItemBeans 折线图数据
     */
    private void showChartPopup(List<AssayItemCurveChartItemBean> assayItemCurveChartItemBeans,String title,String unit) {
        PopupWindow popupWindow =
                new BaseInfoItemLineChartBottomPopupWindow(BaseBodyInfoItemRecordListActivity.this,
                        title,assayItemCurveChartItemBeans,unit);

        // Anchored to the list at the bottom centre of the window with no offset.
        popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景色(半透明状态)
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The activity window is dimmed to 70% while the popup is shown. The dismiss listener
        // restores it to fully opaque.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //设置PopupWindow关闭的事件，当PopupWindow关闭的时候，将背景色恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params1 = getWindow().getAttributes();
                params1.alpha = 1f;
                getWindow().setAttributes(params1);
            }
        });
    }

    /**
     * 显示折线图
     */
    public void showCurveChart(String itemId, final String title, final String unit){
        // The loading indicator is dismissed in both callbacks. A non-200 status or null data
        // shows nothing further.
        showLoading();
        // There is no generation check here, so the popup opens whenever the reply arrives, even
        // after a list refresh.
        ApiRequests.getItemBasicInfo(memberId, itemId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                dismissLoading();
                LogUtil.logDebug(logTag, obj.toString());
                try {
                    JSONObject object = new JSONObject(obj.toString());
                    String status = object.getString("status");
                    if (status.equals("200")) {
                        StatisticalDiagramParentDataBean dataBean = JsonUtil.fromJson(object.getJSONObject("data").toString(), StatisticalDiagramParentDataBean.class);
                        if (dataBean != null) {
                            List<AssayItemCurveChartItemBean> assayItemCurveChartItemBeans = dataBean.getList();
                            showChartPopup(assayItemCurveChartItemBeans,title,unit);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("网络错误,请重试");
            }
        });
    }

    /**
     * 加载数据触发源
     * @param refresh 是否是刷新
     */
    public void reloadData(final boolean refresh) {
        // The request is delayed 100 ms. A refresh resets paging and raises requestGeneration
        // before clearing the adapter, so answers to earlier requests are ignored. Load-more keeps
        // the generation and relies on the caller having already raised pageNum.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refresh){
                    pageNum = 1;
                    loaded = false;
                    requestGeneration++;
                    adapter.clear();
                    loadRecords();
                }else{
                    loadRecords();
                }
            }
        },100);
    }
}
