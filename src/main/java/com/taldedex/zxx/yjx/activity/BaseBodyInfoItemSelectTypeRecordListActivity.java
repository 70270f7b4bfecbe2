/*
 * Shows one member's paged history of records for a single item, fetched through
 * ApiRequests.listItemRecords, with a header row that repeats the newest record. Every reload path
 * goes through loadData(true), which resets paging and advances requestGeneration: the first post
 * after setup, a swipe, a tap on the no-network image, and a "refresh" EventBus message. The
 * load-more action bumps pageIndex and calls loadData(false). fetchRecords' callbacks then fill
 * the adapter, toggle the empty and no-network views, and correct pageIndex after failures.
 * ButterKnife.bind must run before initView, since initView uses the bound views, and the EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.taldedex.zxx.yjx.adapter.BaseBodyItemSelectTypeHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.BaseBodyRecordDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBodyInfoItemSelectTypeRecordListActivity extends BaseActivity{

    private String logTag="BaseBodyInfoItemSelectTypeRecordListAct==";

    /**
     * One-based page number sent with each request. It is reset to 1 by every refresh and by
     * network errors, and stepped back after a non-200 answer on a later page.
     */
    private int pageIndex = 1;
    /**
     * Page size is passed to the request as a string.
     */
    private String pageSize="20";
    /**
     * Page count reported by the server in data.getPages(); once pageIndex reaches it after rows
     * are added, mRecyclerView.UnShowNoMore() is called.
     */
    private int totalPages;
    /**
     * Gate for the load-more action. It is false from each refresh until a page-1 answer with
     * status 200 and non-null data arrives, and false again after a network error.
     */
    private boolean canLoadMore=false;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    @BindView(R.id.body_item_record_recycler_view) RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_layout) LinearLayout mEmptyView;
    @BindView(R.id.network) ImageView mNoNetWorkView;
    @BindView(R.id.add_blood_data_btn) TextView mAddBloodBtn;
    private BaseBodyItemSelectTypeHistoryRecordListAdapter adapter;
    private String memberId;
    private String itemId;
    private String title;
    /**
     * Newest record shown in the header; the header's tap handler reads its id and answer to open
     * the update screen.
     */
    private BaseBodyItemHistoryRecordItemBean firstRecord;
    private TextView answerView;
    private TextView timeView;
    private TextView titleView;
    private View headerView;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_body_item_history_layout);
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
     * greenrobot EventBus calls this on the main thread for each posted
     * RefreshBaseBodyItemRecordListEvent. The message string picks the action, and any other value
     * is ignored.
     */
    public void onEventMainThread(RefreshBaseBodyItemRecordListEvent event) {
        if (event.getMsg().equals("refresh")) {
            mRecyclerView.showSwipeRefresh();
            loadData(true);
        }else if(event.getMsg().equals("empty")){
            // "empty" hides the header and shows the empty view without removing the adapter's
            // rows.
            adapter.removeHeader();
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.VISIBLE);
        }else if(event.getMsg().equals("first")){
            // "first" assumes the adapter holds at least one row, since get(0) on an empty list
            // throws; it copies that row into the header.
            firstRecord=adapter.getDataList().get(0);
            if (firstRecord!=null){
                String answer=firstRecord.getOptionTitle();
               answerView.setText(answer);
               String time=firstRecord.getRecordTime();
               timeView.setText(time);
           }
        }
    }
    /**
     * Reads the intent extras, wires the title bar, list, header and buttons, and starts the first
     * load; it is called once from onCreate after the views are bound.
     */
    private void initView(){
        showView(main_left_icon,up_info);
        title=getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        itemId = getIntent().getStringExtra("itemId");
        up_info.setText("新增");
        setTopTitle(title);
        main_right_layout.setEnabled(true);
        // The right title-bar button opens the edit screen in "add" mode for the same item and
        // member.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BaseBodyInfoItemSelectTypeRecordListActivity.this, UpdateBaseBodyInfoSelectTypeItemActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("itemId",itemId);
                intent.putExtra("title",title);
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
        memberId = getIntent().getStringExtra("memberId");

        handler=new Handler();
        adapter=new BaseBodyItemSelectTypeHistoryRecordListAdapter(BaseBodyInfoItemSelectTypeRecordListActivity.this,itemId);
        // Colours for the swipe spinner, given as ARGB ints.
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The header is inflated with no parent, so it carries no layout params until the
        // full-width ones built below are set on it.
        headerView = LayoutInflater.from(BaseBodyInfoItemSelectTypeRecordListActivity.this).inflate(R.layout.base_body_hisotory_selecttype_item_top_layout, null);
        answerView = headerView.findViewById(R.id.base_body_item_history_top_answer_tv);
        timeView = headerView.findViewById(R.id.base_body_item_history_time_tv);
        titleView = headerView.findViewById(R.id.base_body_item_history_title_tv);
        titleView.setText(title+"历史记录");
        LinearLayout shouSuoLayout = headerView.findViewById(R.id.blood_history_shou_suo_layout);
        // Tapping the header opens the edit screen in "update" mode for firstRecord. The header is
        // only added once a page-1 answer had rows, which is also when firstRecord is assigned.
        shouSuoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(BaseBodyInfoItemSelectTypeRecordListActivity.this,UpdateBaseBodyInfoSelectTypeItemActivity.class);
               intent.putExtra("flag","update");
               intent.putExtra("id",firstRecord.getId());
               intent.putExtra("selectId",firstRecord.getAnswer());
                intent.putExtra("itemId",itemId);
               startActivity(intent);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(layoutParams);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
               loadData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Load more only advances the page while canLoadMore is true; otherwise the action
                // does nothing.
                if (canLoadMore) {

                    pageIndex++;
                    loadData(false);
                }
            }
        });
        // Posting queues the first load on the view's message queue, so the spinner is shown only
        // once the list is attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                loadData(true);
            }
        });
        // Tapping the no-network image retries from page 1.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

        mAddBloodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BaseBodyInfoItemSelectTypeRecordListActivity.this, UpdateBaseBodyInfoSelectTypeItemActivity.class);
                intent.putExtra("flag","add");
                intent.putExtra("memberId",memberId);
                intent.putExtra("title",title);
                intent.putExtra("itemId",itemId);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the load after a 100 ms delay on the handler made in initView, on the thread that
     * created that handler. A refresh resets paging state, advances requestGeneration and empties
     * the adapter before fetching. Load more fetches the pageIndex that the action has already
     * advanced.
     */
    public void loadData(final boolean refresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    canLoadMore=false;
                    // Advancing the generation makes the callbacks of requests already in flight
                    // drop their results. For example, a page-2 answer captured with generation 4
                    // is ignored once this step sets 5.
                    requestGeneration++;
                    adapter.clear();
                    fetchRecords();
                } else {
                    fetchRecords();
                }
            }
        }, 100);
    }

    private void fetchRecords(){
        // The generation is captured at send time, so only answers to requests issued since the
        // latest refresh are applied.
        final int generation = requestGeneration;
        ApiRequests.listItemRecords(memberId, itemId, pageIndex, pageSize,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);
                        LogUtil.logDebug(logTag, response.toString());
                        try {
                            // 创建JSONObject 对象
                            JSONObject json = new JSONObject(response.toString());
                            if (json.getString("status").equals("200")) {
                                BaseBodyRecordDataBean data = JsonUtil.fromJson(json.getJSONObject("data").toString(), BaseBodyRecordDataBean.class);

                                if (data!=null) {
                                    totalPages=data.getPages();
                                    List<BaseBodyItemHistoryRecordItemBean> rows = data.getList();
                                    // Only the first page decides the header and the empty view;
                                    // later pages only append rows.
                                    if (pageIndex == 1) {
                                        canLoadMore=true;

                                        if ((rows!=null)&&(rows.size()>0)) {
                                            firstRecord=rows.get(0);
                                            if (firstRecord!=null){
                                                String answer=firstRecord.getOptionTitle();
                                                answerView.setText(answer);
                                                String time=firstRecord.getRecordTime();
                                                timeView.setText(time);
                                            }
                                            // setHeader runs on every page-1 load that has rows,
                                            // after the refresh has already cleared the adapter.
                                            adapter.setHeader(headerView);
                                            mEmptyView.setVisibility(View.GONE);
                                        }else {
                                            adapter.removeHeader();
                                            adapter.notifyDataSetChanged();
                                            mEmptyView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    if ((rows != null) && (rows.size()>0)){
                                        adapter.addAll(rows);
                                        // Example: with pages = 3, loading page 3 (3 >= 3) calls
                                        // UnShowNoMore, while pages 1 and 2 do not.
                                        if (pageIndex>=totalPages){
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    }
                                } else {
                                    // A null data bean shows the empty view and leaves any
                                    // existing rows in place.
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Stepping back keeps the next load-more on the failed page. If
                                // page 3 fails, pageIndex drops to 2, and the next load more asks
                                // for page 3 again.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                mEmptyView.setVisibility(View.VISIBLE);
                                String erro_msg = json.getString("msg");
                                if (erro_msg != null) {
                                    showToast(erro_msg);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON error only prints the stack trace. The spinner is already
                            // dismissed and the no-network view already hidden at this point.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override

                    public void onErrorResponse(VolleyError error) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A network failure drops all rows and paging state and shows the
                        // no-network image, which retries on tap.
                        mRecyclerView.dismissSwipeRefresh();
                        mEmptyView.setVisibility(View.GONE);
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        adapter.clear();
                        pageIndex = 1;
                        canLoadMore=false;
                        showToast("网络断开,请重试");
                    }
                });
    }
}
