/*
 * Lists records fetched through ApiRequests.listOutpatientRecords for the payStatus and status
 * arguments, twenty rows per page, in a MobileClinicHistoryAdapter. The first display,
 * pull-to-refresh and a tap on the no-network image call getData(true). After 100 ms it resets
 * page to 1, clears the adapter and bumps requestGeneration, then requests. Load-more asks for the
 * next page, and replies whose captured generation is no longer current are ignored. The root
 * view, adapter and listeners are built once and reused when the fragment's view is recreated.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.yjx.activity.MobileClinicHistoryActivity;
import com.taldedex.zxx.yjx.adapter.MobileClinicHistoryAdapter;
import com.taldedex.zxx.yjx.entity.MobileClinicHistoryBean;
import com.taldedex.zxx.yjx.entity.MobileClinicHistoryListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下预约－就诊记录 fragment
 */

public class MobileClinicHistoryFragment extends Fragment {
    /**
     * payStatus and status come from the arguments, or "" when there are none. They are sent with
     * every request and handed to the adapter.
     */
    private String mPayStatus;
    private String mStatus;
    ImageView mEmptyView;
    ImageView mNoNetWorkView;
    private RefreshRecyclerView mRecyclerView;
    /**
     * Total page count from the last successful reply, compared with page to decide when to call
     * UnShowNoMore.
     */
    private int pages;
    private Handler mHandler;
    private MobileClinicHistoryAdapter mAdapter;
    private int page=1;
    /**
     * Bumped only by a refresh, and a reply captured under an older value is dropped.
     */
    private int requestGeneration = 0;
    private String TAG="MobileClinicHistoryFragment==";

    private SharedPreferenceUtil spt;
    public MobileClinicHistoryFragment() {
        // Required empty public constructor
    }

    private void initView(View mRootView){
        mHandler=new Handler();
        mRecyclerView = (RefreshRecyclerView)mRootView.findViewById(R.id.mobile_clinic_history_recycler_view);
        mEmptyView = (ImageView)mRootView.findViewById(R.id.mobile_clinic_history_empty);
        mNoNetWorkView=(ImageView)mRootView.findViewById(R.id.contact_no_network) ;

        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FCA21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mAdapter must already exist here, and onCreateView creates it just before calling
        // initView.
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
                // getData only posts its work 100 ms ahead, so page++ runs first and the request
                // carries the new page. From page 1, load-more asks for page 2.
                getData(false);
                page++;

            }
        });

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    private void loadNewsList(){

        final int generation = requestGeneration;
        // page is sent as a string with a fixed size of "20", and the user id comes from the
        // shared preferences.
        ApiRequests.listOutpatientRecords(spt.getTempUserId(),page+"", "20",mPayStatus,mStatus,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                Log.d(TAG,response.toString());
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    String status = responseJson.getString("status");
                    if(status.equals("200")){
                        MobileClinicHistoryListBean listBean = JsonUtil.fromJson(responseJson.getJSONObject("data").toString(),MobileClinicHistoryListBean.class);
                        if (listBean!=null){
                            pages = listBean.getPages();
                            List<MobileClinicHistoryBean> list  = listBean.getList();

                            if (page==1 && list!=null && list.size()>0){
                                mEmptyView.setVisibility(View.GONE);
                            }
                            if (page==1 &&list!=null&&list.size()==0){
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (list != null && list.size() > 0){
                                mAdapter.addAll(list);
                                // With pages 4, the fourth page gives page 4 >= 4, so UnShowNoMore
                                // is called.
                                if(page>=pages){
                                    mRecyclerView.UnShowNoMore();
                                }
                                if(list.size()==0){
                                    mRecyclerView.UnShowNoMore();
                                }
                            }else{
                                getActivity();
                            }
                        }else{
                            if (getActivity()!=null){
                                ((MobileClinicHistoryActivity) getActivity()).showToast("数据获取失败,请重试");
                            }

                        }
                    }else{
                        // Undoes the load-more step so the next attempt asks for the same page
                        // again; msg is read only in this branch.
                        if (page > 1) {
                            page--;
                        }
                        String msg = responseJson.getString("msg");
                        if (getActivity()!=null && msg!=null)
                        ((MobileClinicHistoryActivity) getActivity()).showToast(msg);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, and the swipe indicator was already
                    // dismissed above.
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                if (getActivity()!=null){
                    ((MobileClinicHistoryActivity) getActivity()).showToast("数据获取失败,请重试");
                }

                // A network failure shows the no-network image instead of the empty one, drops all
                // rows and restarts paging at page 1.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mAdapter.clear();
                page = 1;

            }
        });
    }

    public void getData(final boolean mIsRefreshOrLoadMore) {
        // The 100 ms delay postpones the request. For a refresh, the page reset, the adapter clear
        // and the generation bump all happen inside the posted work.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsRefreshOrLoadMore) {
                    page = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();

                } else {
                    loadNewsList();
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments both filters become "", not null.
        mPayStatus = args != null ? args.getString("payStatus") : "";
        mStatus=args != null ? args.getString("status") : "";
        super.onCreate(savedInstanceState);
    }

    private View mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG,"MobileClinicHistoryFragment--oncreateView");
        // Only the first call inflates, builds the adapter and runs initView, so a recreated view
        // keeps its rows and does not refresh by itself.
        if(mRootView == null){
            mRootView = inflater.inflate(R.layout.mobile_clinic_history_fragment,container,false);
            spt = ZxxApplication.getInstance().getSpUtil();
            mAdapter=new MobileClinicHistoryAdapter(getActivity(),mStatus,mPayStatus);
            initView(mRootView);
        }
        // reuse the cached root view: detach it from its old parent first
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if(parent!=null){
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
