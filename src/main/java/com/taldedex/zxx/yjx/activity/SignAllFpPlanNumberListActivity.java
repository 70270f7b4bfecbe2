/*
 * Shows a paged list of signed service plans for the "memberId" extra, 20 per page from
 * ApiRequests.listSignedPlans. The first load, pull-to-refresh, a tap on the no-network image and
 * a "refresh" event all restart at page 1. Load-more appends the next page. Every request runs
 * 1500 ms after it is asked for, through handler. The activity is registered on EventBus from
 * onCreate until onDestroy.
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SignFpPlanNumberListAdapter;
import com.taldedex.zxx.yjx.entity.SignFpPlanBean;
import com.taldedex.zxx.yjx.entity.SignFpPlanRemindNumberDataBean;
import com.taldedex.zxx.yjx.eventbus.SignFpPlanRemindNumberRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignAllFpPlanNumberListActivity extends BaseActivity {
    public static String LOG_TAG = "AllSignFpPlanNumberListAct==";

    private Handler handler;
    private SignFpPlanNumberListAdapter adapter;
    private RefreshRecyclerView recyclerView;
    private ImageView emptyView;
    private String memberId;

    /**
     * One-based page used by the next request.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Page total from the last successful response, checked to detect the final page.
     */
    private int totalPages;
    /**
     * Bumped by each refresh. Each request keeps the value it started with and ignores its
     * response if the value has since changed. For example, a page-2 load-more started under 3 is
     * dropped after a refresh moves it to 4, so stale rows never join the new list.
     */
    private int requestGeneration = 0;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;

    private void initView() {

        main_title.setText("签约服务内容");
        memberId = getIntent().getStringExtra("memberId");

        main_left_icon.setVisibility(View.VISIBLE);

        adapter = new SignFpPlanNumberListAdapter(this);
        handler = new Handler();
        recyclerView = (RefreshRecyclerView) findViewById(R.id.sign_fp_plan_recycler_view);
        emptyView = (ImageView) findViewById(R.id.empty);

        recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fca21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh, the first load, a tap on the no-network image and the "refresh" event
        // all call refreshList(true).
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshList(true);
            }
        });
        // currentPage is incremented at once, and the request reads it 1500 ms later, so with page
        // 1 shown, page 2 is fetched.
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                refreshList(false);
                currentPage++;
            }
        });
        // Runs after the view is attached, so the spinner can be shown for the first load.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                refreshList(true);
            }
        });

        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.showSwipeRefresh();
                refreshList(true);
            }
        });

    }

    /**
     * Requests currentPage as it is when the delayed task runs, and captures requestGeneration for
     * the staleness check.
     */
    private void requestSignPlanList() {
        final int generation = requestGeneration;
        ApiRequests.listSignedPlans(memberId, currentPage, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(LOG_TAG, jsonObject.toString());
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject mainJsonObject = new JSONObject(jsonObject.toString());
                    // Only the string status "200" counts as success. Otherwise a load-more
                    // increment is undone, so a retry asks for the same page.
                    if (mainJsonObject.getString("status").equals("200")) {
                        JSONObject dataJsonObject = mainJsonObject.getJSONObject("data");
                        SignFpPlanRemindNumberDataBean dataBean = JsonUtil.fromJson(dataJsonObject.toString(), SignFpPlanRemindNumberDataBean.class);

                        if (dataBean != null) {

                            totalPages = dataBean.getPages();
                            List<SignFpPlanBean> signPlanList = dataBean.getList();

                            // The empty image is decided only on page 1, so an empty later page
                            // leaves it as it was.
                            if (currentPage == 1 && signPlanList != null && signPlanList.size() > 0) {
                                emptyView.setVisibility(View.INVISIBLE);
                            }
                            if (currentPage == 1 && signPlanList != null && signPlanList.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            if (signPlanList != null && signPlanList.size() > 0) {
                                adapter.addAll(signPlanList);
                                // Called once the page just loaded reaches the total: with 3
                                // pages, only after page 3.
                                if (currentPage >= totalPages) {
                                    recyclerView.UnShowNoMore();
                                }
                            }

                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        String msg = mainJsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A stale error is ignored like a stale response. A current one shows the
                // no-network image, clears the rows and resets to page 1.
                if (generation != requestGeneration) {
                    return;
                }
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");

                emptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                adapter.clear();
                currentPage = 1;
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_fp_plan_list_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only a "refresh" message reloads the list, in the same way as
     * pull-to-refresh.
     */
    public void onEventMainThread(SignFpPlanRemindNumberRefreshEvent event) {
        if ("refresh".equals(event.getMsg())) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showSwipeRefresh();
                    refreshList(true);
                }
            });
        }
    }

    /**
     * A refresh sets page 1, bumps the generation and clears the adapter inside the delayed task.
     * A response that arrives during the 1500 ms delay is therefore still applied.
     */
    public void refreshList(final boolean isRefresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    currentPage = 1;
                    requestGeneration++;
                    adapter.clear();
                    requestSignPlanList();
                } else {
                    requestSignPlanList();
                }
            }
        }, 1500);
    }
}
