/*
 * Lets the user fill in or edit one contact person's details on a form and hands the result back
 * to the screen that started it. initView fills the form from a bean in the launching Intent
 * unless the "type" extra is "add". It then wires the save action, which rejects an empty name and
 * otherwise returns a new bean with RESULT_OK. Tapping a row goes through onClick to a date dialog
 * or to one of three bottom pickers, and each writes its choice straight into that row's TextView,
 * so the TextViews alone hold the form's state. The symptoms-time row stays visible only while the
 * symptoms text is "有".
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.Pickers;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SelectBottomPopupWindow;
import com.taldedex.zxx.yjx.entity.LifeRecordContractPeopleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AddUpdateContactPeopleActivity extends BaseActivity {
    public ImageView mIconView=null;

    @BindView(R.id.contact_people_name_tv)
    TextView mNameTv;
    @BindView(R.id.contact_people_sex_tv)
    TextView mSexTv;
    @BindView(R.id.contact_people_age_tv)
    TextView mAgeTv;
    @BindView(R.id.contact_people_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.contact_people_relation_tv)
    TextView mRelationTv;
    @BindView(R.id.contact_people_contact_start_time_tv)
    TextView mContactStartTimeTv;
    @BindView(R.id.contact_people_contact_last_time_tv)
    TextView mContactLastTimeTv;
    @BindView(R.id.contact_people_symptoms_tv)
    TextView mContactSymptomsTv;
    @BindView(R.id.contact_people_symptoms_time_tv)
    TextView mContactSymptomsTimeTv;
    @BindView(R.id.contact_people_symptoms_time_layout)
    LinearLayout mContactSymptomsTimeLayout;
    /**
     * Index of the entry being edited, read from the "pos" extra on the edit path; it stays 0 on
     * the "add" path and is sent back only when type is "modify".
     */
    private int position;
    private void initView() {
        showView(main_left_icon, up_info);
        main_title.setText("接触人物信息");
        up_info.setText("保存");
        // Any value other than "add", including a missing extra (null), takes the edit path and
        // tries to prefill from "bean".
        String type = getIntent().getStringExtra("type");
        if (!"add".equals(type)){
            LifeRecordContractPeopleBean bean = (LifeRecordContractPeopleBean) getIntent().getSerializableExtra("bean");
             // Defaults to -1 when the launcher sent no "pos" extra.
             position = getIntent().getIntExtra("pos",-1);
            // With no bean the form stays blank; each null getter shows as an empty string rather
            // than the text "null".
            if (bean != null) {
                mNameTv.setText(bean.getContactName() == null ? "" : bean.getContactName());
                mSexTv.setText(bean.getContactSex() == null ? "" : bean.getContactSex());
                mAgeTv.setText(bean.getContactAge() == null ? "" : bean.getContactAge());
                mRelationTv.setText(bean.getContactType() == null ? "" : bean.getContactType());
                mPhoneTv.setText(bean.getContactPhone() == null ? "" : bean.getContactPhone());
                mContactStartTimeTv.setText(bean.getContactStartTimeString() == null ? "" : bean.getContactStartTimeString());
                mContactLastTimeTv.setText(bean.getContactEndTimeString() == null ? "" : bean.getContactEndTimeString());
                mContactSymptomsTv.setText(bean.getContactManifestation() == null ? "" : bean.getContactManifestation());
                mContactSymptomsTimeTv.setText(bean.getContactManifestationTimeString() == null ? "" : bean.getContactManifestationTimeString());
                // Same visibility rule as in the symptoms picker: the time row shows only for
                // exactly "有", and any other text, including empty, hides it.
                if ("有".equals(mContactSymptomsTv.getText().toString())){
                    mContactSymptomsTimeLayout.setVisibility(View.VISIBLE);
                }else {
                    mContactSymptomsTimeLayout.setVisibility(View.GONE);
                }
            }
        }
        // Save handler on the title bar's right area: it validates, packs the form into a result
        // Intent and closes the screen.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a name of only spaces counts as empty and is rejected with
                // a toast, leaving the screen open.
                if (TextUtils.isEmpty(mNameTv.getText().toString().trim())){
                    showToast("人物姓名不能为空");
                }else {
                    Intent intent = new Intent();
                    // A fresh bean is built rather than the incoming one being updated, so the
                    // result carries only what the TextViews currently show.
                    LifeRecordContractPeopleBean peopleBean = new LifeRecordContractPeopleBean();
                    peopleBean.setContactName(mNameTv.getText().toString().trim());
                    // Name, age and phone are trimmed, while sex, relation, times and symptoms are
                    // copied exactly as displayed, since those come from pickers.
                    peopleBean.setContactAge(mAgeTv.getText().toString().trim());
                    peopleBean.setContactSex(mSexTv.getText().toString());
                    peopleBean.setContactType(mRelationTv.getText().toString());
                    peopleBean.setContactPhone(mPhoneTv.getText().toString().trim());
                    peopleBean.setContactStartTimeString(mContactStartTimeTv.getText().toString());
                    peopleBean.setContactEndTimeString(mContactLastTimeTv.getText().toString());
                    peopleBean.setContactManifestation(mContactSymptomsTv.getText().toString());
                    // Copied even when the symptoms-time row is hidden, so an earlier chosen time
                    // still goes back if symptoms were later switched to another value.
                    peopleBean.setContactManifestationTimeString(mContactSymptomsTimeTv.getText().toString());
                    intent.putExtra("bean",peopleBean);
                    // The index goes back only for "modify"; any other non-"add" type returns the
                    // bean without "pos".
                    if ("modify".equals(type))
                     intent.putExtra("pos",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

    }
    /**
     * Opens the date dialog seeded with the row's current text and writes the chosen time back
     * into the same TextView.
     */
    private void showDatePicker(final TextView textView){
        final DateSelectDialog dialog = new DateSelectDialog(this,textView.getText().toString(),true);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String currentTime) {
                try {
                    // Parsing and reformatting with the same pattern normalizes the dialog's
                    // string: single-digit fields come out zero-padded, and any text after the
                    // minutes is dropped, because parse(String) need not consume the whole input.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String str = sdf.format(sdf.parse(currentTime));
                    LogUtil.logDebug("-----BaseInfoActivity","currentTime=="+currentTime);
                    dialog.dismiss();
                    textView.setText(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Bottom picker over six fixed relation labels; the second Pickers value is empty for every
     * item, and the current text is passed in, presumably to preselect it.
     */
    private void showRelationPicker(final TextView  textView) {
        String[] temperature = {"家人", "亲戚", "朋友","同事","同学","其他"};
        final ArrayList<Pickers> list = new ArrayList<>();
        for (int i = 0; i < temperature.length; i++) {
            list.add(new Pickers(temperature[i], ""));
        }
        //创建弹窗对象，传入刚才定义的集合
        PopupWindow phonePopWindow = new SelectBottomPopupWindow(this, list, "", textView.getText().toString(), new SelectBottomPopupWindow.OnPickSelectListener() {
            @Override
            public void OnSelectListener(String type, String select) {
                textView.setText(select);
            }
        });
        //设置在底部显示
        phonePopWindow.showAtLocation(textView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //刷新状态
        phonePopWindow.update();
        // Dims the whole activity window to 70% opacity while the popup is open; this is undone
        // only by the dismiss listener below.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //透明度
        layoutParams.alpha = 0.7f;
        // 设置屏幕透明度
        getWindow().setAttributes(layoutParams);
        // Restores full opacity on every dismissal, whether by selection or by tapping outside, so
        // the screen never stays dimmed.
        phonePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口关闭事件
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                // popWindow消失让背景变为不透明
                getWindow().setAttributes(layoutParams);
            }
        });
    }
    /**
     * Same popup flow as the relation picker, but with two items whose second values are "1" and
     * "0"; only the selection string handed to the listener reaches the TextView.
     */
    private void showSexPicker(final TextView  textView) {
        final ArrayList<Pickers> list = new ArrayList<>();
        list.add(new Pickers("男","1"));
        list.add(new Pickers("女","0"));
        //创建弹窗对象，传入刚才定义的集合
        PopupWindow phonePopWindow = new SelectBottomPopupWindow(this, list, "", textView.getText().toString(), new SelectBottomPopupWindow.OnPickSelectListener() {
            @Override
            public void OnSelectListener(String type, String select) {
                textView.setText(select);
            }
        });
        //设置在底部显示
        phonePopWindow.showAtLocation(textView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //刷新状态
        phonePopWindow.update();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //透明度
        layoutParams.alpha = 0.7f;
        // 设置屏幕透明度
        getWindow().setAttributes(layoutParams);
        phonePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口关闭事件
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                // popWindow消失让背景变为不透明
                getWindow().setAttributes(layoutParams);
            }
        });
    }
    /**
     * Like the sex picker, but the callback also re-runs the symptoms-time visibility rule,
     * because this choice decides whether that row is shown.
     */
    private void showSymptomsPicker(final TextView  textView) {
        final ArrayList<Pickers> list = new ArrayList<>();
        list.add(new Pickers("无","1"));
        list.add(new Pickers("有","0"));
        //创建弹窗对象，传入刚才定义的集合
        PopupWindow phonePopWindow = new SelectBottomPopupWindow(this, list, "", textView.getText().toString(), new SelectBottomPopupWindow.OnPickSelectListener() {
            @Override
            public void OnSelectListener(String type, String select) {
                textView.setText(select);
                // Reads the field directly rather than the textView parameter; both refer to
                // mContactSymptomsTv since onClick passes that view.
                if ("有".equals(mContactSymptomsTv.getText().toString())){
                    mContactSymptomsTimeLayout.setVisibility(View.VISIBLE);
                }else {
                    mContactSymptomsTimeLayout.setVisibility(View.GONE);
                }
            }
        });
        //设置在底部显示
        phonePopWindow.showAtLocation(textView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //刷新状态
        phonePopWindow.update();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //透明度
        layoutParams.alpha = 0.7f;
        // 设置屏幕透明度
        getWindow().setAttributes(layoutParams);
        phonePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口关闭事件
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                // popWindow消失让背景变为不透明
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    @OnClick({R.id.contact_people_name_title_layout, R.id.contact_people_sex_layout, R.id.contact_people_relation_layout,
            R.id.contact_people_contact_start_time_layout, R.id.contact_people_contact_last_time_layout,
            R.id.contact_people_symptoms_layout, R.id.contact_people_symptoms_time_layout})
    public void onClick(View v) {
        // Maps each tappable row to its editor; the age and phone rows are not listed, so they
        // receive no picker here.
        switch (v.getId()) {
            case R.id.contact_people_name_title_layout:
                // The name title row only shows an explanation dialog, stating that the name (or a
                // nickname) is required and the other fields are optional.
                PopDialog.showTextDialog(this, "接触人物说明", "接触人物姓名(简称、外号等皆可)是必填项，" +
                        "其他人物信息选项可选填");
                break;
            case R.id.contact_people_sex_layout:
                showSexPicker(mSexTv);
                break;
            case R.id.contact_people_relation_layout:
                showRelationPicker(mRelationTv);
                break;
            case R.id.contact_people_contact_start_time_layout:
                showDatePicker(mContactStartTimeTv);
                break;
            case R.id.contact_people_contact_last_time_layout:
                showDatePicker(mContactLastTimeTv);
                break;
            case R.id.contact_people_symptoms_layout:
                showSymptomsPicker(mContactSymptomsTv);
                break;
            case R.id.contact_people_symptoms_time_layout:
                showDatePicker(mContactSymptomsTimeTv);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_people_info);
        ButterKnife.bind(this);
        initView();
    }
}
