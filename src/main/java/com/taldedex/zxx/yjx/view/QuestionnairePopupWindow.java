/*
 * Shows a full-width popup with one patient's name, ID card, age, sex icon and an optional remark.
 * All values are set once, in the constructor, and this class has no method to change them later.
 * The caller shows the popup with the standard PopupWindow methods.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;

public  class QuestionnairePopupWindow extends PopupWindow {
    private final View mMenuView;
    private final TextView name;
    private final TextView idCard;
    private final TextView age;
    private final TextView mRemark;
    private final ImageView sexImage;
    /**
     * Each argument goes straight into its TextView. The remark and sex are also used to decide
     * what is shown.
     */
    public QuestionnairePopupWindow(final Activity context, String PatientName, String card, String sex, String patientAge, String remark) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.questionnaire_popu_layout, null);
        name = mMenuView.findViewById(R.id.questionnaire_patient_name);
        idCard = mMenuView.findViewById(R.id.questionnaire_patient_identity);
        age = mMenuView.findViewById(R.id.questionnaire_patient_age);
        mRemark = mMenuView.findViewById(R.id.questionnaire_remark);
        TextView remarkTitleTv=mMenuView.findViewById(R.id.questionnaire_remark_title_tv);
        sexImage = mMenuView.findViewById(R.id.questionnaire_patient_sex);
        name.setText(PatientName);
        idCard.setText(card);
        age.setText(patientAge);
        // The remark title is made visible only when the remark is non-empty. For a null or empty
        // remark, both views stay as the layout defines them.
        if(!TextUtils.isEmpty(remark)){
            remarkTitleTv.setVisibility(View.VISIBLE);
            mRemark.setText(remark);
        }
        // A null sex leaves the icon as the layout defines it. "男" selects the man icon, and any
        // other non-null value, including an empty string, selects the woman icon.
        if (sex != null) {
            if ("男".equals(sex)) {
                sexImage.setImageDrawable(context.getResources().getDrawable(R.drawable.man_icon));
            } else {
                sexImage.setImageDrawable(context.getResources().getDrawable(R.drawable.woman_icon));
            }
        }

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);

    }
}
