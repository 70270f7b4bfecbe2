/*
 * Shows the herbal prescriptions of one clinic in a pull-to-refresh list with a total-amount
 * header; the clinic comes from the "clinicId" intent extra. initView wires the views and the
 * actions. Pull-to-refresh, load-more and a tap on the no-network image all call refreshData,
 * which waits 300 ms, clears the adapter on a refresh and then calls loadPrescriptions. The
 * response handler fills in the header total, toggles the empty image and the header, and appends
 * the rows. The error handler shows the no-network image and empties the list.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.ChineseHerbalMedicineHistoryAdapter;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineBean;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中草药处方查看详情
 */
public class ChineseHerbalMedineMobileClinicListActivity extends BaseActivity {
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;

    private RefreshRecyclerView recyclerView;
    private ChineseHerbalMedicineHistoryAdapter adapter;
    private Handler handler;
    private int page = 1;
    ImageView emptyView;
    private View headerView;
    private String logTag = "WesternMedicineFragment==";
    private String clinicId = "";

    private TextView totalPriceView;

    private void initView() {
        main_title.setText("中草药");
        main_left_icon.setVisibility(View.VISIBLE);
        clinicId = getIntent().getStringExtra("clinicId");
        adapter = new ChineseHerbalMedicineHistoryAdapter(this);
         handler = new Handler();
         // Inflated with no parent, so the header has no layout params of its own; the params set
         // below give it full width and content height with no margins.
         headerView = LayoutInflater.from(this).inflate(R.layout.mobile_clinic_history_list_top_layout,null);
        ((TextView)headerView.findViewById(R.id.mobile_clinic_bottom_frag_total_price_description_label)).setText("中草药金额:   ");
        totalPriceView = headerView.findViewById(R.id.mobile_clinic_bottom_frag_total_price);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,0);
        headerView.setLayoutParams(layoutParams);

        recyclerView = (RefreshRecyclerView) findViewById(R.id.mobile_clinic_history_detail_list_recycler_view);
        emptyView = (ImageView) findViewById(R.id.mobile_clinic_history_detail_list_empty);


        recyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshData(true);
            }
        });
        // page is raised after the delayed load is scheduled, so it already holds the new value
        // when loadPrescriptions runs 300 ms later; the request itself does not include page.
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                refreshData(false);
                page = page + 1;
            }
        });

        // Posted so the spinner and first load start after the list view is attached; with a null
        // or empty clinicId nothing is requested and the list stays blank.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(clinicId != null && !clinicId.isEmpty()) {
                    recyclerView.showSwipeRefresh();
                    refreshData(true);
                }
            }
        });

        // Tapping the no-network image retries with a full refresh, which clears the list first.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.showSwipeRefresh();
            refreshData(true);
        }
    });


    }

    /**
     * Schedules the load 300 ms later on the thread that created the Handler, the main thread
     * here. A refresh resets page to 1 and clears the adapter so new rows replace the old ones;
     * load-more appends to what is shown.
     */
    public void refreshData(final boolean isRefresh) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    adapter.clear();
                    loadPrescriptions();
                } else {
                    loadPrescriptions();
                }

            }
        }, 300);
    }

    private void loadPrescriptions(){
        // Sends clinicId and the constant "1", so refresh and load-more make the request with the
        // same arguments.
        ApiRequests.listHerbalPrescriptions(clinicId, "1", new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is dismissed and the no-network image hidden before parsing, so they
                // stay that way even if parsing throws below.
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // getString throws JSONException when status or msg is absent; the catch only
                    // prints it, leaving the list as it was.
                    if (json.getString("status").equals("200")) {
                        ChineseHerbalMedicineListBean jsonBean = JsonUtil.fromJson(json.getJSONObject("data").toString(), ChineseHerbalMedicineListBean.class);
                        // A null total shows as an empty label; otherwise the amount gets the yuan
                        // suffix, e.g. "12.5" shows as "12.5元".
                        totalPriceView.setText(jsonBean.getAllSumMoney() == null ? "" : jsonBean.getAllSumMoney() + "元");
                        List<ChineseHerbalMedicineBean> lstHerbalPrescription = jsonBean.getHerbalPrescriptionList();

                        // A non-empty list hides the empty image and shows the total header, and
                        // an empty list does the opposite. A null list leaves both unchanged and
                        // only shows the "no data" toast.
                        if (lstHerbalPrescription != null && lstHerbalPrescription.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            adapter.setHeader(headerView);
                        }

                        if (lstHerbalPrescription != null && lstHerbalPrescription.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            adapter.removeHeader();
                        }

                        if(lstHerbalPrescription != null) {
                            adapter.addAll(lstHerbalPrescription);
                            recyclerView.UnShowNoMore();
                        }
                        else {
                            showToast("暂无数据");
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            Toast.makeText(ZxxApplication.getInstance(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the no-network image takes the place of the empty image and
                // the list is cleared, leaving the tap-to-retry image in view.
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                emptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                adapter.clear();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up contact_no_network in it,
        // and binding must come before initView, which uses mNoNetWorkView.
        setContentView(R.layout.mobile_clinic_history_detail_list_layout);
        ButterKnife.bind(this);
        initView();
    }
}
