/*
 * Shows a paged, pull-to-refresh list of assay records for the memberId from the fragment
 * arguments, fetched by ApiRequests.listHospitalData together with a per-patient flag read from
 * SharedPreferenceUtil. Every load goes through getData, which posts to a Handler: a refresh
 * resets pageNum to 1, bumps requestGeneration and clears the adapter before calling loadNewsList,
 * while load-more only advances pageNum beforehand. A reply is used only if the generation it
 * captured still matches the field. Pull-to-refresh, taps on the empty or no-network image and a
 * "refresh" EventBus message all trigger a refresh.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.HistoryAssayMergeListAdapter;
import com.taldedex.zxx.yjx.entity.AssayListDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshAssayRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssayListFragment extends Fragment {
    @BindView(R.id.assary_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.clinic_empty)
    ImageView mEmptyView;
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;
    private View view;
    private HistoryAssayMergeListAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Bumped by every refresh in getData; load-more keeps it, so only requests started before the
     * latest refresh are discarded.
     */
    private int requestGeneration = 0;
    private String memberId;
    private SharedPreferenceUtil spt;
    private String TAG = "AssayListFragment";
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Null when no arguments were given; used as the patient id both for the request and for
        // the SharedPreferenceUtil flag lookup.
        memberId = (bundle != null ? bundle.getString("memberId") : null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is created again.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_assary_list, container, false);
        }
        ButterKnife.bind(this, view);
        // Registered on the first view creation only and unregistered in onDestroy, so
        // registration does not happen twice in one fragment lifetime.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs on every view creation, building a new adapter and Handler and starting a
        // fresh page-1 load.
        initView();
        return view;
    }

    private void initView() {
        spt = ZxxApplication.getInstance().getSpUtil();
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created in onCreateView on the main thread, so the Runnables posted by getData run there
        // too.
        mHandler = new Handler();
        mAdapter = new HistoryAssayMergeListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pageNum advances before getData posts the request; the callbacks step it back if
                // this page fails.
                pageNum++;
                getData(false);
            }
        });
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }


    private void loadNewsList() {
        String patientId = memberId;
        // For example, a request sent as generation 4 is ignored by both callbacks once a refresh
        // has moved the field to 5.
        final int generation = requestGeneration;
        // The per-patient flag is read at request time, so a change to that setting applies from
        // the next request.
        ApiRequests.listHospitalData(patientId, spt.getIsShowHospitalData(patientId), pageNum, pageSize, new Response.Listener<JSONObject>() {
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
                        AssayListDataBean bean = JsonUtil.fromJson(jb.getJSONObject("data").toString(), AssayListDataBean.class);
                        if (bean != null) {
                            int pages = bean.getPageCount();
                            List list = bean.getList();
                            // The empty image is only updated on page 1: hidden with INVISIBLE,
                            // keeping its space, when rows arrive, shown when the list is empty,
                            // and left as it was when the list is null.
                            if (pageNum == 1 && list != null && list.size() > 0) {
                                mEmptyView.setVisibility(View.INVISIBLE);
                            }
                            if (pageNum == 1 && list != null && list.size() == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0) {
                                // Rows are appended; the page-1 clear already happened in getData
                                // before the request.
                                mAdapter.addAll(list);
                                // For example, pageCount 2 with pageNum 2 calls UnShowNoMore on
                                // the list.
                                if (pageNum >= pages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            ((BaseActivity) getActivity()).showToast("暂无数据");
                        }
                    } else {
                        // Any status other than "200": a later page is stepped back so the next
                        // load-more asks for it again, and the server's msg is shown through the
                        // host, cast to BaseActivity.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ((BaseActivity) getActivity()).showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body shows the empty image without changing pageNum or the rows
                    // already shown.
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
                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                // An error on page 1 clears all rows and shows the empty image, not the no-network
                // one.
                mAdapter.clear();
                mNoNetWorkView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getData(final boolean isRefresh) {
        // Posted with zero delay, so the reset and request run on a later turn of the main loop,
        // not inside the caller.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    // Reset, generation bump and clear happen together, so a late reply to an
                    // older request cannot add rows to the emptied list.
                    pageNum = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        }, 0);
    }

    @OnClick({R.id.clinic_empty, R.id.contact_no_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clinic_empty:
                // Both images do the same: show the refresh indicator and reload page 1.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        getData(true);
                    }
                });
                break;
            case R.id.contact_no_network:
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        getData(true);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers RefreshAssayRecordListEvent here on the main thread; msg must not be null,
     * since equals is called on it, and only "refresh" starts a reload.
     */
    public void onEventMainThread(RefreshAssayRecordListEvent event) {
        LogUtil.logDebug(TAG, "RefreshAssayRecordListEvent--");
        if (event.getMsg().equals("refresh")) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.showSwipeRefresh();
                    getData(true);
                }
            }, 0);
        }

    }
}
