/*
 * Shows a paged, pull-to-refresh list of one member's questionnaire records, with the member taken
 * from the "memberId" intent extra. Every reload goes through reloadData, which waits 100 ms and
 * then either resets to page one and clears the adapter, or requests the page already chosen.
 * requestRecordList fetches that page and appends it to the list. pageIndex, totalPages and
 * requestGeneration are shared by these paths: load-more advances pageIndex before requesting, a
 * non-200 status steps it back, and each refresh advances requestGeneration so that answers to
 * older requests are dropped. Refreshes start from the swipe gesture, the first post after layout,
 * taps on the empty or no-network images, an OK result for request 101, and a "refresh" event.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.eventbus.RefreshQuestionnaireRecordListEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.YjxFollowUpHistoryReplyRecordListAdapter;
import com.taldedex.zxx.yjx.entity.FollowUpHistoryRecordBean;
import com.taldedex.zxx.yjx.entity.FollowUpHistoryRecordListDataBean;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRecordListActivity extends BaseActivity  {
    private String memberId;
    public static String logTag = "QuestionRecordListActivity==";

    @BindView(R.id.empty)
    ImageView mEmptyView;

    @BindView(R.id.noNetwork)
    ImageView mNoNetWorkView;
    private Handler handler;
    private RefreshRecyclerView recyclerView;
    private YjxFollowUpHistoryReplyRecordListAdapter adapter;
    /**
     * One-based: the first page is 1, and a refresh resets to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response; it is compared with pageIndex to end
     * load-more.
     */
    private int totalPages;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;


    private void initView() {
        main_title.setText("健康调查问卷");
        showView(main_left_icon, up_info);
        memberId = getIntent().getStringExtra("memberId");
        up_info.setText("添加问卷");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionRecordListActivity.this, SelectQuestionFpActivity.class);
                startActivity(intent);
            }
        });
        adapter = new YjxFollowUpHistoryReplyRecordListAdapter(this);
        handler = new Handler();
        recyclerView = (RefreshRecyclerView) findViewById(R.id.default_recycleView);
        recyclerView.setSwipeRefreshColors(0xff437845
                , 0xffe44f98
                , 0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                reloadData(true);
            }
        });
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pageIndex is advanced before the request so that requestRecordList asks for the
                // next page; a non-200 answer steps it back.
                pageIndex++;
                reloadData(false);
            }
        });

        // Posted so the first refresh starts only once the view is attached and the spinner can be
        // shown.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

        // Replaces the debounced listener the view binding set on this image; both run the same
        // refresh from page one.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

    }

    /**
     * Captures the current generation so the callbacks can tell whether a refresh has happened
     * since the request was sent. For example, the generation is 2 when page 3 is requested; a
     * pull-to-refresh then moves it to 3 and clears the list, and the late page-3 answer sees 2 !=
     * 3 and is discarded instead of being appended. Load-more leaves the generation unchanged, so
     * successive pages within one refresh are all accepted.
     */
    private void requestRecordList() {
        final int generation = requestGeneration;
        ApiRequests.listMemberRecordsByType(memberId, "100100300000001", pageIndex, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(logTag, response.toString());
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String resultStatus = jsonObject.getString("status");
                    if (resultStatus.equals("200")) {
                        FollowUpHistoryRecordListDataBean bean = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), FollowUpHistoryRecordListDataBean.class);
                        if (bean != null) {
                            totalPages = bean.getPages();
                            List<FollowUpHistoryRecordBean> list = bean.getList();
                            // The empty image changes only on page one: a non-empty first page
                            // hides it and an empty one shows it. Later pages, and a null list,
                            // leave it as it is.
                            if ((pageIndex == 1) && list != null && (list.size() > 0)) {
                                mEmptyView.setVisibility(View.INVISIBLE);
                            }
                            if ((pageIndex == 1) && list != null && (list.size() == 0)) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0) {
                                adapter.addAll(list);
                                // With getPages() returning 3, the third load (pageIndex 3) meets
                                // 3 >= 3 and tells the view that nothing more can be loaded.
                                if (pageIndex >= totalPages) {
                                    recyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // getString throws JSONException when "msg" is absent, which lands in the
                        // catch below, so no toast appears.
                        String msg = jsonObject.getString("msg");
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
                if (generation != requestGeneration) {
                    return;
                }
                // On a network error the list is emptied, the no-network image replaces the empty
                // image, and paging restarts at page 1.
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                adapter.clear();
                pageIndex = 1;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK triggers a refresh; every other result is ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showSwipeRefresh();
                    reloadData(true);
                }
            });
        }
    }

    /**
     * Both images are wired here through the view binding; either tap shows the spinner and
     * reloads from page one.
     */
    @OnClick({R.id.empty,R.id.noNetwork})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.empty:
            case R.id.noNetwork:
                recyclerView.showSwipeRefresh();
                reloadData(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_recycleview_fragment);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the view calls
     * below run on the UI thread; only the message "refresh" triggers a reload.
     */
    public void onEventMainThread(RefreshQuestionnaireRecordListEvent event) {
        LogUtil.logDebug(logTag, "RefreshQuestionnaireRecordListEvent--");
        String msg = event.getMsg();
        if (msg.equals("refresh")) {
            recyclerView.showSwipeRefresh();
            reloadData(true);
        }
    }

    // A refresh resets to the first page and clears the list before requesting
    public void reloadData(final boolean refresh) {
        // The 100 ms delay applies to both refresh and load-more. The reset, generation bump and
        // clear all happen inside the delayed runnable, so the request it sends is the first of
        // the new generation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    requestGeneration++;
                    adapter.clear();
                    requestRecordList();
                } else {
                    requestRecordList();
                }
            }
        }, 100);
    }

}
