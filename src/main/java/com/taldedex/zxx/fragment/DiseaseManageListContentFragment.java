/*
 * Shows a paged list of channel content for one category, with empty and no-network images that
 * ButterKnife binds and that reload the list when tapped. The category and channel come from the
 * fragment arguments in onCreate, where EventBus is also registered, and onDestroy unregisters it;
 * one event handler reloads the list and the other updates one row's view count. Every load goes
 * through getData, which after a 100 ms delay either starts again at page 1 (raising
 * requestGeneration and clearing the adapter) or fetches the current pageNum. loadNewsList
 * captures the generation when it sends, and its listeners drop replies from an older generation.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.taldedex.zxx.activity.DiseaseMangeListActivity;
import com.taldedex.zxx.adapter.DiseaseManageContentAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.entity.HealthConsultDataBean;
import com.taldedex.zxx.eventbus.HomeIndexRefreshEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病管理页面fragment
 */
public class DiseaseManageListContentFragment extends Fragment {
    private static final String TAG = "DiseaseManageListContentFrag--";

    // 列表
    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;

    private DiseaseManageContentAdapter mAdapter;

    /**
     * Both stay null when no arguments were given; categoryCode also decides which
     * UpdateItemCountEvent messages this fragment applies.
     */
    private String channelId;
    private String categoryCode;


    // 页面
    private int pageNum = 1;
    //刷新批次，刷新前发出的请求结果将被丢弃
    private int requestGeneration = 0;
    private int pageSize = 10;
    /**
     * Created in initView on the main thread; every getData run is posted through it.
     */
    private Handler mHandler;

    /**
     * Inflated once and reused, but initView still runs on each onCreateView, so the handler,
     * adapter and actions are rebuilt and page 1 is loaded again.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            categoryCode = getArguments().getString("categoryCode");
            channelId = getArguments().getString("channelId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logErrorWithCaller("categoryCode-----", categoryCode);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (view == null) {
            view = inflater.inflate(R.layout.default_recycleview_layout, container, false);
        }
        // Binding runs on every call, including when the cached view is reused.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mHandler = new Handler();
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        if (getActivity() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (getActivity() != null) {
            mAdapter = new DiseaseManageContentAdapter(getActivity(), categoryCode);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        // Load-more raises pageNum before it fetches, and the error and failed-result paths undo
        // this if that page fails.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum++;
                getData(false);
            }
        });
        // Posted so the spinner and the first load start after the list is attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });

    }


    private void loadNewsList() {
        // The generation is captured at send time; a refresh raises requestGeneration, so this
        // reply is then ignored. For example, a request sent at 2 gets its reply after a refresh
        // has made it 3, and since 2 ≠ 3 the reply is dropped.
        final int generation = requestGeneration;
        ZxxRequests.listChannelContent(channelId, categoryCode, pageNum,
                pageSize, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration || getActivity() == null) {
                            return;
                        }

                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);

                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            if (json.getString("result").equals("200")) {
                                JSONObject modelJson = json.getJSONObject("model");
                                // A null result from JsonUtil shows a retry toast and leaves the
                                // list unchanged.
                                HealthConsultDataBean dataBean = JsonUtil.fromJson(modelJson.toString(), HealthConsultDataBean.class);
                                if (dataBean != null) {
                                    int totalPages = dataBean.getPageCount();
                                    List<HealthConsultBean> dataList = dataBean.getResult();

                                    // The empty image is decided only on page 1: it shows for an
                                    // empty list and hides for a non-empty one, while a null list
                                    // leaves it as it was.
                                    if (pageNum == 1&&dataList!=null&&dataList.size()>0) {
                                    mEmptyView.setVisibility(View.GONE);
                                } else if (pageNum == 1&&dataList!=null&&dataList.size()==0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                                    // Rows are appended; the refresh path has already cleared the
                                    // adapter for page 1, so no clear is needed here.
                                    if(dataList!=null&&dataList.size()>0){
                                        mAdapter.addAll(dataList);
                                        if (pageNum >= totalPages) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    }
                                }else {
                                    ((DiseaseMangeListActivity)getActivity()).showToast("数据获取失败,请重试");
                                }
                            } else {
                                // A failed result on a later page steps pageNum back so that the
                                // next load-more asks for the same page again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                // When msg is missing, getString throws JSONException and the
                                // catch logs it without showing a toast.
                                String msg = json.getString("msg");
                                if(msg!=null){
                                    ((DiseaseMangeListActivity)getActivity()).showToast(msg);
                                }else {
                                    ((DiseaseMangeListActivity)getActivity()).showToast("暂无数据");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (generation != requestGeneration || getActivity() == null) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        ((DiseaseMangeListActivity)getActivity()).showToast(getResources().getString(R.string.no_network));
                        // A failed later page keeps what is shown and steps pageNum back.
                        if (pageNum > 1) {
                            pageNum--;
                            return;
                        }
                        // A failed page 1 shows only the no-network image and empties the list.
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mAdapter.clear();
                    }
                });
    }

    /**
     * 获取列表数据
     *
     * @param flag true:下拉刷新 false：上拉加载更多
     */
    public void getData(final boolean flag) {
        // Every load waits 100 ms on the main handler, so the refresh action and the click and
        // event handlers all run the same delayed path.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset comes first: pageNum returns to 1 and requestGeneration rises before
                // the clear, so a reply still in flight is dropped and cannot refill the cleared
                // list.
                if (flag) {
                    pageNum = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        }, 100);

    }

    /**
     * Bound to R.id.empty and R.id.network; a click on either reloads.
     */
    @OnClick({R.id.empty, R.id.network})
    public void onClick(View view) {
        // Both images start the same reload from page 1, with the spinner shown.
        switch (view.getId()) {
            case R.id.network:
            case R.id.empty:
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
        // Pairs with the register in onCreate, so neither handler runs after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 全局刷新
     *
     * @param event 刷新事件
     */
    public void onEventMainThread(HomeIndexRefreshEvent event) {
        // Only the message "refresh" reloads the list; others are ignored.
        if ("refresh".equals(event.getMsg())) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.showSwipeRefresh();
                    getData(true);
                }
            });
        }
    }

    /**
     * 更新阅读数
     *
     * @param event 阅读数更新事件
     */
    public void onEventMainThread(UpdateItemCountEvent event) {
        // Without a category no event can match, so the event is ignored.
        if (TextUtils.isEmpty(categoryCode)) return;
        if (categoryCode.equals(event.getType())) {
            int position = event.getPosition();
            // -1 means no row; any other value indexes the adapter's data list and must be within
            // it, or get throws IndexOutOfBoundsException.
            if (position != -1) {
                HealthConsultBean bean = mAdapter.getDataList().get(position);
                // An empty reading keeps the old count, but the row is still redrawn.
                if (!TextUtils.isEmpty(event.getReading())) {
                    bean.setViewNum(event.getReading());
                }
                mAdapter.notifyItemChanged(position);
            }
        }

    }

}
