/*
 * Loads comments for the "id" argument through ApiRequests.listComments, 20 per page, into an
 * OpenClassCommentAdapter2 inside a pull-to-refresh list. The first load, pull-to-refresh and a
 * "refresh" RefreshCommentListEvent set pageNum to 1 and bump requestGeneration before calling
 * getData. Load-more increments pageNum first. Callbacks drop replies whose captured generation is
 * out of date. A page-1 reply clears the adapter and scrolls to the top before it appends, and a
 * failed request steps pageNum back. The view is inflated, bound and registered with EventBus only
 * once, then reused.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.eventbus.RefreshCommentListEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.StudyVideoDetailActivity;
import com.taldedex.zxx.yjx.adapter.OpenClassCommentAdapter2;
import com.taldedex.zxx.yjx.entity.CommentBean2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassCommentFragment2 extends Fragment {

    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.default_recycleView_empty)
    ImageView empty_iv;
    @BindView(R.id.contact_no_wline)
    ImageView wline_iv;

    private OpenClassCommentAdapter2 mAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Bumped by every path that restarts from page 1, so replies to older requests are ignored.
     */
    private int requestGeneration = 0;
    /**
     * Replaced by each parsed page and then appended to the adapter; the adapter holds the full
     * list.
     */
    private ArrayList<CommentBean2> list = new ArrayList<>();
    private static final String TAG = "OpenClassCommentFrag";
    private String id;

    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // An empty id is used when the fragment has no arguments.
        id = args != null ? args.getString("id") : "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When a view is cached, binding, event registration and the initial load are all skipped.
        // The view is detached from its old parent and returned.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_comment2, container, false);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initData() {
        // Posted to the recycler so the spinner shows and the load starts after the current UI
        // work.
        mRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffE44F98,
                0xff2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OpenClassCommentAdapter2(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Page is incremented before the request and stepped back if the request fails.
                pageNum++;
                getData();
            }
        });
    }

    public OpenClassCommentAdapter2 getCommentAdapter() {
        return mAdapter;
    }


    /**
     * 从网络获取数据
     */
    public void getData() {
        // Captured before the asynchronous call and compared in both callbacks.
        final int generation = requestGeneration;
        ApiRequests.listComments(id, "1", pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(TAG, arg0.toString());

                mRecyclerView.dismissSwipeRefresh();
                wline_iv.setVisibility(View.GONE);

                LogUtil.logDebug(TAG, arg0.toString());
                try {
                    JSONObject jb = new JSONObject(arg0.toString());
                    String status = jb.getString("status");
                    if (status.equals("200")) {
                        JSONObject datas = jb.getJSONObject("data");
                        // optInt gives 0 when "pages" is missing, so the pageNum >= pageSum check
                        // is then always true.
                        int pageSum = datas.optInt("pages");
                        JSONArray clientArray = datas.getJSONArray("list");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<CommentBean2>>() {
                        }.getType();
                        list = gson.fromJson(clientArray.toString(), listType);
                        // The adapter is cleared when the page-1 reply arrives, not when it is
                        // requested, so old comments stay visible while a refresh is loading.
                        if (pageNum == 1) {
                            setTopScrollToPosition(0);
                            mAdapter.clear();
                        }
                        if (list != null && list.size() > 0) {
                            mAdapter.addAll(list);
                            if (pageNum >= pageSum) {
                                mRecyclerView.UnShowNoMore();
                            }
                        } else {
                            // An empty page calls UnShowNoMore on the adapter, not on the recycler
                            // as the branch above does.
                            mAdapter.UnShowNoMore();
                        }
                        // The empty image follows the adapter's total row count, so an empty later
                        // page does not show it.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For example, load-more to page 3 gets a non-200 status, so pageNum
                        // returns to 2. The toast text comes from "mes", or is empty when that key
                        // is absent.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        empty_iv.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            ((StudyVideoDetailActivity) getActivity()).showToast(jb.optString("mes"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                // A network failure also steps back a load-more page. Page 1 stays at 1, and the
                // adapter keeps its current rows.
                if (pageNum > 1) {
                    pageNum--;
                }
                wline_iv.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    ((StudyVideoDetailActivity) getActivity()).showToast(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    public List<CommentBean2> getDatas() {
        return mAdapter.getDataList();
    }

    // 刷新界面的event
    public void onEventMainThread(RefreshCommentListEvent event) {
        if ("refresh".equals(event.getMsg())) {
            // The event replaces id, so this reload and every later one fetch comments for the new
            // id.
            id = event.getId();
            pageNum = 1;
            requestGeneration++;
            getData();
        }
    }

    /**
     * Uses the same posted path as the first load: spinner, page 1, new generation, then the
     * request.
     */
    public void reloadComments() {
        initData();
    }

    public void setTopScrollToPosition(int p) {
        mRecyclerView.getRecyclerView().scrollToPosition(p);
    }
}
