/*
 * Shows a paged, pull-to-refresh list of activity records fetched by
 * ApiRequests.listMemberActivities, filtered by the "query" string from the fragment arguments.
 * Pull-to-refresh, load-more, taps on the empty or no-network image and a "refresh" message on
 * EventBus all lead to getData, which requests page pageNum of size pageSize. Every reset to page
 * 1 bumps requestGeneration, and each callback compares it with the generation captured when its
 * request was sent, so replies to superseded requests are dropped. Page-1 results replace the
 * adapter contents, later pages append, and pageNum is stepped back when a later page fails.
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
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.ActivityRecordActivity;
import com.taldedex.zxx.yjx.adapter.ActivityListAdapter;
import com.taldedex.zxx.yjx.entity.ActivityRecordListDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshActivityRecordEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动记录列表
 */
public class ActivityListFragment extends Fragment {
    @BindView(R.id.assary_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.clinic_empty)
    ImageView mEmptyView;
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;
    private View view;
    private ActivityListAdapter mAdapter;
    private String mTypeFlag;

    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Incremented on each reset to page 1; load-more leaves it alone, so a load-more reply still
     * in flight when a refresh starts is ignored.
     */
    private int requestGeneration = 0;

    private String TAG = "ActivityListFragment==";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Null when no arguments were supplied; passed unchanged as the filter to every list
        // request.
        mTypeFlag = (bundle != null ? bundle.getString("query") : null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field and reused when the fragment's view is created
        // again; ButterKnife binds to it each time.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_assary_list, container, false);
        }
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each created view has one matching
        // registration.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ActivityListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-to-refresh restarts at page 1 and bumps the generation; the adapter itself
                // is cleared only when the page-1 reply arrives.
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // The page advances before the request and is stepped back if the request
                // fails.
                pageNum++;
                getData();
            }
        });
    }

    private void initData() {
        // Posted to the view so the indicator and first request run on the main thread after
        // onCreateView has returned; this first load uses pageNum 1 and the current generation.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // Captured per request; for example, a request sent as generation 2 is dropped by its
        // callbacks if a refresh has since moved the field to 3.
        final int generation = requestGeneration;
        ApiRequests.listMemberActivities(mTypeFlag, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jb = new JSONObject(response.toString());
                    String msg = jb.getString("msg");
                    String status = jb.getString("status");
                    if (status.equals("200")) {
                        ActivityRecordListDataBean dataBean = JsonUtil.fromJson(jb.getJSONObject("data").toString(), ActivityRecordListDataBean.class);
                        int pages = dataBean.getPages();
                        // Clearing happens on arrival, so the old rows stay visible until page-1
                        // data comes back.
                        if (pageNum == 1) {
                            mAdapter.clear();
                        }
                        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mAdapter.addAll(dataBean.getList());
                            // Once pageNum reaches the page count, e.g. page 3 of 3, UnShowNoMore
                            // is called on the list; an empty page never reaches this check.
                            if (pageNum >= pages) {
                                mRecyclerView.UnShowNoMore();
                            }
                        }
                        // The empty image follows the total rows held, not this page alone, so an
                        // empty later page leaves it hidden.
                        if (mAdapter.getDataList().size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any status other than "200" is a failure: a later page is stepped back
                        // so the next load-more asks for it again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // The server's msg is shown only when the host is ActivityRecordActivity;
                        // other hosts show nothing.
                        if (getActivity() instanceof ActivityRecordActivity) {
                            ((ActivityRecordActivity) getActivity()).showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body shows the empty image but leaves pageNum and the rows
                    // already shown unchanged.
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                // A network error on page 1 clears the rows and shows the no-network image; a
                // failed load-more keeps the rows already shown and steps pageNum back.
                if (pageNum == 1) {
                    mAdapter.clear();
                    mNoNetWorkView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    pageNum--;
                }
            }
        });
    }

    @OnClick({R.id.clinic_empty, R.id.contact_no_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clinic_empty:
            case R.id.contact_no_network:
                // Tapping either image reloads page 1 like pull-to-refresh, but without showing
                // the refresh indicator.
                pageNum = 1;
                requestGeneration++;
                getData();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for RefreshActivityRecordEvent; only msg "refresh"
     * acts, and unlike pull-to-refresh the rows are cleared at once, before the reply.
     */
    public void onEventMainThread(RefreshActivityRecordEvent event) {
        String msg = event.getMsg();
        if ("refresh".equals(msg)) {
            mRecyclerView.showSwipeRefresh();
            pageNum = 1;
            requestGeneration++;
            mAdapter.clear();
            getData();
        }
    }
}
