/*
 * Shows a person's profile and diet settings and lets each one be edited. onCreate binds the
 * views, fills the six diet rows (salt, potassium, GI, cholesterol, purine, fiber) from spt, then
 * loads the profile from the server with getData. Tapping a row opens a picker or text-entry
 * activity, passing the option array, the current value as "default", and a type, title and id.
 * The chosen value comes back through onActivityResult, matched by request code, which updates the
 * label, the cached field and sometimes spt, and notifies the static updateListener. Birthday is
 * the exception: it is picked in a DateSelectDialog and saved straight to the server by
 * updateBirthday.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.DietitianPersonalInfoBean;
import com.taldedex.zxx.eventbus.UpdateHomeStepCalEvent;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.yjx.activity.AddMembeInfoSelecItemActivity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页
 */
public class PersonalInfoDietitianActivity extends BaseActivity {

    /**
     * Value labels for each profile row, filled by ButterKnife.bind in onCreate. They are null
     * until that call, so initView and getData must run after it.
     */
    @BindView(R.id.dietitian_personal_info_sex)
    TextView sex;
    @BindView(R.id.dietitian_personal_info_height_tv)
    TextView height;
    @BindView(R.id.dietitian_personal_info_weight_tv)
    TextView weight;
    @BindView(R.id.dietitian_personal_info_active_level_tv)
    TextView active;
    @BindView(R.id.dietitian_personal_info_protein_tv)
    TextView proteinDiet;
    @BindView(R.id.dietitian_personal_info_birthday)
    TextView birthday;
    @BindView(R.id.dietitian_personal_info_salt_tv)
    TextView saltTv;
    @BindView(R.id.dietitian_personal_info_potassium_tv)
    TextView potassiumTv;
    @BindView(R.id.dietitian_personal_info_gi_tv)
    TextView giTV;
    @BindView(R.id.dietitian_personal_info_cholesterol_tv)
    TextView cholesterolTV;
    @BindView(R.id.dietitian_personal_info_purine_tv)
    TextView purineTv;
    @BindView(R.id.dietitian_personal_info_fiber_tv)
    TextView fiberTV;


    /**
     * Static, so it is shared by every instance and can be set before this activity starts. It
     * stays set until setUpdateListener replaces it, and each call site checks it for null.
     */
    public static OnInfoUpdateListener updateListener;
    /**
     * Set only from a successful profile response. Until then it is null, and that null is what
     * gets sent as the "id" extra and to updateFieldById.
     */
    private String dietitianId;
    public ImageView leftIcon = null;

    /**
     * Passed to the picker as "selectArray". The order matches the sex codes read in getData: "1"
     * shows 男 and "2" shows 女.
     */
    private String[] sexOptions = {"男", "女"};
    private String[] activityLevelOptions = {"坐式生活方式(极少运动)", "轻微活动，日常活动", "中等强度健身(每周3-4次运动)", "大强度健身(每周4次以上)", "专业运动员(每周6次以上)"};
    /**
     * Same labels, in the same order, that getData picks from when it maps a server protein code.
     */
    private String[] proteinOptions = {"正常", "低蛋白饮食(0.8g/kg·天)", "低蛋白饮食(0.6g/kg·天)", "低蛋白饮食(0.4g/kg·天)"};
    private String[] saltOptions = {"正常", "低盐饮食(<6g/d)", "低盐饮食(<5g/d)", "低盐饮食(<3g/d)"};
    private String[] potassiumOptions = {"正常", "低钾饮食", "高钾饮食"};
    private String[] giOptions = {"正常", "低GI饮食"};
    private String[] cholesterolOptions = {"正常", "低胆固醇饮食"};
    private String[] purineOptions = {"正常", "低嘌呤饮食"};
    private String[] fiberOptions = {"正常", "高膳食纤维饮食"};
    /**
     * These hold the current choice for each row and are sent as the picker's "default". Starting
     * them as empty strings means the extra is never null, even before the profile loads.
     */
    private String activityLevel = "";
    private String weightValue = "";
    private String heightValue = "";
    private String proteinValue = "";
    private String saltValue = "";
    private String potassiumValue = "";
    private String giValue = "";
    private String cholesterolValue = "";
    private String purineValue = "";
    private String fiberValue = "";
    private String birthdayValue = "";
    /**
     * Null until the profile has a birthday or a birthday update succeeds. It is handed to
     * DateSelectDialog as the starting date.
     */
    private String birthdayDate;

