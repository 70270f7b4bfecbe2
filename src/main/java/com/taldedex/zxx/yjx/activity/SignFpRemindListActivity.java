/*
 * Shows a member's follow-up reminders in a paged list. It uses refresh and load-more on a
 * RefreshRecyclerView. refresh() resets to page 1, clears the adapter and bumps requestGeneration
 * before loading. Load-more advances page and loads the next page. Every response first checks
 * that its generation is still current, then adds its rows, stops load-more on the last page and
 * toggles the empty image. A failed page rolls page back by one so the same page is asked for
 * again. A form closed with RESULT_OK triggers refresh().
 */
package com.taldedex.zxx.yjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SignFpPlanRemindListAdapter;
import com.taldedex.zxx.yjx.entity.SignFpRemindBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

/**
 * 随访提醒: the member's follow-up reminders, a page of 20 at a time. A reminder's write button
 * opens its form with request code 101 (SignFpPlanRemindListHolder); a form sent back with
 * RESULT_OK reloads the list. The member is the "memberId" extra, else the current patient.
 */
public class SignFpRemindListActivity extends BaseActivity {

    private static final String TAG = "SignFpRemindListActivity";

    private RefreshRecyclerView mRecyclerView;
    private ImageView mEmptyView;
    private SignFpPlanRemindListAdapter mAdapter;
    private String memberId;
    /**
     * 1-based page number of the most recently requested page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Bumped by each refresh. A callback whose captured value no longer matches is dropped
     * entirely.
     */
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_fp_remind_list_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("随访提醒");
        memberId = getIntent().getStringExtra("memberId");
        // Falls back to the current patient's id from spt when no member is passed in.
        if (memberId == null) {
            memberId = spt.getTempUserId();
        }
        mAdapter = new SignFpPlanRemindListAdapter(this);
        mEmptyView = findViewById(R.id.sign_fp_remind_empty);
        mRecyclerView = findViewById(R.id.sign_fp_remind_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refresh();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Advanced before the request. The failure paths below undo it.
                page++;
                loadPage();
            }
        });
        refresh();
    }

    private void refresh() {
        page = 1;
        requestGeneration++;
        // Clearing before the request means old rows never mix with page 1 of the new load.
        mAdapter.clear();
        mRecyclerView.showSwipeRefresh();
        loadPage();
    }

    private void loadPage() {
        // Suppose page 3 is in flight when the user pulls to refresh. requestGeneration goes from
        // 1 to 2, and page 3's callback sees 1 ≠ 2 and returns. Its rows are never added to the
        // freshly cleared list.
        final int generation = requestGeneration;
        ApiRequests.listMemberSigns(memberId, page, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(TAG, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if ("200".equals(json.optString("status"))) {
                        JSONObject data = json.getJSONObject("data");
                        List<SignFpRemindBean> list = new Gson().fromJson(data.getJSONArray("list").toString(),
                                new TypeToken<List<SignFpRemindBean>>() {
                                }.getType());
                        mAdapter.addAll(list);
                        // Load-more stops once the current page reaches the total page count. For
                        // example, pages = 3 stops after page 3. A missing "pages" reads as 0,
                        // which stops load-more after page 1.
                        if (page >= data.optInt("pages")) {
                            mRecyclerView.UnShowNoMore();
                        }
                        // Judged on all rows loaded so far, not just this page. The empty image
                        // shows only when the whole list is empty.
                        mEmptyView.setVisibility(mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // Puts page back, so that after a failed page 2 the next load-more asks
                        // for page 2 again. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        showToast(json.optString("msg"));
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
                if (page > 1) {
                    page--;
                }
                // The network-error path mirrors the status-error path: it drops a stale response,
                // stops the spinner and rolls back the page.
                showToast("数据获取失败,请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Reloads from page 1, so a reminder changed by the form shows its new state.
            refresh();
        }
    }
}
