/*
 * Shows a paged list of hospital visit records for one member, fetched through
 * ApiRequests.listHospitalVisits and appended to a HistoryCheckMergeListAdapter inside a
 * pull-to-refresh RecyclerView. The first display, pull-to-refresh, taps on the empty or
 * no-network image and a "refresh" RefreshCheckRecordListEvent all call getData(true), which
 * resets pageNum to 1, clears the adapter and bumps requestGeneration before requesting. Load-more
 * raises pageNum and calls getData(false). Both Volley callbacks compare the generation they
 * captured with requestGeneration and ignore stale replies, then update the rows, the two images
 * and pageNum.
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.CheckAssayHistoryRecordActivity;
import com.taldedex.zxx.yjx.adapter.HistoryCheckMergeListAdapter;
import com.taldedex.zxx.yjx.entity.CheckListDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshCheckRecordListEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 *
 *  用于显示接口返回的list
 */

public class CheckListFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.assary_recycler_view)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.clinic_empty)
    ImageView mEmptyView;

    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;

    private HistoryCheckMergeListAdapter mAdapter;

    private Handler mHandler;
    /**
     * 1-based page sent to the server. A refresh resets it to 1 and load-more raises it before the
     * request. A non-200 reply on a later page steps it back, so the next load-more asks for the
     * same page, and a network error resets it to 1.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Raised only by a refresh, and each request captures it. A reply that arrives after a newer
     * refresh has started is dropped, while load-more keeps the value, so consecutive page
     * requests are all accepted.
     */
    private int requestGeneration = 0;
    private String TAG = "CheckListFragment==";
    /**
     * Set from the "memberId" argument in onCreate, and null when there are no arguments.
     */
    private String memberId;


    private SharedPreferenceUtil spt;

    /**
     * Runs on every view creation, so each one gets a new adapter and Handler and starts a fresh
     * refresh. The no-argument Handler uses the calling thread's looper, here the main thread.
     */
    private void initView(){
        spt = ZxxApplication.getInstance().getSpUtil();
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FCA21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HistoryCheckMergeListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mHandler = new Handler();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum += 1;
                getData(false);
            }
        });

        // View.post waits until the view is attached, so the swipe indicator can be shown for the
        // first load.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    private void loadNewsList() {
        // Captured before the call so that both callbacks can tell whether a refresh has started
        // since.
        final int generation = requestGeneration;
        ApiRequests.listHospitalVisits(memberId, spt.getIsShowHospitalData(memberId), pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    // msg is read before status, so a reply without a "msg" key throws and ends in
                    // the catch, which shows the empty image.
                    String msg = responseJson.getString("msg");
                    String status = responseJson.getString("status");
                    if(status.equals("200")){
                        CheckListDataBean dataBean = JsonUtil.fromJson(responseJson.getJSONObject("data").toString(),CheckListDataBean.class);
                        if (dataBean!=null){
                            int pageCount=dataBean.getPageCount();
                            List list  = dataBean.getList();
                            // The empty image is only decided on the first page; an empty later
                            // page leaves it as it was.
                            if (pageNum==1 && list!=null && list.size()>0){
                                mEmptyView.setVisibility(View.INVISIBLE);
                            }
                            if (pageNum==1 &&list!=null&&list.size()==0){
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0){
                                mAdapter.addAll(list);
                                // With pageCount 3, the third page gives pageNum 3 >= 3, so
                                // UnShowNoMore is called after its rows are added.
                                if(pageNum>=pageCount){
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        }else{
                            ((CheckAssayHistoryRecordActivity) getActivity()).showToast("暂无数据");
                        }
                    }else{
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ((CheckAssayHistoryRecordActivity) getActivity()).showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                // A network failure drops all shown rows and restarts paging, whichever page was
                // requested.
                mAdapter.clear();
                pageNum = 1;
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        });
    }

    public void getData(final boolean mIsRefreshOrLoadMore) {
        // Even with a zero delay the work is queued on the handler and runs after the current
        // callback returns. For a refresh, the pageNum reset, the adapter clear and the generation
        // bump happen together before the request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsRefreshOrLoadMore) {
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

    @Override
    @OnClick({R.id.clinic_empty,R.id.contact_no_network})
    public void onClick(View v){
        switch (v.getId()){
            // Both images lead to the same full refresh, and the binding class routes their clicks
            // here.
            case R.id.clinic_empty:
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
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Read before super.onCreate. Missing arguments leave memberId null, which is still passed
        // to the request.
        memberId = args != null ? args.getString("memberId") : null;
        super.onCreate(savedInstanceState);
    }

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations, but it is bound again and initView
        // runs again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_assary_list, container, false);
        }
        ButterKnife.bind(this, view);
        // Unregistered only in onDestroy, so a later view creation skips registering while the
        // first registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
    刷新记录列表
     */
    public void onEventMainThread(RefreshCheckRecordListEvent event){
        // EventBus delivers this on the main thread because of the onEventMainThread name. Only
        // the message "refresh" triggers a reload, and the post lets the swipe indicator show
        // first.
        LogUtil.logDebug(TAG,"RefreshCheckRecordListEvent--");
        if(event.getMsg().equals("refresh")){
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
