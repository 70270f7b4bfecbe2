/*
 * Shows one category's videos as a paged list, fetched ten at a time from
 * ZxxRequests.searchCategoryItems. The field pageNum is shared by all load paths. Refresh, the
 * retry images and initData set it to 1, and load-more raises it. getData's callbacks read it to
 * replace or append rows, and lower it again when a later page fails. When a child screen returns
 * the refresh code with RESULT_OK, the list reloads and an EventBus event tells the college index
 * to refresh.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import com.taldedex.zxx.api.ZxxRequests;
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
import com.taldedex.zxx.adapter.VideoListAdapter2;
import com.taldedex.zxx.entity.MsgListBean;
import com.taldedex.zxx.eventbus.CollegeIndexRefreshEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged video list for one category, loaded with the same ZxxRequests.searchCategoryItems request
 * (the manual list) and paging rules as the text list.
 */
public class VideoListActivity2 extends BaseActivity {
    /**
     * Tag for the debug log of each raw response.
     */
    private static final String TAG = "-----VideoListActivity2";
    //列表
    @BindView(R.id.menu_list_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;
    //Data
    private VideoListAdapter2 mAdapter;
    private String title;
    /**
     * One-based page to request next; every load path sets it before calling getData.
     */
    private int pageNum = 1;
    private int pageSize=10;
    private String catId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list2);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Queued on the view so the spinner and request run after onCreate returns. pageNum is
        // reset inside the runnable, so every initData call starts at page 1.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                pageNum = 1;
                getData();
            }
        });
    }

    private void getData() {
        // Anonymous users send an empty userId; the stored id is sent only while the login flag is
        // set.
        String userId = "";
        if(spt.getIsLogin()) {
            userId = spt.getUserId();
        }
        // pageNum is read when the request is built, so callers set it first.
        ZxxRequests.searchCategoryItems(catId,userId,"",pageNum,pageSize,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                // The spinner stops and the network image hides on every HTTP success, even when
                // result is not 200.
                mRecyclerView.dismissSwipeRefresh();
                network_iv.setVisibility(View.GONE);
                try {
                    // A JSONException can only come from this re-parse, which runs before the
                    // adapter changes, so on a parse error the rows stay as they were.
                    JSONObject obj = new JSONObject(response.toString());
                    String mes = obj.optString("mes");
                    String msgState = obj.optString("result");
                    if ("200".equals(msgState)) {
                        // The model object maps to MsgListBean, which carries this page's rows and
                        // the page count as a string.
                        MsgListBean bean = JsonUtil.fromJson(obj.optJSONObject("model").toString(),MsgListBean.class);
                        if (bean != null) {
                            String pageCount = bean.getPageCount();
                            // Page 1 replaces the rows and later pages append to them.
                            if (pageNum == 1) {
                                mAdapter.clear();
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mAdapter.addAll(bean.getData());
                                // With pageCount " 2" the trimmed value is 2, so receiving page 2
                                // or later calls UnShowNoMore on the recycler view.
                                if (pageNum >= Integer.parseInt(pageCount.trim())) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            } else {//没有更多数据了
                                mAdapter.UnShowNoMore();
                            }
                        }
                        // Depends on the adapter's total rows, so an empty later page keeps the
                        // image hidden.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Undoes a rejected later page so load-more retries it: from 3 to 4,
                        // rejected, leaves pageNum at 3.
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
                showToast(getResources().getString(R.string.no_network));
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                // A failed first page clears the rows and shows the tappable network image.
                network_iv.setVisibility(View.VISIBLE);
                empty_iv.setVisibility(View.GONE);
                mAdapter.clear();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10040 is the request code this screen reacts to; other codes and non-OK results leave
        // the list as it is.
        if (requestCode == 10040) {//需要刷新
            if (resultCode == RESULT_OK) {
                pageNum = 1;
                initData();
                //刷新学院主界面列表
                EventBus.getDefault().post(new CollegeIndexRefreshEvent("refresh"));
            }
        }
    }

    private void initView() {
        this.title = getIntent().getStringExtra("TITLE");
        // Extras are read before initTitleBar, which puts title into the bar.
        this.catId = getIntent().getStringExtra("catId");
        initTitleBar();
        // Spinner colours as signed ARGB ints.
        mRecyclerView.setSwipeRefreshColors(
                -12355515,
                -1814632,
                -13652959
        );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoListAdapter2(this);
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
                // Raised before the fetch; getData's callbacks lower it again if this page fails.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_iv://空
            case R.id.network_iv://加载失败
                // Either image retries from page 1, posted so the spinner is showing when the
                // request goes out.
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
        // The same page name is used in onPause so the analytics SDK can pair the start and end.
        MobclickAgent.onPageStart("视频列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频列表");
        MobclickAgent.onPause(this);
    }
}
