/*
 * Shows the user's step history as a paged list with pull-to-refresh and load-more, fetching pages
 * of pageSize items through ZxxRequests.listSteps. Every load goes through loadData, which waits
 * 100 ms and then calls requestData for the current page. A refresh resets page to 1, clears the
 * adapter and bumps requestGeneration, so responses to requests sent before the refresh are
 * ignored when they arrive. The response handlers keep page, hasMore and the empty and
 * network-error images in step with what the server returned.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.HomeHealthStepHistoryRecyclerAdapter;
import com.taldedex.zxx.entity.HomeHealthStepHistoryBean;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史步数
 */
public class HomeHealthStepHistoryActivity extends BaseActivity {

    private RefreshRecyclerView recyclerView;

    private ImageView emptyView;

    private ImageView networkErrorView;

    private HomeHealthStepHistoryRecyclerAdapter adapter;

    /**
     * 分页查询返回的list
     */
    private List<HomeHealthStepHistoryBean> items;

    /**
     * Created in init and used only by loadData to post each request 100 ms later on the main
     * thread.
     */
    private Handler handler;
    // 是否还有更多
    private boolean hasMore = false;
    // 一页显示多少条
    private int pageSize = 10;
    // 当前第几页
    private int page = 1;
    //刷新批次，刷新前发出的请求结果将被丢弃
    private int requestGeneration = 0;
    // 总页数
    private int pageCount;


    public void init() {
        handler = new android.os.Handler();

        recyclerView = (RefreshRecyclerView) this.findViewById(R.id.default_recycleView);
        emptyView = (ImageView) this.findViewById(R.id.empty);
        networkErrorView = (ImageView) this.findViewById(R.id.network);
        adapter = new HomeHealthStepHistoryRecyclerAdapter(this);
        // SwipeRefresh圈圈颜色
        recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh clears hasMore so load-more does nothing until a page-1 response sets it
        // again.
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                hasMore = false;
                loadData(true);
            }
        });
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // page is advanced before the request is sent, and both failure paths in
                // requestData step it back, so a failed page is asked for again on the next
                // load-more.
                if (hasMore) {
                    page++;
                    loadData(false);
                }
            }
        });

        // Posting to the view runs the first load only after the view is attached, so the refresh
        // spinner can be shown.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

        // Tapping either placeholder image reloads from page 1, the same as a pull-to-refresh.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.showSwipeRefresh();
                loadData(true);

            }
        });

        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerView.showSwipeRefresh();
                loadData(true);

            }
        });
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // main_title is set before setContentView, so it must come from BaseActivity rather than
        // this layout.
        main_title.setText("历史步数");
        setContentView(R.layout.home_health_step_history);
        init();
    }

    /**
     * With refresh true, page is reset and the generation is bumped inside the delayed runnable,
     * just before the request goes out. Adapter items are cleared at that moment too, not when the
     * new data arrives.
     */
    public void loadData(final boolean refresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    page = 1;
                    requestGeneration++;
                    adapter.clear();
                    requestData();
                } else {
                    requestData();
                }
            }
        }, 100);

    }

    public void requestData() {

        // The generation is captured when the request is sent. If a refresh happens before the
        // reply arrives, both listeners see a different requestGeneration and return without
        // touching the UI.
        final int generation = requestGeneration;
        // Page numbers start at 1 and both values are sent as strings, for example "2" and "10"
        // for the second page.
        ZxxRequests.listSteps("" + page, "" + pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }

                recyclerView.dismissSwipeRefresh();
                networkErrorView.setVisibility(View.GONE);
                LogUtil.logDebug("HomeHealthStepHistoryActivity---", response.toString());

                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // Only a result of "200" is treated as success. Any other value takes the
                    // branch that shows the server's msg.
                    String result = obj.getString("result");
                    if (result.equals("200")) {
                        JSONObject model = obj.getJSONObject("model");
                        // 总页数
                        pageCount = model.getInt("pageCount");
                        // list集合
                        JSONArray resultArray = model.getJSONArray("result");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<HomeHealthStepHistoryBean>>() {
                        }.getType();
                        //历史数据分页集合
                        items = gson.fromJson(resultArray.toString(), type);

                        // On page 1, an empty list shows the empty image, and any other list hides
                        // it.
                        if (page == 1 && items != null && items.size() > 0) {
                            hasMore = true;
                            emptyView.setVisibility(View.GONE);
                        }

                        if (page == 1 && items != null && items.size() == 0) {
                            hasMore = true;
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        if (items != null && items.size() > 0) {
                            hasMore = true;
                            adapter.addAll(items);
                            // Example: with pageCount 3 and page 3, hasMore becomes false, so
                            // later load-more actions do nothing until the next refresh.
                            if (page >= pageCount) {
                                hasMore = false;
                                recyclerView.UnShowNoMore();
                            }
                        }
                    } else {
                        // A rejected later page steps page back so that page can be retried.
                        if (page > 1) {
                            page--;
                        }
                        // getString throws if msg is missing. The exception is swallowed by the
                        // empty catch below, so no toast is shown.
                        String msg = obj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A stale error from before a refresh is dropped, so it cannot hide data that has
                // already been reloaded.
                if (generation != requestGeneration) {
                    return;
                }
                // A failed later page keeps what is shown and steps page back.
                if (page > 1) {
                    page--;
                    recyclerView.dismissSwipeRefresh();
                    return;
                }
                // On a network error on page 1, the list is emptied and only the network image is
                // shown. Tapping it reloads from page 1.
                adapter.clear();
                recyclerView.dismissSwipeRefresh();
                emptyView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
