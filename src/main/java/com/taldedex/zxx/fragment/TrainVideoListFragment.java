/*
 * Shows a paged, pull-to-refresh list of training videos for the category code passed in the
 * fragment arguments, using a RefreshRecyclerView and a HealthClassroomListAdapter. Refresh, a tap
 * on the empty or network image, and the first display all load page 1 and replace the rows;
 * load-more raises pageNum and appends the next page. Each request runs through getData, whose
 * callbacks share pageNum with those actions and step it back when a page fails. A view count sent
 * back over EventBus from a video detail screen is written into the matching row.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.HealthClassroomListAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.HealthClassroomBean;
import com.taldedex.zxx.entity.HealthClassroomDataBean;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainVideoListFragment extends Fragment {

    @BindView(R.id.default_recycleView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;

    /**
     * One-based page to request next; load-more raises it before asking, and a failed request
     * lowers it again, so a repeated load-more asks for the same page rather than skipping it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Category code from the "code" argument; null when the fragment has no arguments, and passed
     * to the request as it is.
     */
    private  String code;

    private HealthClassroomListAdapter mAdapter;
    /**
     * Root view kept across view re-creation, so the layout is inflated and the EventBus
     * subscription made only on the first call to onCreateView.
     */
    private View view;

    private static final String TAG = "HealthClassroomListAct--";


    /**
     * Requests page pageNum of size pageSize; both callbacks stop the refresh spinner first, so it
     * never stays spinning after a reply or a failure.
     */
    private void getData() {
        ZxxRequests.listTrainVideos(code, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The status is compared as the string "200"; any other value takes the
                    // failure branch below.
                    if (jsonObject.getString("status").equals("200")) {
                        HealthClassroomDataBean healthClassroomDataBean = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(),HealthClassroomDataBean.class);
                        if (healthClassroomDataBean != null) {
                            int pageCount = healthClassroomDataBean.getPageCount();
                            List<HealthClassroomBean> dataBeanList = healthClassroomDataBean.getResult();
                            // Page 1 replaces the rows shown (a refresh, or a tap on the empty or network image).
                            if (pageNum == 1) {
                                mAdapter.clear();
                            }
                            if (pageNum == 1 && dataBeanList != null && dataBeanList.size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                            }
                            if (pageNum == 1 && dataBeanList != null && dataBeanList.size() == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                mAdapter.addAll(dataBeanList);
                                // When the page just added is the last one, for example pageNum 3
                                // with pageCount 3, UnShowNoMore is called on the list.
                                if (pageNum >= pageCount)
                                    mRecyclerView.UnShowNoMore();
                            } else {
                                // An empty or missing result list only shows a toast on any page,
                                // and pageNum is not lowered here.
                                showToast("暂无数据");
                            }
                        } else {
                            final String msg = jsonObject.getString("msg");
                            if (msg != null) {
                                showToast(msg);
                            } else {
                                showToast("暂无数据");
                            }
                        }
                    } else {
                        // A refused page is undone, so after a failed load of page 3 the next
                        // load-more asks for page 3 again; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the spinner was already dismissed at the
                    // top of onResponse.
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
                // Fragment.getResources needs an attached host, so the toast is skipped once the
                // fragment has left its activity.
                if (getActivity() != null) {
                    showToast(getResources().getString(R.string.no_network));
                }
                // A network failure shows the network image, which reloads page 1 when tapped, and
                // hides the empty image.
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on every onCreateView, each time binding a new adapter and starting a load.
     */
    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);//设置主题颜色
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HealthClassroomListAdapter(getActivity());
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
                pageNum ++;
                getData();
            }
        });
        // Posted so the spinner and first request start after the list is laid out; the load uses
        // the current pageNum.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(); }
        });
    }

    private void showToast(String msg) {
        // Needs a host activity that extends BaseActivity, and does nothing when the fragment is
        // detached.
        if(getActivity()!=null){
            ((BaseActivity) getActivity()).showToast(msg); }
    }

    @OnClick({R.id.empty,R.id.network})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.empty:
            case R.id.network:
                // Both images restart the list from page 1 with the spinner showing.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageNum = 1;
                        getData();
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Read before super.onCreate, so code is set before any request can be made.
        code=arguments!=null ? arguments.getString("code") : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.default_recycleview_layout, container, false);
            //接收视频详情回传过来的播放次数
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the one registration made with the first inflation of the view.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The onEventMainThread name makes the greenrobot EventBus deliver these events on the main
     * thread, so the adapter can be changed here directly.
     */
    public void onEventMainThread(UpdateItemCountEvent event) {
        LogUtil.logDebug(TAG, "UpdateItemCountEvent==" + event.getType()+"vote="+event.getPraise()+"reading=="+event.getReading()+"comment=="+event.getComment());
        // The rows open their detail with the type "ChannelHealthClassroom"; of the category tabs
        // only the one shown (its menu visible) holds the row that was opened.
        if ("ChannelHealthClassroom".equals(event.getType()) && isMenuVisible()) {
            int position =  event.getPosition();
            // A position of -1 names no row; any other value indexes the adapter's data list
            // directly.
            if (position != -1) {
                HealthClassroomBean healthClassroomBean = mAdapter.getDataList().get(position);
                // Only the reading count is stored: for position 2 and reading "15", row 2 gets
                // view number "15" and is redrawn, while praise and comment are only logged.
                if (!TextUtils.isEmpty(event.getReading())) {
                    healthClassroomBean.setViewNum(event.getReading());
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }

}
