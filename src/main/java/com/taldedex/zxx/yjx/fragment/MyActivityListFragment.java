/*
 * Shows a paged list of activity records from ApiRequests.listActivities in an
 * ActivityListAdapter, ten per page. The refresh action, taps on the empty or no-network image and
 * a "refresh" RefreshMyActivityRecordEvent set pageNum to 1 and bump requestGeneration before
 * calling getData, which sends the request at once. Load-more raises pageNum first. Rows are
 * cleared when a page-1 reply arrives, except on the event path, which clears them immediately.
 * EventBus registration follows the view: it is registered in onCreateView and unregistered in
 * onDestroyView.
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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.ActivityListAdapter;
import com.taldedex.zxx.yjx.entity.ActivityRecordListDataBean;
import com.taldedex.zxx.yjx.eventbus.RefreshMyActivityRecordEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  用于显示接口返回的list
 */

public class MyActivityListFragment extends Fragment{

    @BindView(R.id.assary_recycler_view)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.clinic_empty)
    ImageView mEmptyView;
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;

    private ActivityListAdapter mAdapter;

    private int pageNum=1;
    private int pageSize=10;
    private int pages;
    /**
     * Raised by every refresh, and replies captured under an older value are ignored. Load-more
     * requests keep the current value.
     */
    private int requestGeneration = 0;
    private String TAG = "MyActivityListFragment==";


    private void initView(){
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FCA21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mAdapter = new ActivityListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // The old rows stay on screen until the page-1 reply clears them in onResponse.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum=1;
                requestGeneration++;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum +=1;
                getData();
            }
        });

    }

    private void initData(){
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void getData(){
        final int generation = requestGeneration;
        ApiRequests.listActivities(pageNum, pageSize, new Response.Listener<JSONObject>(){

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
                    String msg= responseJson.getString("msg");
                    String status = responseJson.getString("status");
                    if(status.equals("200")){
                        ActivityRecordListDataBean dataBean = JsonUtil.fromJson(responseJson.getJSONObject("data").toString(),ActivityRecordListDataBean.class);
                        int pages = dataBean.getPages();
                        // Clearing here rather than at refresh time keeps the old rows visible
                        // while the request is pending.
                        if (pageNum==1){
                            mAdapter.clear();
                        }

                        if (dataBean.getList()!=null && dataBean.getList().size()>0){
                            mEmptyView.setVisibility(View.GONE);
                            mAdapter.addAll(dataBean.getList());
                            if(pageNum>=pages){
                                mRecyclerView.UnShowNoMore();
                            }
                        }
                        // The empty image follows the adapter's total contents, so an empty later
                        // page after earlier rows still hides it.
                        if (mAdapter.getDataList().size()>0){
                            mEmptyView.setVisibility(View.GONE);
                        }else{
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Undoes the load-more step so the next attempt asks for the same page
                        // again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast(msg);
                        }
                    }
                } catch (JSONException e) {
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

                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                // A failed first page shows the empty image rather than the no-network one.
                mAdapter.clear();
                mNoNetWorkView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.clinic_empty,R.id.contact_no_network})
    public void onClick(View v){
        // Both images restart from page 1 without showing the swipe indicator, and the current
        // rows remain until the reply arrives.
        switch (v.getId()){
            case R.id.clinic_empty:
            case R.id.contact_no_network:
                pageNum=1;
                requestGeneration++;
                getData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments();
        super.onCreate(savedInstanceState);
    }

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.frag_assary_list, container, false);
        }
        ButterKnife.bind(this, view);
        // Unregistered in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);
        // initView builds a new adapter on every view creation, and initData then loads page 1
        // into it once the view is attached.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     刷新记录列表
     */
    public void onEventMainThread(RefreshMyActivityRecordEvent event){
        // The reversed equals also copes with a null message. This path clears the rows
        // immediately instead of waiting for the reply.
        if("refresh".equals(event.getMsg())){
            mRecyclerView.showSwipeRefresh();
            pageNum=1;
            requestGeneration++;
            mAdapter.clear();
            getData();
        }
    }
}
