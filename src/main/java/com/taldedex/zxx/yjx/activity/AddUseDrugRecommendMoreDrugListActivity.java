/*
 * Shows a paged, pull-to-refresh list of recommended drugs for one member and disease title, and
 * lets the user build a multi-selection that is returned through EventBus. Intent extras supply
 * the member id, the title and any drugs already selected. getData fetches the page given by
 * pageNum, and the refresh, load-more, empty-view and no-network actions set pageNum before
 * calling it. Selection changes arrive as AddDelUseDrugEvent posts and update selectedList and the
 * confirm label; confirming posts the list and a finish event, then closes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.UseDrugRecommendMoreListAdapter;
import com.taldedex.zxx.yjx.entity.AddDelUseDrugEvent;
import com.taldedex.zxx.yjx.entity.DiseaseRecommendDrugListPatientBean;
import com.taldedex.zxx.yjx.entity.FinishMultiUseDrugEvent;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.SelectMultiRecommendDrugEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class AddUseDrugRecommendMoreDrugListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.archive_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.no_network)
    ImageView mNoNetWorkView;
    /**
     * 1-based page sent to the server. Load-more raises it before requesting, and failures lower
     * it or reset it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    private String memberId;
    private String diseaseTitle;
    private UseDrugRecommendMoreListAdapter recommendAdapter;
    /**
     * Drugs chosen so far, matched by id against each loaded page. initView replaces it with the
     * intent extra, which may leave it null, so every use checks for null.
     */
    private ArrayList<UseDrugRecordMedicineNameBean> selectedList = new ArrayList<>();

    private void getData() {
        // Captured per request so both callbacks can compare it with the current generation.
        // Load-more does not advance it, so a load-more answer still counts unless a refresh
        // happened in between.
        final int generation = requestGeneration;
        ApiRequests.listMedicineRefs(memberId, diseaseTitle, pageSize, pageNum, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug("DiseaseRecommendDrugList", response.toString());
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                JSONObject jsonObject;
                try {
                    // The response is parsed again from its string form. Any exception thrown in
                    // this block is caught below and only printed, leaving the list as it was.
                    jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    // Status is compared as a string; optString also turns a numeric 200 into
                    // "200", so both forms match.
                    if ("200".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        int pages = data.optInt("pages");
                        DiseaseRecommendDrugListPatientBean diseaseRecommendDrugListBean = JsonUtil.fromJson(data.toString(), DiseaseRecommendDrugListPatientBean.class);
                        if (diseaseRecommendDrugListBean != null) {
                            ArrayList<UseDrugRecordMedicineNameBean> list = diseaseRecommendDrugListBean.getList();
                            if (list != null) {
                                // Page 1 replaces the adapter contents, and later pages append to
                                // what is already shown.
                                if (pageNum == 1) {
                                    recommendAdapter.clear();
                                }
                                if (list.size() > 0) {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                                if (list.size() == 0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                                if (list.size() > 0) {
                                    if (selectedList != null && selectedList.size() > 0) {
                                        // Flags items that are already chosen so their check state
                                        // survives refreshes and paging. For example, with ids 5
                                        // and 9 selected, a page holding ids 3, 5 and 7 gets only
                                        // the item with id 5 flagged.
                                        for (UseDrugRecordMedicineNameBean bean1 : list) {
                                            for (UseDrugRecordMedicineNameBean bean2 : selectedList) {
                                                if (bean1.getId().equals(bean2.getId())) {
                                                    bean1.setSelectFlag(true);
                                                }
                                            }
                                        }
                                    }
                                    recommendAdapter.addAll(list);
                                    // With pages = 3, this fires once page 3 or any later page has
                                    // been added.
                                    if (pageNum >= pages) {
                                        mRecyclerView.UnShowNoMore();
                                    }
                                } else {
                                    showToast("暂无数据");
                                }
                            } else {
                                if (msg != null)
                                    showToast(msg);
                                else
                                    showToast("数据获取失败,请重试");
                            }
                        } else {
                            if (msg != null)
                                showToast(msg);
                            else
                                showToast("数据获取失败,请重试");
                        }
                    } else {
                        // Stepping back keeps a failed load-more retryable. If page 3 is rejected,
                        // pageNum returns to 2 and the next load-more asks for page 3 again; page
                        // 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                // On any network error the list is emptied, even for a load-more failure where
                // earlier pages had already been shown; pageNum goes back to 1.
                recommendAdapter.clear();
                pageNum = 1;
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        });

    }

    private void initView() {
        showView(main_left_icon);
        memberId = getIntent().getStringExtra("memberId");
        diseaseTitle = getIntent().getStringExtra("diseaseTitle");
        // The extra may be absent and yield null, which the null checks in the event handler and
        // removeSelectedDrug handle.
        selectedList = (ArrayList<UseDrugRecordMedicineNameBean>) getIntent().getSerializableExtra("selectedList");
        main_title.setText(diseaseTitle);
        showView(up_info);
        if (selectedList != null && selectedList.size() > 0) {
            up_info.setText("确定(" + selectedList.size() + ")");
        } else {
            up_info.setText("确定");
        }
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is posted before the finish event and before this screen closes,
                // so subscribers receive the list first.
                EventBus.getDefault().post(new SelectMultiRecommendDrugEvent("selectList", selectedList));
                EventBus.getDefault().post(new FinishMultiUseDrugEvent("finish"));
                finish();
            }
        });

        // Three ARGB colours for the refresh spinner.
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffE44F98, 0xff2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new UseDrugRecommendMoreListAdapter(this);
        mRecyclerView.setAdapter(recommendAdapter);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // A refresh restarts at page 1 and bumps the generation, so answers to requests
                // already in flight are ignored.
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Advanced before requesting; the failure branches in getData step it back or
                // reset it.
                pageNum += 1;
                getData();
            }
        });
        mEmptyView.setOnClickListener(this);
        mNoNetWorkView.setOnClickListener(this);
        // The first load is queued on the view so it runs after initView returns, with the spinner
        // shown before the request starts.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    //移除已选择的推荐用药
    private void removeSelectedDrug(UseDrugRecordMedicineNameBean object) {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // The iterator's own remove lets entries be dropped while looping. Every entry with a
        // matching id is removed, not just the first.
        for (Iterator<UseDrugRecordMedicineNameBean> iterable = selectedList.iterator(); iterable.hasNext(); ) {
            UseDrugRecordMedicineNameBean value = iterable.next();
            if (object.getId().equals(value.getId())) {
                iterable.remove();
            }
        }
        up_info.setText("确定(" + selectedList.size() + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
            case R.id.no_network:
                // Tapping the empty or no-network image retries from page 1, the same way a
                // pull-to-refresh does.
                pageNum = 1;
                requestGeneration++;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        getData();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_recommend_drug_activity);

        // Registered before initView so selection events reach this screen for its whole lifetime;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each AddDelUseDrugEvent, so the label can be
     * updated directly.
     */
    public void onEventMainThread(AddDelUseDrugEvent event) {
        UseDrugRecordMedicineNameBean oneBean = event.getBean();
        if ("add".equals(event.getState())) {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            // Adding relies on the bean's equals to skip duplicates, whereas removal matches by
            // id.
            if (!(selectedList.contains(oneBean))) {
                selectedList.add(oneBean);
            }
            up_info.setText("确定(" + selectedList.size() + ")");
        } else if ("del".equals(event.getState())) {
            removeSelectedDrug(oneBean);
        }
    }
}
