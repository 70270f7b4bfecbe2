/*
 * Shows a two-column, pull-to-refresh list of live forum posts filtered by a row of tag buttons.
 * onCreate binds the views and calls initView, which sets up the list with its refresh and
 * load-more actions and then loads the tags. A successful tag response builds the buttons, with an
 * "all" (全部) entry first, and starts the first refresh. Every list load goes through reloadList,
 * which posts to the handler; for a refresh it also resets paging and clears the adapter before
 * loadBbsList requests the page for selectedTagCode and pageIndex. A response is dropped unless it
 * belongs to the latest refresh, which requestGeneration tracks.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.ChatReportActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.MemberInfoItemBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;
import com.taldedex.zxx.yjx.adapter.LiveBBSListAdapter;
import com.taldedex.zxx.yjx.entity.LiveBBSParentData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles only the R.id.empty view id and ignores every other id.
 */
public class LiveBBSActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.live_tag_layout)
    FlowLayout liveTagLayout;

    @BindView(R.id.live_bbs_top_empty_tv)
    TextView mTopEmptyView;


    /**
     * Holds every page loaded since the last refresh: each refresh clears it and each successful
     * page is appended with addAll.
     */
    private LiveBBSListAdapter listAdapter;
    /**
     * Created in initView on the thread that runs onCreate, before any action can reach
     * reloadList, which dereferences it.
     */
    private Handler handler;

    private String logTag = "LiveBBSActivity---";
    /**
     * Page count from the last successful response; it is compared with pageIndex to decide when
     * the list has reached its end.
     */
    private int totalPages;
    /**
     * Stays false from a refresh until that refresh's first page succeeds, so a load-more during a
     * pending refresh cannot advance pageIndex.
     */
    private boolean canLoadMore = false;
    /**
     * One-based page number: load-more increments it before requesting, and a failed later page
     * decrements it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private HashMap<String, String> queryParams = new HashMap<>();
    private String selectedTagCode;
    /**
     * Incremented by every refresh and captured by each request, so a response from an earlier
     * refresh can be told apart and ignored.
     */
    private int requestGeneration = 0;


    /**
     * Must run after ButterKnife.bind, because it uses the bound views; the header's right layout
     * opens ChatReportActivity.
     */
    private void initView() {

        showView(main_left_icon, up_info);
        up_info.setText("举报");

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveBBSActivity.this, ChatReportActivity.class);
                startActivity(intent);
            }
        });


        handler = new Handler();
        listAdapter = new LiveBBSListAdapter(this);

        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        // Two columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1, 5, R.color.bg_color));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 0, 5, R.color.bg_color));
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-to-refresh restarts from page 1 with the current tag.
                reloadList(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Ignored until the current refresh has loaded its first page; otherwise the next
                // page number is requested and appended.
                if (canLoadMore) {
                    pageIndex++;
                    reloadList(false);
                }
            }
        });
        listAdapter.UnShowNoMore();

        // Called last, so the list's first fill waits for the tag response.
        loadTags();
    }

    /**
     * Shows the loading indicator and requests the subcategories of a fixed category code; on
     * success it rebuilds the tag row and starts a refresh.
     */
    private void loadTags() {

        showLoading();
        //读取直播论坛分类标签
        String CATEGORIES_CODE_TALK_RULE = "10050250010000000";
        ApiRequests.listSubCategories(CATEGORIES_CODE_TALK_RULE, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                    String status = jsonObject2.optString("status");
                    // optString returns "" when status is missing, so a missing status takes the
                    // error branch and shows msg.
                    if ("200".equals(status)) {
                        JSONArray array = jsonObject2.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<MemberInfoItemBean>>() {
                        }.getType();
                        List<MemberInfoItemBean> sub_list = gson.fromJson(array.toString(), type);
                        // A null or empty list leaves the tag row as it was and starts no list
                        // load, so the list stays empty until the user pulls to refresh.
                        if (sub_list != null && sub_list.size() > 0) {
                            // Cleared first so that a repeated load does not duplicate the
                            // buttons.
                            liveTagLayout.removeAllViews();
                            MemberInfoItemBean topTagInfo = new MemberInfoItemBean();
                            topTagInfo.setCode("");
                            topTagInfo.setTitle("全部");
                            sub_list.add(0,topTagInfo);

                            MemberInfoItemBean my_tag_info = sub_list.get(0);
                            // The first list request therefore uses the code of the prepended
                            // entry.
                            selectedTagCode = my_tag_info.getCode();

                            for (MemberInfoItemBean info : sub_list) {
                                final TextView tagView = (TextView) LayoutInflater.from(LiveBBSActivity.this)
                                        .inflate(R.layout.select_tag_text, liveTagLayout, false);
                                tagView.setText(info.getTitle());
                                tagView.setTag(info);
                                // A button starts activated only when the selected code is empty
                                // and equals the button's code; on the first build this is the
                                // prepended entry.
                                if (selectedTagCode != null && TextUtils.isEmpty(selectedTagCode) && selectedTagCode.equals(info.getCode())) {
                                    tagView.setActivated(true);
                                }
                                tagView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Every TextView child is deactivated before the tapped
                                        // one is activated, so only one tag appears selected.
                                        for (int i = 0; i < liveTagLayout.getChildCount(); i++) {
                                            if (liveTagLayout.getChildAt(i) instanceof TextView) {
                                                TextView childView = (TextView) liveTagLayout.getChildAt(i);
                                                if (childView != null) {
                                                    childView.setActivated(false);
                                                }
                                            }
                                        }
                                        tagView.setActivated(true);

                                        // The bean comes from the setTag call made when this
                                        // button was built.
                                        Object obj = view.getTag();
                                        if (null != obj) {
                                            MemberInfoItemBean info = (MemberInfoItemBean) obj;
                                            selectedTagCode = info.getCode();
                                        }

                                        mRecyclerView.showSwipeRefresh();
                                        // The refresh bumps requestGeneration, so a response still
                                        // pending for the previous tag is dropped instead of being
                                        // appended.
                                        reloadList(true);
                                    }
                                });
                                liveTagLayout.addView(tagView);
                            }

                            // 标签加载完成后刷新一次列表
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.showSwipeRefresh();
                                    reloadList(true);
                                }
                            });
                        }
                    } else {
                        String msg = jsonObject2.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    // A parse or Gson failure is only printed: no toast appears and no list load
                    // starts.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 请求出错，隐藏数据提示视图，提示网络异常
                dismissLoading();
                mEmptyView.setVisibility(View.GONE);
                showToast(getResources().getString(R.string.no_network));
            }
        });

    }

    /**
     * Reads selectedTagCode, pageSize and pageIndex at the moment it is called, and captures the
     * current generation for both callbacks.
     */
    private void loadBbsList() {
        //请求直播论坛列表数据
        final int generation = requestGeneration;
        ApiRequests.listVideosByType("0", selectedTagCode, pageSize, pageIndex, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                // For example, a refresh for tag A runs with generation 1, then a tap on tag B
                // raises it to 2; when A's response arrives it carries 1 and is discarded.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                    String msg = jsonObject2.optString("msg");
                    String status = jsonObject2.optString("status");
                    if (status.equals("200")) {
                        JSONObject objectData = jsonObject2.optJSONObject("data");
                        // When data is absent, the method returns with the spinner dismissed and
                        // the empty image hidden, and paging is left unchanged.
                        if (objectData == null || "null".equals(objectData)) {
                            return;
                        }
                        LiveBBSParentData data = JsonUtil.fromJson(objectData.toString(), LiveBBSParentData.class);
                        if (data != null) {
                            totalPages = data.getPages();
                            data.getTotal();

                            // Only the first page decides whether the empty image shows and turns
                            // load-more back on.
                            if (pageIndex == 1) {
                                canLoadMore = true;
                                if (data.getList() != null && data.getList().size() > 0) {
                                    mEmptyView.setVisibility(View.GONE);
                                } else {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                            if (data.getList() != null && data.getList().size() > 0) {
                                listAdapter.addAll(data.getList());
                                // For example, with pages = 3, the response for pageIndex 3 calls
                                // UnShowNoMore after appending.
                                if (pageIndex >= totalPages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Stepping back lets the next load-more ask for the same page again: a
                        // failed page 3 leaves pageIndex at 2, and the next load-more raises it to
                        // 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast(msg);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stale failures are ignored too, so they cannot undo the paging of a newer
                // refresh.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageIndex back.
                if (pageIndex > 1) {
                    pageIndex--;
                    return;
                }
                mEmptyView.setVisibility(View.VISIBLE);
                // A failed first page clears what is shown.
                listAdapter.clear();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
                // Posted to the view so that the refresh spinner shows before the reload is
                // queued.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        reloadList(true);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind fills the @BindView fields, and those
        // fields must be bound before initView uses them.
        setContentView(R.layout.default_live_bbs_recycleview_layout);
        ButterKnife.bind(this);
        showView(main_left_icon);
        setTopTitle("直播论坛");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs its work on the handler, after the current message finishes. A refresh resets pageIndex
     * to 1, disables load-more, starts a new generation and clears the adapter before loading. A
     * load-more simply requests the pageIndex that its action has already incremented.
     */
    public void reloadList(final boolean refresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    canLoadMore = false;
                    requestGeneration++;
                    listAdapter.clear();
                    loadBbsList();
                } else {
                    loadBbsList();
                }
            }
        });
    }
}
