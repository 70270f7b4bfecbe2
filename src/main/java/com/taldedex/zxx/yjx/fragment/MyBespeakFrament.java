/*
 * Shows one status-filtered page of the user's visit bookings in a pull-to-refresh list and
 * appends further pages on load-more. Refresh and load-more actions call getData, which after a
 * short delay runs loadNewsList; that sends the request and fills the shared adapter. The fields
 * page, pages and requestGeneration are shared between the scroll actions and the response
 * callbacks. A request generation counter makes callbacks from requests sent before the latest
 * refresh do nothing. Events received through EventBus mark a matching booking as signed in place,
 * without reloading the list.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import com.taldedex.zxx.api.ApiRequests;
import android.os.Handler;
import android.text.TextUtils;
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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.UpdateSignStatusEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.yjx.adapter.BespeakAdapter;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;
import com.taldedex.zxx.yjx.entity.MyBespeakBean;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约就诊我的预约列表
 */
public class MyBespeakFrament extends Fragment {

    private RefreshRecyclerView mRecyclerView;
    ImageView mEmptyView;
    ImageView mNoNetWorkView;

    private View mRootView;
    /**
     * Page number of the next request, starting at 1; a refresh resets it to 1, and a network
     * error also resets it to 1.
     */
    private int page = 1;
    /**
     * Raised on each refresh; each request captures its value so that responses from earlier
     * generations can be ignored.
     */
    private int requestGeneration = 0;
    private BespeakAdapter mAdapter;
    private Handler mHandler;
    /**
     * Total page count reported by the last successful response; it is compared with page to
     * decide when to call UnShowNoMore.
     */
    private int pages;
    /**
     * Status filter sent with every list request, taken from the fragment arguments.
     */
    private String mResultStatus;
    private SharedPreferenceUtil spt;
    private String TAG = "MyBespeakFrament==";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the filter is an empty string, not null, so the request always gets a
        // status value.
        mResultStatus = getArguments() != null ? getArguments().getString("status") : "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "MyBespeakFrament--oncreateView");
        // The inflated root is kept across onCreateView calls, so EventBus registration and
        // initView happen only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.my_bespeak_fragment, container, false);
            spt = ZxxApplication.getInstance().getSpUtil();
            // 注册事件监听
            EventBus.getDefault().register(this);
            initView(mRootView);
        }
        // A cached root may still be attached to the container from an earlier view, and a view
        // with a parent cannot be returned again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initView(View view){
        mAdapter = new BespeakAdapter(getActivity());
        // The Handler is created on the main thread here, so the delayed loads in getData and the
        // adapter updates they cause run on the UI thread.
        mHandler = new Handler();

        mRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.my_bespeak_recycler_view);
        mEmptyView = (ImageView) view.findViewById(R.id.my_bespeak_empty);
        mNoNetWorkView = (ImageView) view.findViewById(R.id.contact_no_network);
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);//刷新事件
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                getData(false);//加载更多事件
                // This runs right away, while getData waits 300 ms before reading page, so the
                // load-more request asks for the next page. For example, with page 1 loaded, the
                // request goes out for page 2.
                page += 1;
            }
        });
        // Posting defers the first refresh until the view is attached, so the swipe indicator can
        // be shown before data loads.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
        // The no-network image doubles as a retry button that starts a full refresh.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    /**
     * A refresh resets page to 1, starts a new generation and empties the adapter before loading.
     * Load-more keeps the existing rows and the generation. Both wait 300 ms on the main thread.
     */
    public void getData(final boolean isRefresh) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        }, 300);
    }

    private void loadNewsList() {
        // Captured when the request is sent; the callbacks compare it with the current generation
        // so that a slow response arriving after a newer refresh is dropped.
        final int generation = requestGeneration;
        ApiRequests.listBooksByStatus(spt.getTempUserId(), page+"", mResultStatus,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);
                        Log.d(TAG,response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.getString("status").equals("200")) {
                                MyBespeakBean userBespeakBean = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), MyBespeakBean.class);
                                if (userBespeakBean != null) {
                                    // The empty placeholder is toggled only for page 1, so an
                                    // empty later page leaves the existing rows and placeholder
                                    // state as they are.
                                    pages = userBespeakBean.getPages();
                                    List<BespeakPatientBean> list = userBespeakBean.getList();
                                    if (page == 1 && list != null && list.size() > 0) {
                                        mEmptyView.setVisibility(View.GONE);
                                    }
                                    if (page == 1 && list != null && list.size() == 0) {
                                        mEmptyView.setVisibility(View.VISIBLE);
                                    }

                                    if (list != null) {
                                        mAdapter.addAll(list);
                                        // Once the last known page, or an empty page, is reached,
                                        // UnShowNoMore is called on the list.
                                        if (page >= pages) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                        if (list.size() == 0) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    } else {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).showToast("暂无数据");
                                        }
                                    }
                                }else {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).showToast("数据获取失败,请重试");
                                    }
                                }
                            }else {
                                // A non-200 status rolls page back by one, so the next load-more
                                // asks for the same page again. Page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                String msg = jsonObject.getString("msg");
                                if (getActivity()!=null) {
                                    if (msg != null) {
                                        ((BaseActivity) getActivity()).showToast(msg);
                                    } else {
                                        ((BaseActivity) getActivity()).showToast("暂无数据");
                                    }
                                }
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
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast("数据获取失败,请重试");
                        }
                        // A network failure clears all rows and resets paging, so the retry image
                        // starts again from page 1.
                        mEmptyView.setVisibility(View.GONE);
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        mAdapter.clear();
                        page = 1;
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Unregistering here matches the single registration made when the root view was first
        // inflated.
        super.onDestroy();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }

    // 接收到分发到事件
    public void onEventMainThread(UpdateSignStatusEvent event) {
        Log.d(TAG,"onEventMainThread==");
        // Only events whose message is "update" are handled; any other message is ignored.
        String msg = event.getMsg();
        if ("update".equals(msg)) {
            //更新数据列表
            String id = event.getId();
            List<BespeakPatientBean> dataList = mAdapter.getDataList();
            // Stays -1 when nothing matches or when the event id is empty. If several rows share
            // the id, the loop keeps the last match.
            int pos = -1;
            if (dataList!=null) {
                for (int i = 0;i<dataList.size();i++){
                    BespeakPatientBean bespeakPatientBean = dataList.get(i);
                    if (bespeakPatientBean!=null){
                        String postid = bespeakPatientBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            if (postid.equals(id)) {
                                pos = i;
                            }
                        }
                    }
                }
            }
            if (pos > -1) {
                // Only the matched row's sign status is set to "1" and redrawn, so scroll position
                // and the other rows stay as they are.
                mAdapter.getDataList().get(pos).setSignStatus("1");
                mAdapter.notifyItemChanged(pos);
            }
        }
    }

}
