/*
 * Shows a paged, pull-to-refresh list of a member's current medicine records, loaded with
 * ApiRequests.listMedicineRecords and appended page by page to UseDrugNowRecordAdapter. getData
 * runs its work through a Handler: a refresh resets pageNum to 1, bumps requestGeneration and
 * clears the adapter, while load-more raises pageNum before calling it. Each response callback
 * compares the generation it captured with the current one, so answers from a superseded refresh
 * are dropped. After a successful page, setData picks the empty-state text, image and buttons from
 * useDrugStatus and type. The "no drug in use" button confirms in a dialog, calls
 * updateMedicineStatus and posts an EventBus event, and a NowUseDrugRecordListRefreshEvent
 * carrying "refresh" reloads from page 1.
 */
package com.taldedex.zxx.yjx.fragment.userdrugrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.AddUseDrugRecordActivity;
import com.taldedex.zxx.yjx.activity.UseDrugRecordNewActivity;
import com.taldedex.zxx.yjx.adapter.UseDrugNowRecordAdapter;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordDataBean;
import com.taldedex.zxx.yjx.entity.UseDrugRecordDataParentBean;
import com.taldedex.zxx.yjx.eventbus.NowUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by UseDrugRecordNewActivity, because onCreateView and the non-200 response branch
 * both cast getActivity() to that type.
 */
public class NowUseDrugFragment extends Fragment {
    @BindView(R.id.use_drug_record_recycler_view)
    RefreshRecyclerView mRecyclerView;
    /**
     * One-based page to request next. Load-more raises it before the request, and a failed or
     * non-200 later page lowers it again, so it ends on the last page actually shown.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last successful response. Once pageNum reaches it, the list stops
     * offering load-more.
     */
    private int pages;
    private int pageSize = 20;
    /**
     * Only a refresh raises this; load-more requests keep the current value. Example: refresh A
     * captures 1 and is still in flight when refresh B raises it to 2; A's response then sees 1 !=
     * 2 and is ignored.
     */
    private int requestGeneration = 0;
    private Handler mHandler;
    private UseDrugNowRecordAdapter mAdapter;
    /**
     * Holds only the rows of the most recent page, not the whole adapter, and setData reads it to
     * choose the empty message.
     */
    private ArrayList<UseDrugRecordBean> list;
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;
    @BindView(R.id.use_drug_list_empty_img)
    ImageView mEmptyView;
    @BindView(R.id.use_drug_list_empty_layout)
    LinearLayout mEmptyViewLayout;
    @BindView(R.id.use_drug_list_no_use_tv)
    TextView mNoUseDrugbtn;
    @BindView(R.id.use_drug_list_add_record_tv)
    TextView mAddUseDrugbtn;
    @BindView(R.id.use_drug_list_empty_tv)
    TextView mEmptyTv;
    private String memberId;
    private String useDrugStatus;
    private String type;
    private UseDrugRecordNewActivity mContext;
    private String TAG = "NowUseDrugFragment==";
    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    private View view;

