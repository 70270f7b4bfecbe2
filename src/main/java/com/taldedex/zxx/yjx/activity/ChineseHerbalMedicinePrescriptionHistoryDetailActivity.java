/*
 * Shows one herbal medicine prescription record passed in the launching Intent, then fetches its
 * formula list from the server into a grid. onCreate sets the layout, binds the annotated views
 * and calls initView, which fills the text views from the serialized ChineseHerbalMedicineBean and
 * requests the list only when that bean is present. The success callback parses the response with
 * Gson and hands the list to the grid adapter, and both callbacks call dismissLoading.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.yjx.adapter.ChineseHerbalMedicineDetailFormulaGridViewAdapter;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineBean;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineFormulaBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中医处方---历史记录---中草药 详情
 */
public class ChineseHerbalMedicinePrescriptionHistoryDetailActivity extends BaseActivity {

    private String logTag = "ChineseHerbalMedicinePrescriptionHistoryDetailActivity==";
    /**
     * Set from the bean in initView and sent as the request parameter by loadFormulaList.
     */
    private String medicineId;

    @BindView(R.id.chinese_herbal_medicine_details_oneDay_dose_num)
    TextView mOneDayDoseNumTxt;

    @BindView(R.id.chinese_herbal_medicine_details_category)
    TextView mCategoryTxt;

    @BindView(R.id.chinese_herbal_medicine_details_amountDose_num)
    TextView mAmountDoseNumTxt;

    //用法
    @BindView(R.id.chinese_herbal_medicine_details_useMethod_show_txt)
    TextView mUseMethodShowTxt;

    @BindView(R.id.chinese_herbal_medicine_details_decocting)
    TextView mDecoctingTxt;

    @BindView(R.id.chinese_herbal_medicine_details_medicalInsurance)
    TextView mMedicalInsuranceTxt;

    @BindView(R.id.item_chinese_herbal_medicine_formula_gv)
    MyGridView mFormulaGv;

    /**
     * Display labels indexed by category code: a category string of "0", "1" or "2" selects the
     * label at that index.
     */
    private String[] categoryNames= {"中草药" ,"配方颗粒" , "饮片颗粒"};
    private List<ChineseHerbalMedicineFormulaBean> formulaList;
    private ChineseHerbalMedicineDetailFormulaGridViewAdapter formulaAdapter;

    private ChineseHerbalMedicineBean medicine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chinese_herbal_medicine_prescription_history_details_layout);
        // Binding must follow setContentView because the views are found in the inflated layout,
        // and it must precede initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        formulaAdapter = new ChineseHerbalMedicineDetailFormulaGridViewAdapter(this);
        mFormulaGv.setAdapter(formulaAdapter);
        // Converts 30 dp to pixels for the current screen density before setting the column gap.
        mFormulaGv.setHorizontalSpacing(DensityUtils.dip2px(this,30.0F));
        main_title.setText("中草药处方");
        // If no bean arrives under this key, the text views keep their layout contents and no
        // request is sent.
        medicine = (ChineseHerbalMedicineBean) this.getIntent().getSerializableExtra("chineseHerbalMedicine");
        if (medicine != null) {
            medicineId = medicine.getId();
            // Only the exact string "Y" shows the yes label; any other value shows the no label.
            mMedicalInsuranceTxt.setText(medicine.getMedicalInsurance().equals("Y") ? "是" : "否");
            mDecoctingTxt.setText(medicine.getDecocting().equals("Y") ? "是" : "否");
            mOneDayDoseNumTxt.setText(medicine.getOnedayDose());
            mAmountDoseNumTxt.setText(medicine.getAmountDose());
            // Compares each index, as a string, with the category, e.g. category "2" gives
            // categoryNames[2]; a value outside "0" to "2" matches nothing and leaves the text
            // unchanged.
            for (int i = 0;i <categoryNames.length;i++) {
                if((i+"").equals(medicine.getCategory())) {
                    mCategoryTxt.setText(categoryNames[i]);
                }
            }
            // Joins six bean values with no separators, so any spacing must already be part of the
            // values.
            mUseMethodShowTxt.setText(medicine.getMakingMethod() + medicine.getAmount() + medicine.getAmountUnit() + medicine.getUseTime() + medicine.getFrequency() + medicine.getUseMethod() );
            loadFormulaList();
        }
    }

    //查询中药处方方剂
    public void loadFormulaList() {
        ApiRequests.listHerbalRecipes(medicineId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoading();
                LogUtil.logDebug(logTag,jsonObject.toString());
                try {
                    // Re-parses the response text, then treats only status "200" as success; any
                    // other status shows the server's msg field, or empty text if msg is absent.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    if(jsonObject1.getString("status").equals("200")) {
                        JSONArray data = jsonObject1.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ChineseHerbalMedicineFormulaBean>>(){}.getType();
                        // The TypeToken keeps the ArrayList element type, so Gson builds formula
                        // beans from the data array and not generic maps.
                        formulaList = gson.fromJson(data.toString(), type);
                        if (formulaList != null) {
                            formulaAdapter.setList(formulaList);
                        }
                    } else {
                        showToast(jsonObject1.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server errors show a fixed failure toast and leave the grid
                // unchanged.
                dismissLoading();
                showToast("加载失败");
            }
        });
    }
}