    /**
     * Fetches the profile with the loading indicator shown, and dismisses it on both success and
     * failure. On success it fills the labels and copies the values into the cached fields that
     * later serve as picker defaults.
     */
    private void getData() {
        showLoading();
        ZxxRequests.fetchUserInfoByUserId(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                dismissLoading();
                LogUtil.logDebug("PersonalInfoDietitianAct---", arg0.toString());
                try {
                    // Reparses the response from its text. A JSONException here or from getString
                    // below is caught and only printed, so the labels keep their layout text.
                    JSONObject jsonObject = new JSONObject(arg0.toString());
                    // "200" means success and carries the profile under "model". "-1" closes the
                    // screen. Any other code shows the server's "mes" text.
                    if (jsonObject.getString("result").equals("200")) {
                        JSONObject json = jsonObject.getJSONObject("model");
                        DietitianPersonalInfoBean bean = JsonUtil.fromJson(json.toString(), DietitianPersonalInfoBean.class);
                        String sexNo = bean.getSex();
                        dietitianId = bean.getId();
                        // An empty code shows the "please fill in" prompt. A code other than "1"
                        // or "2" leaves the label untouched.
                        if (TextUtils.isEmpty(sexNo)) {
                            sex.setText("请填写");
                        } else if ("1".equals(sexNo)) {
                            sex.setText("男");
                        } else if ("2".equals(sexNo)) {
                            sex.setText("女");
                        }
                        // Each null field shows the prompt. Height gets "cm" appended to the bean
                        // value. The weight label takes the raw "weight" string from the JSON,
                        // although the null check is on the bean.
                        birthday.setText(bean.getBirthday() == null ? "请填写" : bean.getBirthday());
                        height.setText(bean.getStature() == null ? "请填写" : bean.getStature() + "cm");
                        weight.setText(bean.getWeight() == null ? "请填写" : json.optString("weight") + "kg");
                        active.setText(bean.getActivityIntensityTitle() == null ? "请填写" : bean.getActivityIntensityTitle());
                        // Maps the server's protein code to a label and a cached picker default.
                        // Empty maps to 正常, and an unrecognised code changes neither the label nor
                        // proteinValue.
                        String proteinDietValue = bean.getProteinDiet();
                        if (TextUtils.isEmpty(proteinDietValue)) {
                            proteinDiet.setText("正常");
                            proteinValue = "正常";
                        } else if ("10110010070000001".equals(proteinDietValue)) {
                            proteinDiet.setText("正常");
                            proteinValue = "正常";
                        } else if ("10110010070000002".equals(proteinDietValue)) {
                            proteinDiet.setText("低蛋白饮食(0.8g/kg·天)");
                            proteinValue = "低蛋白饮食(0.8g/kg·天";
                        } else if ("10110010070000003".equals(proteinDietValue)) {
                            proteinDiet.setText("低蛋白饮食(0.6g/kg·天)");
                            proteinValue = "低蛋白饮食(0.6g/kg·天)";
                        } else if ("10110010070000004".equals(proteinDietValue)) {
                            proteinDiet.setText("低蛋白饮食(0.4g/kg·天)");
                            proteinValue = "低蛋白饮食(0.4g/kg·天)                                                                                                                          ";
                        }

                        // Empty values are skipped, so each cached default keeps its earlier
                        // content ("" on first load).
                        if (!TextUtils.isEmpty(bean.getBirthday())) {
                            birthdayValue = bean.getBirthday();
                            birthdayDate = birthdayValue;
                        }
                        if (!TextUtils.isEmpty(bean.getStature())) {
                            heightValue = bean.getStature();
                        }
                        if (!TextUtils.isEmpty(bean.getWeight())) {
                            weightValue = bean.getWeight();
                            // spt takes an integer weight. A decimal such as "62.5" makes
                            // Integer.valueOf throw, and the fallback stores 60 instead.
                            try {
                                spt.setWeight(Integer.valueOf(weightValue));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                spt.setWeight(60);
                            }
                        }
                        if (!TextUtils.isEmpty(bean.getActivityIntensityTitle())) {
                            activityLevel = bean.getActivityIntensityTitle();
                        }

                    } else if (jsonObject.optString("result").equals("-1")) {
                        // A "-1" result closes the activity without a message.
                        finish();
                    } else {
                        PersonalInfoDietitianActivity.this.showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoading();
                // Any Volley failure, network or server, shows the same no-network text.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Shows the back icon and title, then fills the six diet rows from spt. A null or empty stored
     * value becomes 正常 both on screen and in the cached field, but nothing is written back to spt
     * here.
     */
    private void initView() {
        showView(main_left_icon);
        main_title.setText("个人信息");

        // 盐
        saltValue = spt.getSalt();
        if (!TextUtils.isEmpty(saltValue)) {
            saltTv.setText(saltValue);
        } else {
            saltValue = "正常";
            saltTv.setText(saltValue);
        }
        // 钾
        potassiumValue = spt.getPotassium();
        if (!TextUtils.isEmpty(potassiumValue)) {
            potassiumTv.setText(potassiumValue);
        } else {
            potassiumValue = "正常";
            potassiumTv.setText(potassiumValue);

        }
        // GI
        giValue = spt.getGI();
        if (!TextUtils.isEmpty(giValue)) {
            giTV.setText(giValue);
        } else {
            giValue = "正常";
            giTV.setText(giValue);
        }
        // 胆固醇
        cholesterolValue = spt.getCholesterol();
        if (!TextUtils.isEmpty(cholesterolValue)) {
            cholesterolTV.setText(cholesterolValue);
        } else {
            cholesterolValue = "正常";
            cholesterolTV.setText(cholesterolValue);
        }
        // 嘌呤
        purineValue = spt.getPurine();
        if (!TextUtils.isEmpty(purineValue)) {
            purineTv.setText(purineValue);
        } else {
            purineValue = "正常";
            purineTv.setText(purineValue);
        }
        // 膳食纤维
        fiberValue = spt.getfFiber();
        if (!TextUtils.isEmpty(fiberValue)) {
            fiberTV.setText(fiberValue);
        } else {
            fiberValue = "正常";
            fiberTV.setText(fiberValue);

        }
    }

    /**
     * One handler for all twelve rows. Most rows build an intent with their own request code (1
     * and 3 to 12), which onActivityResult uses to know which field returned. The birthday row
     * instead opens a dialog and builds no intent.
     */
    @OnClick({R.id.dietitian_personal_info_sex_layout, R.id.dietitian_personal_info_height_tv_layout, R.id.dietitian_personal_info_weight_tv_layout, R.id.dietitian_personal_info_active_level_tv_layout,
            R.id.dietitian_personal_info_protein_layout, R.id.dietitian_personal_info_birthday_layout, R.id.dietitian_personal_info_salt_layout,
            R.id.dietitian_personal_info_potassium_layout, R.id.dietitian_personal_info_gi_layout, R.id.dietitian_personal_info_cholesterol_layout, R.id.dietitian_personal_info_purine_layout, R.id.dietitian_personal_info_fiber_layout})
    public void onClick(View v) {

        // Stays null for the birthday row and the default branch, so the shared launch step below
        // is skipped for them.
        Intent intent = null;
        String type = "";
        String title = "";
        int requestCode = 0;
        switch (v.getId()) {
            case R.id.dietitian_personal_info_sex_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", sexOptions);
                // The default here is the label text itself, so it can be the "please fill in"
                // prompt when no sex is set.
                intent.putExtra("default", sex.getText().toString());
                type = "sex";
                title = "性别";
                requestCode = 1;
                break;
            case R.id.dietitian_personal_info_height_tv_layout:
                // Height and weight use a free-text entry screen seeded with the bare number,
                // without the unit that the label shows.
                intent = new Intent(this, AddInfoTxtInfoActivity2.class);
                intent.putExtra("default", heightValue);
                type = "stature";
                title = "身高(cm)";
                requestCode = 3;
                break;
            case R.id.dietitian_personal_info_weight_tv_layout:
                intent = new Intent(this, AddInfoTxtInfoActivity2.class);
                intent.putExtra("default", weightValue);
                type = "weight";
                title = "体重(kg)";
                requestCode = 4;
                break;
            case R.id.dietitian_personal_info_active_level_tv_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", activityLevelOptions);
                intent.putExtra("default", activityLevel);
                type = "activityIntensity";
                title = "活动强度";
                requestCode = 5;
                break;
            case R.id.dietitian_personal_info_protein_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", proteinOptions);
                intent.putExtra("default", proteinValue);
                type = "proteinDiet";
                title = "蛋白";
                requestCode = 6;
                break;
            case R.id.dietitian_personal_info_salt_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", saltOptions);
                intent.putExtra("default", saltValue);
                type = "salt";
                title = "盐";
                requestCode = 7;
                break;
            case R.id.dietitian_personal_info_potassium_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", potassiumOptions);
                intent.putExtra("default", potassiumValue);
                type = "potassium";
                title = "钾";
                requestCode = 8;
                break;
            case R.id.dietitian_personal_info_gi_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", giOptions);
                intent.putExtra("default", giValue);
                type = "GI";
                title = "GI";
                requestCode = 9;
                break;
            case R.id.dietitian_personal_info_birthday_layout:
                // The starting date may be null if no birthday is known. The final flag is passed
                // through as given.
                final DateSelectDialog dialog = new DateSelectDialog(this, birthdayDate,
                        false);
                dialog.show();
                dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm(String time) {
                        try {
                            // Both dates are parsed in the same yyyy-MM-dd format, so they compare
                            // as midnights. A later day has a larger millisecond value and is
                            // rejected, while today itself is allowed because equal times are not
                            // greater.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date chosenDate = format.parse(time);
                            int year = chosenDate.getYear();
                            if (chosenDate.getTime() > format.parse(DateUtils.getTodayString()).getTime()) {
                                //比较时间大小
                                showToast("日期小于或等于今天");
                                // Returning here skips dismiss, so the dialog stays open for
                                // another choice.
                                return;
                            }
                            // The request runs asynchronously, and the dialog is closed right
                            // after starting it, whatever the server later answers. A
                            // ParseException also falls through to the dismiss.
                            updateBirthday(time);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.dietitian_personal_info_cholesterol_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", cholesterolOptions);
                intent.putExtra("default", cholesterolValue);
                type = "cholesterol";
                title = "胆固醇";
                requestCode = 10;
                break;
            case R.id.dietitian_personal_info_purine_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", purineOptions);
                intent.putExtra("default", purineValue);
                type = "purine";
                title = "嘌呤";
                requestCode = 11;
                break;
            case R.id.dietitian_personal_info_fiber_layout:
                intent = new Intent(this, AddMembeInfoSelecItemActivity.class);
                intent.putExtra("selectArray", fiberOptions);
                intent.putExtra("default", fiberValue);
                type = "fiber";
                title = "膳食纤维";
                requestCode = 12;
                break;
            default:
                break;
        }
        // Every launched editor receives the field type, screen title and person id. The id can
        // still be null if the profile has not loaded yet.
        if (intent != null) {
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            intent.putExtra("id", dietitianId);
            startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Saves only the birthday field through updateFieldById. On a "200" result it shows the new
     * date, makes it the dialog's next starting date, and reports the server-computed age to the
     * listener under id 2.
     */
    private void updateBirthday(final String time) {
        showLoading();
        ZxxRequests.updateFieldById(dietitianId, "birthday", time, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject arg0) {
                dismissLoading();
                LogUtil.logDebug("PersonalInfoDietitianAct---", arg0.toString());
                try {
                    JSONObject jsonObject = new JSONObject(arg0.toString());
                    if (jsonObject.optString("result").equals("200")) {
                        JSONObject json = jsonObject.getJSONObject("model");
                        DietitianPersonalInfoBean bean = JsonUtil.fromJson(json.toString(), DietitianPersonalInfoBean.class);
                        // A missing age only skips the listener call; the label and birthdayDate
                        // are still updated.
                        if (updateListener != null && null != bean.getAge()) {
                            updateListener.onInfoUpdated(2, bean.getAge());
                        }
                        birthday.setText(time);
                        birthdayDate = time;
                    } else {
                        PersonalInfoDietitianActivity.this.showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }


    /**
     * Acts only on RESULT_OK with a non-null Intent. The "select" extra is cast to String, and
     * each case number matches the request code set in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String select = (String) data.getSerializableExtra("select");
                switch (requestCode) {
                    case 1:
                        // The listener is notified even when select is null, so receivers can get
                        // null for ids 1, 2, 3 and 4.
                        if (select != null) {
                            sex.setText(select);
                        }
                        if (updateListener != null) {
                            updateListener.onInfoUpdated(1, select);
                        }
                        break;
                    case 2:
                        if (select != null) {
                            birthdayValue = select;
                            birthday.setText(select + "岁");
                        }
                        if (updateListener != null) {
                            updateListener.onInfoUpdated(2, select);
                        }
                        break;
                    case 3:
                        // The cached value stays unitless so it can be sent back as the editor's
                        // default; only the label gets "cm".
                        if (select != null) {
                            heightValue = select;
                            height.setText(select + "cm");
                        }
                        if (updateListener != null) {
                            updateListener.onInfoUpdated(3, select);
                        }
                        break;
                    case 4:
                        // Weight goes into spt as an integer, with 60 when the text is not an
                        // integer. UpdateHomeStepCalEvent("weight") is then posted on the default
                        // EventBus for any subscribers, but only when a value came back.
                        if (select != null) {
                            weightValue = select;
                            weight.setText(select + "Kg");
                            try {
                                spt.setWeight(Integer.valueOf(weightValue));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                spt.setWeight(60);
                            }
                            EventBus.getDefault().post(new UpdateHomeStepCalEvent("weight"));
                        }
                        if (updateListener != null) {
                            updateListener.onInfoUpdated(4, select);
                        }
                        break;
                    // Activity level and protein change only the label and cached default; they
                    // are neither stored in spt nor reported to the listener.
                    case 5:
                        if (select != null) {
                            activityLevel = select;
                            active.setText(select);
                        }
                        break;
                    case 6:
                        if (select != null) {
                            proteinValue = select;
                            proteinDiet.setText(select);
                        }
                        break;
                    // Cases 7 to 12 also pass the choice to the matching spt setter, the
                    // counterpart of the getters that initView reads these rows from.
                    case 7:
                        if (select != null) {
                            saltValue = select;
                            saltTv.setText(select);
                            spt.setSalt(saltValue);

                        }
                        break;
                    case 8:
                        if (select != null) {
                            potassiumValue = select;
                            potassiumTv.setText(select);
                            spt.setPotassium(potassiumValue);

                        }
                        break;
                    case 9:
                        if (select != null) {
                            giValue = select;
                            giTV.setText(select);
                            spt.setGI(giValue);
                        }
                        break;
                    case 10:
                        if (select != null) {
                            cholesterolValue = select;
                            cholesterolTV.setText(select);
                            spt.setCholesterol(cholesterolValue);
                        }
                        break;
                    case 11:
                        if (select != null) {
                            purineValue = select;
                            purineTv.setText(select);
                            spt.setPurine(purineValue);
                        }
                        break;
                    case 12:
                        if (select != null) {
                            fiberValue = select;
                            fiberTV.setText(select);
                            spt.setFiber(fiberValue);
                        }
                        break;
                }
            }
        }
    }

    /**
     * ButterKnife.bind must come before initView and getData, because both write to the bound
     * views. initView runs first, so the diet rows are filled before the network request starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietitian_personal_info);
        ButterKnife.bind(this);
        initView();
        getData();
    }


    /**
     * Replaces the shared listener for every instance. Passing null turns notifications off,
     * because each call site checks for null.
     */
    public static void setUpdateListener(OnInfoUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Receives a field id and its new text: 1 for sex, 2 for age or birthday, 3 for height, 4 for
     * weight. newInfo may be null.
     */
    public interface OnInfoUpdateListener {
        void onInfoUpdated(int id, String newInfo);
    }
}