    private void initView() {
        mHandler = new Handler();
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UseDrugNowRecordAdapter(mContext, type);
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
                pageNum++;
                getData(false);
            }
        });
        // Posting delays the first refresh until the recycler view is attached, so the swipe
        // spinner can be shown before loading starts.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }

    /**
     * Fetches page pageNum of pageSize rows. It relies on getData having already set pageNum and
     * requestGeneration, because the generation is captured here, before the request goes out.
     */
    private void loadNewsList() {
        final int generation = requestGeneration;
        ApiRequests.listMedicineRecords(memberId, pageNum, pageSize, "10050030030000002",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);

                        LogUtil.logDebug(TAG, response.toString());
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response.toString());
                            String msg = obj.getString("msg");
                            String status = obj.getString("status");
                            // The status arrives as a string, so the check compares it with "200"
                            // rather than a number.
                            if (status.equals("200")) {
                                // optJSONObject returns null when "data" is missing; that case
                                // is treated like a failed parse.
                                JSONObject dataObject = obj.optJSONObject("data");
                                UseDrugRecordDataParentBean bean = dataObject == null ? null : JsonUtil.fromJson(dataObject.toString(), UseDrugRecordDataParentBean.class);
                                if (bean == null) {
                                    showToast("数据获取失败");
                                    return;
                                }

                                UseDrugRecordDataBean data = bean.getPageInfo();
                                useDrugStatus = bean.getUseDrugStatus();
                                if (data != null) {
                                    pages = data.getPages();
                                    list = data.getList();
                                    // Only the first page decides the empty state. An empty first
                                    // page also hides load-more at once, since nothing follows it.
                                    if (pageNum == 1) {
                                        if (list != null && list.size() > 0) {
                                            mEmptyViewLayout.setVisibility(View.GONE);
                                        } else {
                                            mEmptyViewLayout.setVisibility(View.VISIBLE);
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    }
                                    if (list != null && list.size() > 0) {
                                        mEmptyViewLayout.setVisibility(View.GONE);
                                        mAdapter.addAll(list);
                                        // Example: pages = 3; after the third load pageNum = 3 >=
                                        // 3, so no further load-more is offered.
                                        if (pageNum >= pages) {
                                            mRecyclerView.UnShowNoMore();
                                        }
                                    }
                                }
                                // Runs even when pageInfo is missing, so the empty-state views
                                // still follow useDrugStatus.
                                setData();
                            } else {
                                // Stepping back lets the next load-more ask for the same page
                                // again; on page 1 there is nothing to step back to.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                mEmptyViewLayout.setVisibility(View.VISIBLE);
                                ((UseDrugRecordNewActivity) getActivity()).showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Also reached when the body lacks "msg" or "status", since getString
                            // throws for a missing key.
                            mEmptyViewLayout.setVisibility(View.VISIBLE);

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
                // A network error on page 1 drops all loaded rows and shows the empty view rather
                // than the no-network image.
                mAdapter.clear();
                mNoNetWorkView.setVisibility(View.GONE);
                mEmptyViewLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Status "0" gets its own message with the no-drug button visible and returns early. Otherwise
     * an empty page switches to the current-no-drug message and hides that button. Both paths hide
     * both buttons when type is "look".
     */
    private void setData() {
        if ("0".equals(useDrugStatus)) {
            //未产生历史记录
            mEmptyTv.setText("还没有任何用药随访记录");
            mEmptyView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.empty_hezi_icon));
            mEmptyViewLayout.setVisibility(View.VISIBLE);
            mNoUseDrugbtn.setVisibility(View.VISIBLE);

            if ("look".equals(type)) {
                mNoUseDrugbtn.setVisibility(View.GONE);
                mAddUseDrugbtn.setVisibility(View.GONE);
            }
            return;
        }

        // A null list, meaning no pageInfo came back, leaves these views as they were.
        if (list != null && list.size() == 0) {
            mNoUseDrugbtn.setVisibility(View.GONE);
            mEmptyViewLayout.setVisibility(View.VISIBLE);
            mEmptyTv.setText("当前没有使用任何药物");
            mEmptyView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.empty_hezi_icon));
        }

        if ("look".equals(type)) {
            mNoUseDrugbtn.setVisibility(View.GONE);
            mAddUseDrugbtn.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing while no activity is attached, so late callbacks cannot toast against a null
     * context.
     */
    private void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading indicator before the call, and the success, non-200 and network-error
     * branches each dismiss it.
     */
    private void updateUseDrugRecordStatus() {
        if (mContext != null) {
            mContext.showLoading();
        }
        ApiRequests.updateMedicineStatus(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response.toString());
                    // optString gives an empty string for a missing status, which falls into the
                    // non-200 branch instead of throwing.
                    String status = obj.optString("status");
                    if (status.equals("200")) {
                        if (mContext != null) {
                            mContext.dismissLoading();
                        }
                        mEmptyTv.setText("当前没有使用任何药物");
                        mEmptyView.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon1));
                        mNoUseDrugbtn.setVisibility(View.GONE);

                        //更新首页的用药随访状态
                        EventBus.getDefault().post(new RefreshHealthConclusionHomeHistoryDataEvent("refresh"));
                    } else {
                        if (mContext != null) {
                            mContext.dismissLoading();
                        }
                        String msg = obj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mContext != null) {
                    mContext.dismissLoading();
                }
                showToast("更新用药记录状态失败，请重试");
            }
        });
    }


    /**
     * Handler() is created in initView on the main thread, so this work runs on the main looper in
     * posting order. Callers wanting the next page must raise pageNum first, as the load-more
     * action does.
     */
    public void getData(final boolean isRefresh) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    pageNum = 1;
                    // The generation is raised before loadNewsList so that the new request
                    // captures the new value and any older callbacks fail the comparison.
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments leave memberId and type null. A null type is not "look", so the action
        // buttons stay visible.
        memberId = arguments != null ? arguments.getString("memberId") : null;
        type = arguments != null ? arguments.getString("type") : null;
        super.onCreate(savedInstanceState);
        LogUtil.logDebug(TAG, "NowUseDrugFragment---onCreate-");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_use_drug_record, container, false);
        }
        // Refreshed on every view creation, because the host activity can change across
        // recreation.
        mContext = (UseDrugRecordNewActivity) getActivity();
        // Binding happens on each onCreateView, since the view fields are assigned again even when
        // the cached view is reused.
        ButterKnife.bind(this, view);
        // Unregistered in onDestroyView, since registering the same subscriber twice with EventBus
        // throws.
        EventBus.getDefault().register(this);

        // Each call builds a new Handler and adapter and starts a fresh page-1 load.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so every created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Both images retry a full refresh. The add text opens AddUseDrugRecordActivity in "add" mode
     * for this member. The no-use text asks for confirmation before changing the status.
     */
    @OnClick({R.id.use_drug_list_no_use_tv, R.id.use_drug_list_add_record_tv, R.id.use_drug_list_empty_img, R.id.contact_no_network})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_no_network:
            case R.id.use_drug_list_empty_img:
                // Posted so the spinner is shown from the view's queue before the reload begins.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        getData(true);
                    }
                });
                break;
            case R.id.use_drug_list_add_record_tv://增加新的随访
                Intent intent = new Intent(mContext, AddUseDrugRecordActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.use_drug_list_no_use_tv://当前没有使用任何药物
                SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确定当前没有使用任何药物吗？", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        // The update is started before the dialog closes. A cancel only closes the
                        // dialog and sends nothing.
                        updateUseDrugRecordStatus();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread, so the view
     * changes are allowed here. Messages other than "refresh" are ignored.
     */
    public void onEventMainThread(NowUseDrugRecordListRefreshEvent event) {
        LogUtil.logDebug(TAG, "NowUseDrugRecordListRefreshEvent----");
        if ("refresh".equals(event.getMsg())) {
            getData(true);
        }
    }

}
