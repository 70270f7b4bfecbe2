/*
 * Shows the paged comment list of an open class in a pull-to-refresh list, with a total comment
 * count and a praise count. Loads start on first view creation, on swipe refresh, on load-more,
 * through reloadComments, and on RefreshCommentListEvent. Every path calls getData with the shared
 * pageNum: page 1 clears the adapter and later pages append to it. The fragment registers with
 * EventBus when its view is first built and unregisters in onDestroy. The praise count changes
 * only through RefreshCommentFragPraiseEvent.
 */
package com.taldedex.zxx.fragment.openclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthClassroomDetailActivity;
import com.taldedex.zxx.adapter.OpenClassCommentAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.eventbus.RefreshCommentFragPraiseEvent;
import com.taldedex.zxx.eventbus.RefreshCommentListEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>公开课详情-评论</p>
 *
 */

public class OpenClassCommentFragment extends Fragment {
    private final static String TAG = "----http-OpenClassCommentFragment";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.all_comment_num_tv)
    TextView commentNumTV;

    @BindView(R.id.thumbs_up_tv)
    TextView praiseNumTV;

    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    @BindView(R.id.wline_iv)
    ImageView wline_iv;

    /**
     * Page asked for by the next getData call. It starts at 1, refresh paths reset it to 1, and
     * load-more raises it.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private View mView;

    private OpenClassCommentAdapter mAdapter;

    /**
     * Holds only the last parsed page and is replaced on each successful reply; the adapter keeps
     * the accumulated rows.
     */
    private ArrayList<CommentBean> list = new ArrayList<CommentBean>();
    private String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        id = b != null ? b.getString("id") : "";
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached root is detached from its old parent and reused, so registration, setup and
        // the first load run once per instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, mView);
        // Registered once, with the first inflation, and paired with the unregister in onDestroy.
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
        // Posting to the list view defers the spinner and the first request until that view is
        // attached to a window.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                pageNum = 1;
                getData();
            }
        });
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OpenClassCommentAdapter(getActivity());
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
                // The page is advanced before the request; a failed load-more steps pageNum back,
                // and the next attempt asks for the same page again.
                pageNum++;
                getData();
            }
        });
    }

    public OpenClassCommentAdapter getCommentAdapter() {
        return mAdapter;
    }

    public void getData() {
        ZxxRequests.listResourceComments("110001", id, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner stops and the network-error line is hidden on every reply, before
                // any parsing.
                mRecyclerView.dismissSwipeRefresh();
                wline_iv.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("result").equals("200")) {
                        JSONObject model = object.getJSONObject("model");
                        // Missing totals read as 0 through optInt. For example, with totalPages 3,
                        // pages 1 and 2 leave loading open, while a non-empty page 3 calls
                        // UnShowNoMore on the list.
                        int totalPages = model.optInt("totalPages");
                        int totalCount = model.optInt("totalCount");
                        commentNumTV.setText(totalCount + "");
                        JSONArray result = model.getJSONArray("result");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CommentBean>>() {
                        }.getType();
                        list = gson.fromJson(result.toString(), type);
                        // Page 1 is a fresh load: the list scrolls to the top and the adapter is
                        // emptied first, so a refresh replaces rows instead of appending them.
                        if (pageNum == 1) {
                            setTopScrollToPosition(0);
                            mAdapter.clear();
                        }
                        if (list != null && list.size() > 0) {
                            mAdapter.addAll(list);
                            if (pageNum >= totalPages) {
                                mRecyclerView.UnShowNoMore();
                            }
                        } else {
                            mAdapter.UnShowNoMore();
                        }
                        // The empty placeholder depends on the adapter's whole accumulated list,
                        // not just this page.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page 1 is never decremented. The toast shows the server's "mes" text,
                        // and the cast requires the host activity to be a
                        // HealthClassroomDetailActivity.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null) {
                            ((HealthClassroomDetailActivity) getActivity()).showToast(object.optString("mes"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.dismissSwipeRefresh();
                if (pageNum > 1) {
                    pageNum--;
                }
                // The error line shown here is hidden again by the next reply that reaches the
                // success listener.
                wline_iv.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    ((HealthClassroomDetailActivity) getActivity()).showToast(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    public List<CommentBean> getDatas() {
        return mAdapter.getDataList();
    }


    /**
     * EventBus calls this on the main thread because of its onEventMainThread name. A "refresh"
     * message switches to the event's course id and reloads page 1 without showing the spinner.
     */
    public void onEventMainThread(RefreshCommentListEvent event) {
        if ("refresh".equals(event.getMsg())) {
            id = event.getId();
            pageNum = 1;
            getData();
        }
    }

    /**
     * Unlike the event handler, this path shows the swipe-refresh spinner before reloading page 1.
     */
    public void reloadComments() {
        initData();
    }

    public void setTopScrollToPosition(int postion) {
        mRecyclerView.getRecyclerView().scrollToPosition(postion);
    }

    /**
     * Only a "refresh" message updates the praise count, using the event's value as given.
     */
    public void onEventMainThread(RefreshCommentFragPraiseEvent event) {
        if ("refresh".equals(event.getMsg())) {
            praiseNumTV.setText(event.getPraiseNum());

        }
    }
}
