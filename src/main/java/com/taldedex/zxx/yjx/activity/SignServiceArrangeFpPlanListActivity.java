/*
 * Shows a pull-to-refresh list of sign-up service items in a RefreshRecyclerView. initView sends
 * four triggers to getData: pull-down refresh, load-more, the first automatic refresh and a tap on
 * the no-network image. getData waits 1.5 seconds on the main-thread Handler and then fills the
 * adapter through loadNewsList. A refresh resets page to 1 and clears the adapter first, while
 * load-more appends to it. loadNewsListFromServer asks the server for one page by user id, page
 * and pageSize, and on a network error shows the no-network image in place of the list.
 */
package com.taldedex.zxx.yjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.yjx.adapter.SignServiceArrangeFpListAdapter;
import com.taldedex.zxx.yjx.entity.SignFollowUpDistributionBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约服务内容列表
 * */
public class SignServiceArrangeFpPlanListActivity extends BaseActivity {
    /**
     * Log tag for the response dump in loadNewsListFromServer.
     */
    public static String TAG = "SignServiceArrangeFpPlanListActivity==";
    /**
     * Filled by the generated binding inside ButterKnife.bind; tapping it starts a new refresh.
     */
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    private RefreshRecyclerView mRecyclerView;
    private SignServiceArrangeFpListAdapter mAdapter;
    private Handler mHandler;
    private ImageView mEmptyView;
    /**
     * 1-based page index. A refresh sets it back to 1. Load-more increments it right after
     * scheduling getData, so by the time the 1500 ms callback runs, page has already gone from 1
     * to 2.
     */
    private int page = 1;
    private int pages;
    /**
     * Number of rows asked for per page in the server request.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_fp_plan_list_layout);
        // Must run before initView, which sets a listener on mNoNetWorkView; before binding that
        // field is still null.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        main_title.setText("签约服务内容");
        main_left_icon.setVisibility(View.VISIBLE);
        mAdapter = new SignServiceArrangeFpListAdapter(this);
        // Created on the main thread in onCreate, so the delayed getData callbacks run on the UI
        // thread and can change the adapter and views directly.
        mHandler = new Handler();
        mRecyclerView = findViewById(R.id.sign_fp_plan_recycler_view);
        mEmptyView = findViewById(R.id.empty);
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                getData(false);
                page++;
            }
        });
        // Posting waits until the list is attached and laid out, so the swipe spinner can be shown
        // before the first load.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

    }

    /**
     * Appends three entries with a count of "1", hides the no-more footer and stops the spinner.
     * After a refresh, which has already cleared the adapter, the list holds exactly three rows;
     * each load-more adds three more.
     */
    private void loadNewsList() {
        List<SignFollowUpDistributionBean> beans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SignFollowUpDistributionBean bean = new SignFollowUpDistributionBean();
            bean.setTitle("测试血压");
            bean.setCount("1");
            bean.setTitle("问卷");
            beans.add(bean);
        }
        mAdapter.addAll(beans);
        mRecyclerView.UnShowNoMore();
        mRecyclerView.dismissSwipeRefresh();
    }

    private void loadNewsListFromServer() {
        YjxHttpRequestUtil.getSignFpPlanList(spt.getUserId(), page, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                // The spinner stops and the no-network image is hidden on any response, before the
                // status is checked.
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // The status is compared as a string. Any value other than "200" shows the
                    // server's msg as a toast.
                    if (object.getString("status").equals("200")) {  // 200 请求成功
                        JSONObject dataJ = object.getJSONObject("data");
                    } else {
                        String msg = object.getString("msg");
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the spinner, hides the empty image, shows the no-network image and clears
                // the adapter so no stale rows stay on screen. Tapping that image starts a new
                // refresh.
                mRecyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mAdapter.clear();

            }
        });
    }

    /**
     * isRefresh is final so the Runnable can read it. Each call schedules its own callback 1500 ms
     * later, so two quick calls run two loads.
     */
    public void getData(final boolean isRefresh) {
        // 模拟延迟，请求数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 101 reloads the list. The work is posted so
        // the spinner shows before getData runs.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.showSwipeRefresh();
                    getData(true);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the
        // analytics SDK can pair them into one page visit.
        MobclickAgent.onPageStart("病例鱼骨图");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("病例鱼骨图");
        MobclickAgent.onPause(this);
    }
}
