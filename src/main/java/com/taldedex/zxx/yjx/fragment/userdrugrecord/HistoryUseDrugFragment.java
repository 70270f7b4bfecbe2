/*
 * Shows a member's history of medication records as a paged list in a RefreshRecyclerView, with
 * memberId and type taken from the arguments. Every load goes through getData, which posts the
 * work on a Handler; a refresh resets pageNum to 1, bumps requestGeneration and clears the
 * adapter, while load-more raises pageNum first. Each request remembers the generation it started
 * in, and replies from an older generation are dropped. Refreshes start after the first layout, on
 * a tap on the empty or no-network image, and on a "refresh" EventBus event; the fragment
 * registers in onCreateView and unregisters in onDestroyView.
 */
package com.taldedex.zxx.yjx.fragment.userdrugrecord;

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
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.UseDrugRecordNewActivity;
import com.taldedex.zxx.yjx.adapter.UseDrugHistoryRecordAdapter;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordDataBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordDataParentBean;
import com.taldedex.zxx.yjx.eventbus.HistoryUseDrugRecordListRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryUseDrugFragment extends Fragment {

    private View view;
    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;

    private UseDrugHistoryRecordAdapter mAdapter;

    /**
     * Holds only the rows of the most recent page, not everything shown.
     */
    private ArrayList<UseDrugRecordBean> list;
    private String memberId;
    /**
     * 1-based page index of the next or current request; it is set back to 1 on refresh.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Raised on each refresh so that replies to requests started before it are ignored.
     */
    private int requestGeneration = 0;
    /**
     * Total page count reported by the server, used to tell when the last page has been reached.
     */
    private int pages;
    private Handler mHandler;
    private String TAG="HistoryUseDrugFragment==";

    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.noNetwork)
    ImageView mNoNetWorkView;
    private UseDrugRecordNewActivity mContext;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments memberId and type stay null.
        memberId=bundle!=null?bundle.getString("memberId"):null;
        type=bundle!=null?bundle.getString("type"):null;
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(TAG,"HistoryUseDrugFragment---onCreate-");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
            view = inflater.inflate(R.layout.default_recycleview_fragment, container, false);
        }
        mContext= (UseDrugRecordNewActivity) getActivity();
        ButterKnife.bind(this,view);
        // Registration happens on every view creation and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // A Handler built with no arguments uses the current thread's Looper, here the main
        // thread, so getData's work runs there.
        mHandler = new Handler();

        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UseDrugHistoryRecordAdapter(mContext,type);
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
                // The page number is increased before the request and is stepped back if the
                // request fails.
                pageNum++;
                getData(false);
            }
        });
        // Posting to the view defers the first refresh until the view has been attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    private void loadNewsList() {
        // Example: page 2 is requested in generation 1, then a refresh moves to generation 2; the
        // late page-2 reply still carries 1 and is discarded.
        final int generation = requestGeneration;
        ApiRequests.listMedicineRecords(memberId, pageNum, pageSize, "10050030030000001", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                // A reply that arrives after the fragment has left its activity is dropped before
                // any view is touched.
                if (getActivity() == null) {
                    return;
                }
                //停止刷新数据
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                JSONObject jsonObject;
                LogUtil.logDebug(TAG,response.toString());
                try {
                    jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        // With optJSONObject a missing "data" gives null, which is handled like a
                        // body that could not be parsed.
                        JSONObject object = jsonObject.optJSONObject("data");
                        UseDrugRecordDataParentBean parentBean= object == null ? null : JsonUtil.fromJson(object.toString(),UseDrugRecordDataParentBean.class);
                        if (parentBean == null) {
                            ((UseDrugRecordNewActivity) getActivity()).showToast("数据获取失败");
                            return;
                        }
                        UseDrugRecordDataBean dataBean = parentBean.getPageInfo();
                        if (dataBean != null) {
                            pages = dataBean.getPages();
                            list = dataBean.getList();
                            // On the first page an empty result shows the empty image; on later
                            // pages an empty result leaves what is already shown.
                            if (pageNum == 1) {
                                if (list == null || list.size() <= 0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.UnShowNoMore();
                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                            }
                            if (list != null && list.size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                                mAdapter.addAll(list);
                                // With pages = 3, the call is made once the reply for pageNum 3
                                // has been added.
                                if (pageNum >= pages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A non-200 reply for a later page steps pageNum back, so the next
                        // load-more asks for the same page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                        ((UseDrugRecordNewActivity) getActivity()).showToast(msg);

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
                // A failed later page keeps what is shown and steps pageNum back; a failed first
                // page drops the rows.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                mAdapter.clear();
                mNoNetWorkView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Load-more leaves the generation unchanged, so its reply is only discarded if a refresh
     * starts while it is still in flight.
     */
    public void getData(final boolean isRefresh) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    pageNum = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        });
    }


    /**
     * Both placeholder images trigger a full refresh with the swipe indicator shown.
     */
    @OnClick({R.id.empty,R.id.noNetwork})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.empty:
            case R.id.noNetwork:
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

    /**
     * 收到刷新事件后重新加载历史用药记录列表
     */
    public void onEventMainThread(HistoryUseDrugRecordListRefreshEvent event) {
        LogUtil.logDebug(TAG,"HistoryUseDrugRecordListRefreshEvent---");
        if ("refresh".equals(event.getMsg())) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getData(true);
                }
            });
        }
    }
}
