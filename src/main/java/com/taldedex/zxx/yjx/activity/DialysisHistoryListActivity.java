/*
 * Lists a member's dialysis history days page by page in a pull-to-refresh list; the member comes
 * from the "memberId" intent extra. Refresh and load-more both go through refreshData, which posts
 * to the main thread and calls requestHistory with the current page and a page size of 20. A reply
 * appends its rows, decides the empty image on page one, and steps the page back if the status is
 * not 200. requestGeneration lets a refresh discard replies to requests sent before it. Tapping
 * the empty or no-network image starts a new refresh.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.DialysisHistoryListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.DialysisHistoryDaysParentDataBean;

import org.json.JSONObject;

public class DialysisHistoryListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;


    private String logTag = "DialysisHistoryListActivity===";
    private int page = 1;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 20;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    private Handler handler;
    private String memberId;
    private DialysisHistoryListAdapter adapter;

    private void initView() {
        handler = new Handler();
        showView(main_left_icon);
        memberId = getIntent().getStringExtra("memberId");
        main_title.setText("历史记录");
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DialysisHistoryListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // The page is raised before the request so the next page is fetched; a non-200
                // reply steps it back.
                page = page + 1;
                refreshData(false);
            }
        });

        mEmptyView.setOnClickListener(this);
        mNoNetWorkView.setOnClickListener(this);

        // Posted so the spinner and first load start once the list view is attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();//开始刷新
                refreshData(true);//刷新数据
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestHistory() {
        // Captured at send time and compared in both listeners. Example: a refresh sends with
        // generation 1, then the user refreshes again (generation 2, list cleared), and the late
        // reply for 1 returns early instead of appending old rows. Load-more does not advance the
        // generation, so its replies are kept.
        final int generation = requestGeneration;
        ApiRequests.listDialysisDays(memberId, page, pageSize,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        LogUtil.logDebug(logTag, response.toString());
                        mRecyclerView.dismissSwipeRefresh();//结束刷新
                        mNoNetWorkView.setVisibility(View.GONE);
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            // optString gives "" rather than null for a missing key, and
                            // "200".equals also copes with a missing status.
                            String msg = json.optString("msg");
                            if ("200".equals(json.optString("status"))) {//请求成功
                                // A missing data object makes toString throw, and a non-numeric
                                // pages value makes parseInt throw. The catch below only prints,
                                // so nothing is added and the page is not stepped back.
                                DialysisHistoryDaysParentDataBean bean = JsonUtil.fromJson(json.optJSONObject("data").toString(), DialysisHistoryDaysParentDataBean.class);
                                if (bean != null) {
                                    int totalPage = Integer.parseInt(bean.getPages());
                                    // Only the first page decides whether the empty image shows;
                                    // an empty later page leaves the current rows and image alone.
                                    if (page == 1) {//当前请求第一页数据
                                        if (bean.getList() != null && bean.getList().size() > 0) {
                                            mEmptyView.setVisibility(View.GONE);//隐藏空白页面
                                        } else {
                                            mEmptyView.setVisibility(View.VISIBLE);//显示空白页面
                                            mRecyclerView.UnShowNoMore();//取消显示“已经加载全部数据”
                                        }
                                    }

                                    if (bean.getList() != null && bean.getList().size() > 0) {//请求的数据不为空
                                        adapter.addAll(bean.getList());
                                        // Example: with pages "3", page 3 reaches this call but
                                        // page 2 does not; an empty first page makes the same call
                                        // above instead.
                                        if (page >= totalPage) {//已经是最后一页
                                            mRecyclerView.UnShowNoMore();//取消显示“已经加载全部数据”
                                        }
                                    }
                                }
                            } else {//请求失败
                                // Example: load-more raised page to 3 and the reply is not 200, so
                                // page goes back to 2 and the next load-more asks for 3 again;
                                // page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure for the current generation empties the list and resets page to 1,
                // showing the no-network image in place of the empty one.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();//结束刷新
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                adapter.clear();//清除数据
                page = 1;
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param isRefresh true:刷新 false:加载更多
     */
    public void refreshData(final boolean isRefresh) {
        // Posted without delay, so the work runs on a later turn of the main thread instead of
        // inside the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;//刷新，重新设置页码为初始值，以获取第一页数据
                    // Advanced before the new request is sent, so that request carries the new
                    // generation and every older one is dropped.
                    requestGeneration++;
                    adapter.clear();
                    requestHistory();
                } else {
                    requestHistory();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both images retry with a full refresh; other ids are ignored.
        switch (v.getId()) {
            case R.id.empty:
            case R.id.network:
                mRecyclerView.showSwipeRefresh();//开始刷新
                refreshData(true);//刷新数据
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the three views, and binding
        // must come before initView, which uses them.
        setContentView(R.layout.default_recycleview_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
