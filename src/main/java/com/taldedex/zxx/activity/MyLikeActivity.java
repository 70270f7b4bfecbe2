/*
 * Fetches the user's likes page by page into a pull-to-refresh list. The refresh and load-more
 * actions set pageNum and call getData, as onActivityResult does too. getData's callbacks stop the
 * spinner, undo a failed page step, swap or extend the adapter rows, end load-more at the last
 * page and show the empty text when nothing is left. Unlike the collections list, the request
 * passes no user id.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.MyLikeAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.ItemCollectionBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The articles, videos and pages the user liked or kept (我的点赞), one MyLikeHolder row each, opening the item's screen. Ten rows a page, with pull-to-refresh and load-more; a row's screen that
 * changed the list (result OK) reloads it.
 */
public class MyLikeActivity extends BaseActivity {

    private RefreshRecyclerView mRecyclerView;
    private TextView emptyTv;
    private MyLikeAdapter mAdapter;
    /**
     * Shared with both list actions and onActivityResult; a failed load-more steps it back so the
     * same page is asked for again.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_list_layout);
        showView(main_left_icon);
        main_title.setText("我的点赞");
        mRecyclerView = findViewById(R.id.my_collect_list_recycler_view);
        emptyTv = findViewById(R.id.my_collect_list_empty_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyLikeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum++;
                getData();
            }
        });
        // The first load is started by code, not by a pull, so the spinner is shown by hand.
        mRecyclerView.showSwipeRefresh();
        getData();
    }

    private void getData() {
        ZxxRequests.listCollections(pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before the result check so a failed response also stops the spinner.
                mRecyclerView.dismissSwipeRefresh();
                if (!"200".equals(response.optString("result"))) {
                    showToast(response.optString("mes"));
                    // E.g. a failed load-more of page 2 returns pageNum to 1; on page 1 nothing
                    // changes, since it can't go lower.
                    if (pageNum > 1) pageNum--;
                    return;
                }
                JSONObject model = response.optJSONObject("model");
                JSONArray rows = model == null ? null : model.optJSONArray("list");
                // The anonymous TypeToken carries List<ItemCollectionBean> to Gson at runtime;
                // without it Gson could not tell the element type.
                List<ItemCollectionBean> list = rows == null ? null : new Gson().<List<ItemCollectionBean>>fromJson(rows.toString(),
                        new TypeToken<List<ItemCollectionBean>>() {
                        }.getType());
                // Clearing only after success keeps the previous rows visible when a refresh
                // fails.
                if (pageNum == 1) {
                    mAdapter.clear();
                }
                if (list != null && !list.isEmpty()) {
                    mAdapter.addAll(list);
                }
                // A null list stops the test before model.optInt, which matters when model is
                // null. If pageCount is absent, optInt returns 0 and any page counts as the last.
                if (list == null || list.size() < pageSize || pageNum >= model.optInt("pageCount")) {
                    mAdapter.UnShowNoMore();
                }
                // Visible only when the adapter holds no rows at all after this page.
                emptyTv.setVisibility(mAdapter.getDataList().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.dismissSwipeRefresh();
                showToast(getResources().getString(R.string.no_network));
                if (pageNum > 1) pageNum--;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any screen returning RESULT_OK triggers a full reload.
        if (resultCode == RESULT_OK) {
            pageNum = 1;
            getData();
        }
    }
}
