/*
 * Shows a paged, pull-to-refresh list of comments for the activity whose id arrives in the "id"
 * intent extra. Pull-to-refresh, load-more, taps on the empty or no-network image, and an EventBus
 * "refresh" event all go through loadData. After 100 ms, loadData either restarts at page 1
 * (advancing requestGeneration and clearing the adapter) or fetches the current pageNo through
 * loadComments. loadComments appends each parsed page to the adapter and switches the empty and
 * no-network images. onCreate must bind views and register with EventBus before initView runs, and
 * onDestroy unregisters.
 */
package com.taldedex.zxx.yjx.activity;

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
import com.taldedex.zxx.adapter.ActivityHistoryCommentListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.eventbus.RefreshHistoryCommentRecordListEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.HistoryCommentRecordListDataBean;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommentListActivity extends BaseActivity {
    public static String TAG = "ActivityhistoryCommentList==";
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.noNetwork)
    ImageView mNoNetWorkView;

    private RefreshRecyclerView recyclerView;
    private Handler handler;
    private ActivityHistoryCommentListAdapter commentAdapter;
    private String activityId;
    private String activityTitle;
    /**
     * pageNo is 1-based and 20 rows are asked for per request; totalPages is overwritten by every
     * successful reply.
     */
    private int pageNo = 1, pageSize = 20, totalPages;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;

    private void initView() {
        // The id is sent unchanged with every comment request, so a missing extra means a null id
        // is sent.
        activityId = getIntent().getStringExtra("id");
        activityTitle = getIntent().getStringExtra("title");
        main_title.setText("历史评论");
        showView(main_left_icon);
        commentAdapter = new ActivityHistoryCommentListAdapter(this);
        handler = new Handler();
        recyclerView = (RefreshRecyclerView) findViewById(R.id.default_recycleView);
        recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadData(true);
            }
        });

        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // The page is advanced before the request; a non-200 reply steps it back.
                pageNo++;
                loadData(false);
            }
        });
        // Posting to the view queues the first page-1 load on the UI thread after onCreate
        // returns, so the refresh spinner can be shown first.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                loadData(true);
            }
        });

        // This replaces the debounced listener the binding attached, because ButterKnife.bind runs
        // before initView; both paths do the same full reload.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showSwipeRefresh();
                loadData(true);
            }
        });
    }


    private void loadComments() {

        // Captured so the callbacks can tell whether a refresh has happened since this request was
        // sent.
        final int generation = requestGeneration;
        ApiRequests.listActivityComments(activityId, "103001", pageNo, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Example: a load-more for page 3 is sent while requestGeneration is 1, then a
                // refresh raises it to 2 and clears the list; the late page-3 reply carries 1 and
                // is dropped, so old rows never land in the new list.
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(TAG, jsonObject.toString());
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject json_result = new JSONObject(jsonObject.toString());
                    // Only the string status "200" counts as success; any other status takes the
                    // page-rollback branch.
                    if (json_result.getString("status").equals("200")) {
                        HistoryCommentRecordListDataBean historyCommentRecordListDataBean = JsonUtil.fromJson(json_result.getJSONObject("data").toString(), HistoryCommentRecordListDataBean.class);
                        if (historyCommentRecordListDataBean != null) {
                            totalPages = historyCommentRecordListDataBean.getPages();
                            List<CommentBean> resultList = historyCommentRecordListDataBean.getList();
                            // The empty image is switched only on page 1; a null list leaves it as
                            // it was.
                            if (pageNo == 1 && resultList != null && resultList.size() > 0) {
                                mEmptyView.setVisibility(View.INVISIBLE);
                            }

                            if (pageNo == 1 && resultList != null && resultList.size() == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (resultList != null && resultList.size() > 0) {
                                commentAdapter.addAll(resultList);
                                // Example: with pageNo 3 and 3 pages, UnShowNoMore is called; a
                                // page that comes back empty never reaches this call.
                                if (pageNo >= totalPages) {
                                    recyclerView.UnShowNoMore();
                                }
                            }

                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        // Example: load-more moved pageNo from 2 to 3 and the server refused, so
                        // it drops back to 2 and the next load-more asks for page 3 again; page 1
                        // is never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // getString throws when "msg" is absent; the catch below swallows that, so
                        // no toast appears in that case.
                        String msg = json_result.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }

                } catch (JSONException e) {
                    // Parse failures are only logged; the spinner was already dismissed before
                    // parsing began.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                // A transport failure drops every loaded row and resets to page 1, leaving the
                // no-network image for the user to tap and reload.
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                commentAdapter.clear();
                pageNo = 1;
            }
        });
    }

    /**
     * Both images start a full reload from page 1.
     */
    @OnClick({R.id.empty, R.id.noNetwork})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty:
            case R.id.noNetwork:
                recyclerView.showSwipeRefresh();
                loadData(true);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_recycleview_fragment);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without that, the bus would
        // keep calling a destroyed activity.
        EventBus.getDefault().register(this);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshHistoryCommentRecordListEvent event) {
        LogUtil.logDebug(TAG, "RefreshHistoryCommentRecordListEvent--");
        // Only the message "refresh" triggers a reload; any other message is just logged.
        if (event.getMsg().equals("refresh")) {
            recyclerView.showSwipeRefresh();
            loadData(true);
        }
    }
    /**
     * The reset and the request run together inside the delayed runnable, so the clear and the
     * page-1 fetch can't be split by another queued load.
     */
    public void loadData(final boolean refresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageNo = 1;
                    // Advanced before the request is sent, so every reply still pending from
                    // earlier requests fails the generation check in loadComments.
                    requestGeneration++;
                    commentAdapter.clear();
                    loadComments();
                } else {
                    loadComments();
                }
            }
        }, 100);
    }
}
