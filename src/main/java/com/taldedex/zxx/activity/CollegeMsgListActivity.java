/*
 * Shows a paged, pull-to-refresh list of articles for one category, whose id and title arrive as
 * intent extras. onCreate binds the views, sets up the RefreshRecyclerView with refresh and
 * load-more actions, then posts a first load. Every load goes through getData, which requests page
 * pageNum of pageSize items. The shared pageNum field is set to 1 by refresh, by the image taps
 * and by an OK child result, raised by load-more, and lowered again when a later page fails.
 * Replies replace the adapter contents on page 1 and append on later pages, and switch between an
 * empty image and a network-error image.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.taldedex.zxx.adapter.CollegeMsgListAdapter;
import com.taldedex.zxx.entity.MsgListBean;
import com.taldedex.zxx.eventbus.CollegeIndexRefreshEvent;
import com.taldedex.zxx.http.HttpRequestUtil;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：学院的文章列表
 */
public class CollegeMsgListActivity extends BaseActivity {

    final private static String TAG = "-----yjxdoctor";

    @BindView(R.id.menu_list_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;
    private CollegeMsgListAdapter mAdapter;
    private String title;
    private String catId;
    /**
     * 1-based index of the page most recently requested; page 1 means the adapter is cleared
     * before the new rows go in.
     */
    private int pageNum = 1;
    /**
     * Items asked for per request; the same size is sent for every page.
     */
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Posting to the view's queue runs the spinner and the request after onCreate returns;
        // initData leaves pageNum alone, so callers that need page 1 set it first.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    /**
     * 获取列表的数据
     */
    private void getData() {
        // Guests send an empty member id and a logged-in user sends their user id, so the same
        // category can be requested either way.
        String memberId = spt.getIsLogin() ? spt.getUserId() : "";
        HttpRequestUtil.getMsgList(catId, memberId, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                // Every reply that reaches this listener, success or not, ends the spinner and
                // hides the network-error image.
                mRecyclerView.dismissSwipeRefresh();
                network_iv.setVisibility(View.GONE);
                try {
                    // The reply is parsed again into a new JSONObject; a result of "200" counts as
                    // success, and anything else shows mes as a toast.
                    JSONObject object = new JSONObject(response.toString());
                    String mes = object.optString("mes");
                    String result = object.optString("result");
                    if ("200".equals(result)) {
                        MsgListBean listBean = JsonUtil.fromJson(object.optJSONObject("model").toString(), MsgListBean.class);
                        if (listBean != null) {
                            String pageCount = listBean.getPageCount();
                            // Page 1 replaces the list, so the adapter is cleared before adding
                            // and a refresh does not duplicate rows.
                            if (pageNum == 1) {
                                mAdapter.clear();
                            }
                            //防止空指针，所以判断不为空
                            if ((listBean.getData() != null && listBean.getData().size() > 0)) {
                                mAdapter.addAll(listBean.getData());
                                // pageCount is the server's total page count: with pageCount "3",
                                // loading page 3 gives 3 >= 3, so the load-more footer is turned
                                // off; page 2 leaves it on.
                                if (pageNum >= Integer.parseInt(pageCount.trim())) {
                                    //不再显示"更多"
                                    mRecyclerView.UnShowNoMore();
                                }
                            } else {
                                // An empty page also turns off load-more, here through the
                                // adapter.
                                mAdapter.UnShowNoMore();
                            }
                        }
                        // The empty image follows the adapter's total size rather than this page
                        // alone, so an empty later page keeps earlier rows visible.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 reply on a later page steps pageNum back just like a network
                        // failure, so the next load-more asks for the same page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast(mes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error on page 1 the list is cleared and only the network image stays
                // visible; tapping it reloads page 1.
                showToast(getResources().getString(R.string.no_network));
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                network_iv.setVisibility(View.VISIBLE);
                empty_iv.setVisibility(View.GONE);
                mAdapter.clear();
            }
        });
    }

    /**
     * Returns the TITLE extra read in initView, or null if the intent carried none.
     */
    public String getTitles() {
        return title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10070 is handled: on RESULT_OK the list reloads from page 1, and a
        // CollegeIndexRefreshEvent is posted on the default EventBus for any subscribers to that
        // event.
        switch (requestCode) {
            case 10070:
                if (resultCode == Activity.RESULT_OK) {
                    pageNum = 1;
                    initData();
                    EventBus.getDefault().post(new CollegeIndexRefreshEvent("refresh"));
                }
                break;
        }
    }


    private void initView() {
        // Both extras are read before initTitleBar and before any request, since the title bar and
        // getData use these fields.
        title = getIntent().getStringExtra("TITLE");
        catId = getIntent().getStringExtra("catId");
        initTitleBar();

        //下拉刷新
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CollegeMsgListActivity.this));
        mAdapter = new CollegeMsgListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting to page 1 makes the reply clear the adapter, so a pull-to-refresh
                // rebuilds the list from the start.
                pageNum = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pageNum is raised before the request and stepped back on failure, so a failed
                // load-more asks for that page again on the next attempt.
                pageNum++;
                getData();
            }
        });
    }

    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText(title);
    }

    @OnClick({R.id.empty_iv, R.id.network_iv})
    public void onClick(View v) {
        // Both images share one handler: either tap restarts from page 1 with the spinner shown,
        // posted the same way as the first load.
        switch (v.getId()) {
            case R.id.empty_iv:
            case R.id.network_iv:
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageNum = 1;
                        getData();
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same label in onResume and onPause, so each
        // pair matches.
        MobclickAgent.onPageStart("菜谱列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("菜谱列表");
        MobclickAgent.onPause(this);
    }


}
