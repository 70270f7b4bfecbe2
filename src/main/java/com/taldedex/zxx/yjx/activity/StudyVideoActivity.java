/*
 * Shows a paged list of study videos filtered by a row of tag chips. onCreate binds the views and
 * calls initView, which wires pull-to-refresh and load-more to loadVideos and starts fetchTags.
 * fetchTags builds the chips from a dictionary request, puts an entry with an empty code first,
 * and triggers the first refresh for it. loadVideos posts to a Handler, and on refresh it resets
 * the paging state before fetchVideoPage. fetchVideoPage requests one page for selectedCode,
 * pageIndex and pageSize, and uses requestGeneration to drop responses from requests that a newer
 * refresh has replaced.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.StudyVideoListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.MemberInfoItemBean;
import com.taldedex.zxx.entity.StudyVideoBean;
import com.taldedex.zxx.entity.StudyVideoDataBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyVideoActivity extends BaseActivity implements View.OnClickListener {

    private String logTag = "StudyVideoActivity---";

    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;

    private StudyVideoListAdapter adapter;
    /**
     * Stays false from each refresh until page 1 succeeds, so a pull-up before then does not
     * advance pageIndex.
     */
    private boolean canLoadMore = false;

    /**
     * One-based page sent to the server; load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Raised on every refresh; each request captures the current value, and its callbacks return
     * early if it has changed since.
     */
    private int requestGeneration = 0;
    private HashMap<String, String> requestParams = new HashMap<>();
    @BindView(R.id.study_video_flowLayout)
    LinearLayout liveTagLayout;

    @BindView(R.id.empty)
    ImageView mEmptyView;

    private Handler handler;
    /**
     * Code of the active chip, passed to listTrainVideos; set to the empty code of the first entry
     * once the tags arrive.
     */
    private String selectedCode;

    /**
     * Must run after ButterKnife.bind, because it uses the bound views; it also creates the
     * handler that loadVideos needs.
     */
    private void initView() {

        showView(main_left_icon);
        handler = new Handler();

        adapter = new StudyVideoListAdapter(this);

        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        //下拉刷新事件监听
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadVideos(true);
            }
        });

        //上拉加载的监听
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pageIndex is raised here rather than in fetchVideoPage, so both callbacks there
                // can undo it when a later page fails.
                if (canLoadMore) {
                    pageIndex++;
                    loadVideos(false);
                }
            }
        });
        adapter.UnShowNoMore();
        // When no tags come back, no chip is built and no video load starts on its own; only a
        // pull-to-refresh then loads videos.
        fetchTags();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty:
                // Posting to the view defers the refresh spinner and the reload until the
                // RecyclerView is ready to run them.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        loadVideos(true);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void fetchTags() {
        showLoading();
        ApiRequests.listChildDictionary("10050210010000000", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                final List<MemberInfoItemBean> studyVideoTags;
                try {
                    // Reparses the response from its string form; any parse or cast failure is
                    // caught below and only printed.
                    JSONObject json = new JSONObject(response.toString());
                    String status = json.optString("status");
                    if ("200".equals(status)) {
                        JSONArray data = json.getJSONArray("data");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<MemberInfoItemBean>>() {
                        }.getType();
                        studyVideoTags = gson.fromJson(data.toString(), type);
                        if (studyVideoTags != null && studyVideoTags.size() > 0) {
                            liveTagLayout.removeAllViews();

                            // Prepends an entry with an empty code ahead of the server tags, so
                            // the chip row always starts with it.
                            MemberInfoItemBean tempMemberInfo = new MemberInfoItemBean();
                            tempMemberInfo.setCode("");
                            tempMemberInfo.setTitle("全部");
                            studyVideoTags.add(0, tempMemberInfo);

                            // The first entry is always the prepended one, so selectedCode starts
                            // as the empty string.
                            MemberInfoItemBean cur = studyVideoTags.get(0);
                            selectedCode = cur.getCode();
                            for (MemberInfoItemBean memberInfoItemBean : studyVideoTags) {
                                final TextView tagView = (TextView) LayoutInflater.from(StudyVideoActivity.this).inflate(R.layout.select_tag_text2, liveTagLayout, false);
                                tagView.setText(memberInfoItemBean.getTitle());
                                tagView.setTag(memberInfoItemBean);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 10, 0);
                                tagView.setLayoutParams(params);

                                // With selectedCode empty, only chips whose code is also empty
                                // match; the prepended chip is activated and starts the first
                                // refresh.
                                if (selectedCode != null && TextUtils.isEmpty(selectedCode)) {
                                    if (selectedCode.equals(memberInfoItemBean.getCode())) {
                                        tagView.setActivated(true);
                                        // Posted so that the spinner and the first load run after
                                        // the chips are laid out, not in the middle of this loop.
                                        mRecyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mRecyclerView.showSwipeRefresh();
                                                loadVideos(true);
                                            }
                                        });
                                    }
                                }
                                tagView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clears every chip before activating the tapped one, so
                                        // exactly one chip shows as active.
                                        for (int i = 0; i < liveTagLayout.getChildCount(); i++) {
                                            if (liveTagLayout.getChildAt(i) instanceof TextView) {
                                                TextView siblingTag = (TextView) liveTagLayout.getChildAt(i);
                                                if (siblingTag != null) {
                                                    siblingTag.setActivated(false);
                                                }
                                            }
                                        }
                                        tagView.setActivated(true);
                                        Object tag = view.getTag();
                                        if (tag != null) {
                                            MemberInfoItemBean memberInfoItemBean = (MemberInfoItemBean) tag;
                                            selectedCode = memberInfoItemBean.getCode();
                                        }
                                        // Each tap is a refresh, so requestGeneration increases
                                        // and any page still pending for the previous chip is
                                        // ignored.
                                        mRecyclerView.showSwipeRefresh();
                                        loadVideos(true);
                                    }
                                });
                                liveTagLayout.addView(tagView);
                            }
                        }

                    } else {
                        String msg = json.optString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // On a network error the tag row stays as it was, and the empty image is hidden
                // rather than shown.
                mEmptyView.setVisibility(View.GONE);
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    private void fetchVideoPage() {
        // Captured now and compared in both callbacks. For example, tapping chip A (generation 1)
        // and then chip B (generation 2) before A answers makes A's callbacks return at once.
        final int generation = requestGeneration;
        ApiRequests.listTrainVideos(selectedCode, pageIndex, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(logTag, response.toString());
                // Runs for every response of the current generation, so the spinner stops whether
                // the page succeeds or not.
                mRecyclerView.dismissSwipeRefresh();
                mEmptyView.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(response.toString());
                    String msg = json.optString("msg");

                    if (json.optString("status").equals("200")) {
                        JSONObject data = json.getJSONObject("data");
                        StudyVideoDataBean studyVideoBeans = JsonUtil.fromJson(data.toString(), StudyVideoDataBean.class);
                        if (studyVideoBeans != null) {
                            int pageCount = studyVideoBeans.getPageCount();
                            List<StudyVideoBean> list = studyVideoBeans.getList();

                            // Setting this only after page 1 succeeds keeps load-more disabled
                            // while a refresh is pending.
                            if (pageIndex == 1) {
                                canLoadMore = true;
                            }
                            //第一页
                            if (pageIndex == 1 && list != null && list.size() > 0) {

                                mEmptyView.setVisibility(View.GONE);
                            }
                            //空数据
                            if (pageIndex == 1 && list != null && list.size() == 0) {

                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0) {
                                adapter.addAll(list);
                                // With pageCount 3, reaching pageIndex 3 makes 3 >= 3 true, so the
                                // recycler's no-more state is set on the last page.
                                if (pageIndex >= pageCount) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            } else {
                                // An empty later page shows this toast but keeps pageIndex where
                                // it was advanced.
                                showToast("暂无数据");
                            }

                        } else {
                            if (msg != null) {
                                showToast(msg);
                            } else {
                                showToast("暂无数据");
                            }
                        }
                    } else {
                        // A rejected later page steps back. For example, page 3 failing returns
                        // pageIndex to 2, so the next pull-up asks for page 3 again.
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
            public void onErrorResponse(VolleyError error) {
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
                // On a network error on page 1 any rows shown so far are dropped and the empty
                // image is shown, so the screen never mixes stale rows with the error state.
                adapter.clear();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must run before initView, since the bound fields are
        // null until bind runs.
        setContentView(R.layout.default_study_video_recycleview_layout);
        ButterKnife.bind(this);
        showView(main_left_icon);
        setTopTitle("学习视频");
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * @param isRefresh 是否是刷新操作，如果是重新从第一页加载，否则加载下一页
     */
    public void loadVideos(final boolean isRefresh) {

        // Posting keeps the reset and the request in one main-thread turn. It also runs them after
        // the current callback, such as the refresh action or a chip tap, has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A refresh resets pageIndex to 1, disables load-more and raises the generation
                // before clearing the adapter. This way, a late response from the old list cannot
                // be appended after the clear.
                if (isRefresh) {
                    pageIndex = 1;
                    canLoadMore = false;
                    requestGeneration++;
                    adapter.clear();
                    fetchVideoPage();
                } else {
                    fetchVideoPage();
                }
            }
        });
    }
}
