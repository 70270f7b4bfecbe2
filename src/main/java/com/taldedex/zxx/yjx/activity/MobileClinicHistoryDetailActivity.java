/*
 * Fills the header from a serialized MobileClinicHistoryBean and keeps its id in clinicId. That id
 * drives two independent requests, one for western prescriptions and one for check/assay
 * applications. The two responses may arrive in either order, and each one refills only its own
 * adapter. The herbal row passes the same clinicId on to the herbal list screen. If the extra is
 * missing, onCreate stops after the title: clinicId, the adapters and the listeners stay unset,
 * and no request is sent.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.CheckAssayHistoryAdapter;
import com.taldedex.zxx.yjx.adapter.WesternMedicineHistoryAdapter;
import com.taldedex.zxx.yjx.entity.CheckAssayListBean;
import com.taldedex.zxx.yjx.entity.DiagnosisBean;
import com.taldedex.zxx.yjx.entity.MobileClinicHistoryBean;
import com.taldedex.zxx.yjx.entity.WesternMedicineBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 移动诊间---历史记录 详情: the visit that MoblieClinicHistoryHolder hands over in the
 * "mobileClinicBean" extra, with its western medicines and its checks and assays; the herbal
 * prescriptions open in ChineseHerbalMedineMobileClinicListActivity.
 */
public class MobileClinicHistoryDetailActivity extends BaseActivity {

    private static final String TAG = "MobileClinicHistoryDetailActivity";

    /**
     * Set once from the bean; both loaders and the herbal row's intent read it, so it must be set
     * before those run.
     */
    private String clinicId;
    private WesternMedicineHistoryAdapter westernAdapter;
    private CheckAssayHistoryAdapter checkAssayAdapter;
    /**
     * Kept as a field because loadCheckAssays fills it later from the response total.
     */
    private TextView checkAssayPriceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_clinic_history_detail_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("就诊详情");
        MobileClinicHistoryBean clinic = (MobileClinicHistoryBean) getIntent().getSerializableExtra("mobileClinicBean");
        // Early return keeps the loaders from running with a null clinicId.
        if (clinic == null) {
            return;
        }
        clinicId = clinic.getId();
        ((TextView) findViewById(R.id.mobile_clinic_detail_hospital_tv)).setText(clinic.getHisName());
        ((TextView) findViewById(R.id.mobile_clinic_detail_depart_tv)).setText("科室： " + (clinic.getHisAccountDeptName() != null ? clinic.getHisAccountDeptName() : ""));
        ((TextView) findViewById(R.id.mobile_clinic_detail_doctor_tv)).setText("医生： " + (clinic.getAccountName() != null ? clinic.getAccountName() : ""));
        ((TextView) findViewById(R.id.mobile_clinic_detail_time_tv)).setText(clinic.getCreateTime());
        // Joins the diagnosis names with "、". For names "高血压" and "糖尿病" the text becomes "诊断：
        // 高血压、糖尿病". With no diagnoses, or a null list, it shows "诊断： 无".
        StringBuilder names = new StringBuilder();
        if (clinic.getDiagnosis() != null) {
            for (DiagnosisBean diagnosis : clinic.getDiagnosis()) {
                names.append(names.length() > 0 ? "、" : "").append(diagnosis.getName());
            }
        }
        ((TextView) findViewById(R.id.mobile_clinic_detail_diagnosis_tv)).setText("诊断： " + (names.length() > 0 ? names : "无"));

        westernAdapter = new WesternMedicineHistoryAdapter(this);
        RecyclerView westernList = findViewById(R.id.mobile_clinic_detail_western_recycler_view);
        westernList.setLayoutManager(new LinearLayoutManager(this));
        westernList.setAdapter(westernAdapter);
        checkAssayAdapter = new CheckAssayHistoryAdapter(this);
        RecyclerView checkAssayList = findViewById(R.id.mobile_clinic_detail_check_assay_recycler_view);
        checkAssayList.setLayoutManager(new LinearLayoutManager(this));
        checkAssayList.setAdapter(checkAssayAdapter);
        checkAssayPriceTv = findViewById(R.id.mobile_clinic_detail_check_assay_price_tv);
        findViewById(R.id.mobile_clinic_detail_herbal_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileClinicHistoryDetailActivity.this, ChineseHerbalMedineMobileClinicListActivity.class);
                intent.putExtra("clinicId", clinicId);
                startActivity(intent);
            }
        });
        // Both requests go out together; neither waits for the other.
        loadWesternMedicines();
        loadCheckAssays();
    }

    private void loadWesternMedicines() {
        ApiRequests.listPrescriptions(clinicId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if ("200".equals(json.optString("status"))) {
                        List<WesternMedicineBean> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<WesternMedicineBean>>() {
                                }.getType());
                        // Clearing first means that a repeat response replaces the rows instead of
                        // doubling them.
                        westernAdapter.clear();
                        westernAdapter.addAll(list);
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("数据获取失败,请重试");
            }
        });
    }

    private void loadCheckAssays() {
        ApiRequests.listExaminationApplications(clinicId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if ("200".equals(json.optString("status"))) {
                        CheckAssayListBean bean = JsonUtil.fromJson(json.getJSONObject("data").toString(), CheckAssayListBean.class);
                        // Null total shows blank; a total of 35.5 shows "35.5元". The total is read
                        // from the data object, not summed from the rows.
                        checkAssayPriceTv.setText(bean.getAllSumMoney() == null ? "" : bean.getAllSumMoney() + "元");
                        checkAssayAdapter.clear();
                        // A null eaList leaves the adapter empty after the clear, so old rows
                        // never linger.
                        if (bean.getEaList() != null) {
                            checkAssayAdapter.addAll(bean.getEaList());
                        }
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; the adapter keeps whatever it already
                // held.
                showToast("数据获取失败,请重试");
            }
        });
    }
}
