/*
 * Shows a paged list of BespeakPatientBean items filtered by a status string from the fragment
 * arguments. Items come from ApiRequests.listBooksByStatus and are appended to a BespeakAdapter
 * inside a pull-to-refresh recycler. The first load, pull-to-refresh and the no-network image all
 * call getData(true), which resets the page, bumps requestGeneration and clears the adapter.
 * Load-more calls getData(false) on the current page. Each callback compares the generation it
 * captured with the current one, so replies that arrive after a newer refresh are ignored. An
 * UpdateSignStatusEvent marks the matching row's sign status as "1".
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.UpdateSignStatusEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.yjx.activity.BespeakActivity;
import com.taldedex.zxx.yjx.adapter.BespeakAdapter;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;
import com.taldedex.zxx.yjx.entity.MyBespeakBean;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBespeakFragment extends Fragment {
    private View mRootView;
    private RefreshRecyclerView mRecyclerView;
    private BespeakAdapter mAdapter;
    private Handler mHandler;
    private SharedPreferenceUtil spt;
    /**
     * Status filter sent with every request; it is the "status" argument, or an empty string when
     * the fragment has no arguments.
     */
    private String mResultStatus;
    /**
     * 1-based page number that loadNewsList reads at the moment it sends the request.
     */
    private int page = 1;
    /**
     * Incremented only by a refresh, which makes replies to earlier requests stale.
     */
    private int requestGeneration = 0;

    ImageView mEmptyView;
    ImageView mNoNetWorkView;

    /**
     * Total page count from the last successful response, compared with page to decide when
     * UnShowNoMore is called.
     */
    private int pages;
    private String TAG = "MyBespeakFragment==";


    private void initView(View mRootView) {
        mAdapter = new BespeakAdapter(getActivity());
        mHandler = new Handler();
        mRecyclerView = (RefreshRecyclerView) mRootView
                .findViewById(R.id.my_bespeak_recycler_view);
        mEmptyView = (ImageView) mRootView.findViewById(R.id.my_bespeak_empty);
        mNoNetWorkView = (ImageView) mRootView.findViewById(R.id.contact_no_network);

        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffE44F98,
                0xff2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity()));

        // 设置adapter
        mRecyclerView.setAdapter(mAdapter);
        // 刷新时的点击事件
        mRecyclerView.setRefreshAction(new Action() {

            @Override
            public void onAction() {
                getData(true);
            }
        });
        // 加载更多时的点击事件
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // getData only posts a delayed runnable, so page++ runs first. For example, page
                // goes from 1 to 2 and the request sent 100 ms later asks for page 2.
                getData(false);
                page++;
            }
        });
        // 第一次加载数据
        mRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
        //重新加载
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

    }

    /**
     * 加载当前页的列表数据
     **/
    private void loadNewsList() {
        // Captured before the asynchronous call so both callbacks can tell whether a refresh
        // happened while the request was in flight.
        final int generation = requestGeneration;
        ApiRequests.listBooksByStatus(spt.getTempUserId(),
                page + "", mResultStatus, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject arg0) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);
                        Log.d(TAG, arg0.toString());
                        try {
                            // Parses a fresh object from the reply's text before reading "status",
                            // "data" and "msg".
                            JSONObject jb = new JSONObject(arg0.toString());
                            String status = jb.getString("status");
                            if (status.equals("200")) {
                                String data = jb.getJSONObject("data").toString();
                                MyBespeakBean bespeakBean = JsonUtil.fromJson(data, MyBespeakBean.class);
                                if (bespeakBean != null) {
                                    pages = bespeakBean.getPages();
                                    List<BespeakPatientBean> bespeakList = bespeakBean.getList();
                                    // The empty image changes only for page 1, so an empty later
                                    // page leaves the rows already loaded on screen.
                                    if (page == 1 && (bespeakList != null && bespeakList.size() > 0)) {
                                        mEmptyView.setVisibility(View.GONE);
                                    }
                                    if (page == 1 && (bespeakList != null && bespeakList.size() == 0)) {
                                        mEmptyView.setVisibility(View.VISIBLE);
                                    }
                                    if (bespeakList != null) {
                                        mAdapter.addAll(bespeakList);
                                        // For example, with pages = 3 the call happens once page 3
                                        // has been appended. It also happens for any page that
                                        // returns no rows.
                                        if (page >= pages) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                        if (bespeakList.size() == 0) {
                                            mRecyclerView.UnShowNoMore();
                                        }

                                    } else {
                                        if (getActivity() != null) {
                                            ((BespeakActivity) getActivity()).showToast("暂无数据");
                                        }
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        ((BespeakActivity) getActivity()).showToast("数据获取失败,请重试");
                                    }
                                }
                            } else {
                                // Steps page back after a non-200 status so the next load-more
                                // asks for the same page again. For example, page 3 fails, page
                                // becomes 2, and load-more raises it back to 3.
                                if (page > 1) {
                                    page--;
                                }
                                String mes = jb.getString("msg");
                                if (getActivity() != null) {
                                    if (mes != null) {
                                        ((BespeakActivity) getActivity()).showToast(mes);
                                    } else {
                                        ((BespeakActivity) getActivity()).showToast("暂无数据");
                                    }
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
                        if (getActivity() != null) {
                            ((BespeakActivity) getActivity()).showToast("数据获取失败,请重试");
                        }
                        // On a network error the list is emptied, page returns to 1 and only the
                        // no-network image stays visible as the retry target.
                        mEmptyView.setVisibility(View.GONE);
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        mAdapter.clear();
                        page = 1;
                    }
                });
    }

    /**
     * Both paths wait 100 ms on mHandler. A refresh resets page to 1, invalidates pending replies
     * and clears the adapter before it loads.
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
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read before super.onCreate, so mResultStatus is set before any view or request exists.
        mResultStatus = bundle != null ? bundle.getString("status") : "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "MyBespeakFragment--oncreateView");
        // The root view is inflated, registered and initialised only once. Later calls return the
        // same view with its adapter and data intact.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.my_bespeak_fragment, container,
                    false);
            spt = ZxxApplication.getInstance().getSpUtil();
            // Registered once with the cached view and unregistered in onDestroy, so events keep
            // reaching the list while its view is recreated.
            EventBus.getDefault().register(this);
            initView(mRootView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register call made when the root view was first created.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scans the adapter's rows for an id equal to the event id. If several rows match, the last
     * match wins. An empty event id matches nothing.
     */
    public void onEventMainThread(UpdateSignStatusEvent event) {
        int clickedPo = -1;
        Log.d(TAG, "onEventMainThread==");
        if ("update".equals(event.getMsg())) {
            String clickedId = event.getId();
            List<BespeakPatientBean> list = mAdapter.getDataList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BespeakPatientBean bespeakPatientBean = list.get(i);
                    if (bespeakPatientBean != null) {
                        String id = bespeakPatientBean.getId();
                        if (!TextUtils.isEmpty(clickedId) && id.equals(clickedId)) {
                            clickedPo = i;
                        }
                    }
                }
            }
            if (clickedPo > -1) {
                // Only the matched row is rebound; the rest of the list is left untouched.
                mAdapter.getDataList().get(clickedPo).setSignStatus("1");
                mAdapter.notifyItemChanged(clickedPo);
            }

        }
    }
}
