/*
 * Binds one mobile-clinic history record to a list row and opens its detail screen on tap. setData
 * shows the hospital, department, doctor, the joined diagnosis names and the creation time. It
 * then picks a paid or unpaid icon from the pay status given to the constructor. That status is
 * fixed per holder rather than read from each record, so every bind through one holder uses the
 * same icon rule.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.MobileClinicHistoryDetailActivity;
import com.taldedex.zxx.yjx.entity.DiagnosisBean;
import com.taldedex.zxx.yjx.entity.MobileClinicHistoryBean;

import java.util.List;

public class MoblieClinicHistoryHolder extends BaseViewHolder<MobileClinicHistoryBean> {

    private Context mContext;
    private String mStatus;
    /**
     * Pay status fixed at construction: "1" selects the paid icon, "2" the unpaid one, and any
     * other value leaves the image as it was.
     */
    private String mPayStatus;

    private TextView mobile_clinic_history_hospital_name;
    private TextView mobile_clinic_history_diagnosis_name;
    private TextView mobile_clinic_history_doctor_name;
    private TextView mobile_clinic_history_depart_name;
    private TextView mobile_clinic_history_history_time;
    private ImageView mobile_clinic_history_state_img;

    /**
     * The base class inflates item_mobile_clinic_history_recycleview; the strings passed in are
     * kept as they are for setData.
     */
    public MoblieClinicHistoryHolder(ViewGroup parent, Context context, String status, String payStatus) {
        super(parent, R.layout.item_mobile_clinic_history_recycleview);
        this.mContext = context;
        this.mStatus = status;
        this.mPayStatus = payStatus;
    }

    @Override
    public void onInitializeView() {
        // Looks up the row's views once per holder; setData writes to all six of them.
        super.onInitializeView();
        mobile_clinic_history_hospital_name = (TextView) findViewById(R.id.mobile_clinic_history_hospital_name);
        mobile_clinic_history_diagnosis_name = (TextView) findViewById(R.id.mobile_clinic_history_diagnosis_name);
        mobile_clinic_history_doctor_name = (TextView) findViewById(R.id.mobile_clinic_history_doctor_name);
        mobile_clinic_history_depart_name = (TextView) findViewById(R.id.mobile_clinic_history_depart_name);
        mobile_clinic_history_history_time = (TextView) findViewById(R.id.mobile_clinic_history_history_time);
        mobile_clinic_history_state_img = (ImageView) findViewById(R.id.mobile_clinic_history_state_img);
    }

    @Override
    public void onItemViewClick(final MobileClinicHistoryBean object) {
        super.onItemViewClick(object);
        // Passes the whole record as the "mobileClinicBean" extra to
        // MobileClinicHistoryDetailActivity.
        Intent intent = new Intent(mContext, MobileClinicHistoryDetailActivity.class);
        intent.putExtra("mobileClinicBean", object);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(MobileClinicHistoryBean object) {
        super.setData(object);

        if (object != null) {
            mobile_clinic_history_hospital_name.setText(object.getHisName());
            // A null department or doctor still shows its label, with nothing after it.
            mobile_clinic_history_depart_name.setText(object.getHisAccountDeptName() != null ?
                    "科室： " + object.getHisAccountDeptName() : "科室： ");
            mobile_clinic_history_doctor_name.setText(object.getAccountName() != null ?
                    "医生： " + object.getAccountName() : "医生： ");
            List<DiagnosisBean> diagnosis_beanList = object.getDiagnosis();
            // Names are joined with 、, and the trailing separator is removed by dropping the last
            // character, so A and B give "A、B". An empty list shows 无 instead.
            if (diagnosis_beanList.size() > 0) {
                String diagnosis_names = "";
                for (DiagnosisBean diagnosis_bean : diagnosis_beanList) {
                    diagnosis_names = diagnosis_names + diagnosis_bean.getName() + "、";
                }
                String diagnosis_name = diagnosis_names.substring(0, diagnosis_names.length() - 1);
                mobile_clinic_history_diagnosis_name.setText( "诊断： " + diagnosis_name);
            }else{
                mobile_clinic_history_diagnosis_name.setText("诊断： 无");
            }
            mobile_clinic_history_history_time.setText(object.getCreateTime());
            if ("1".equals(mPayStatus)) {
                mobile_clinic_history_state_img.setImageDrawable((mContext.getResources().
                        getDrawable(R.drawable.clinic_pay_icon)));
            }else if ("2".equals(mPayStatus)) {
                mobile_clinic_history_state_img.setImageDrawable((mContext.getResources().
                        getDrawable(R.drawable.clinic_unpay_icon)));
            }

        }
    }

}
