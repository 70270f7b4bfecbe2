/*
 * Shows the details of an activity reached by scanning a QR code, and lets the user sign in,
 * register or cancel a registration. initView takes the id from the scanned JSON and calls
 * loadActivityInfo. That method fetches the detail, fills the views, stores activityStatus and
 * attaches the join button's listener, which captures that response's isIn and isSign values. The
 * sign-in button's listener, set once in initView, reads activityStatus each time it is tapped.
 * After any successful sign-in, registration or cancellation, the page calls loadActivityInfo
 * again so the buttons match the server, and posts EventBus refresh events for other screens.
 */
package com.taldedex.zxx.activity;

import android.app.AlertDialog;
import com.taldedex.zxx.app.EventTracker;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;
import com.taldedex.zxx.yjx.entity.QrJsonBean;
import com.taldedex.zxx.yjx.eventbus.RefreshActivityRecordInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshMyActivityRecordEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScanningActivityInfoActivity extends BaseActivity {

    /**
     * Tag that LogUtil.logDebug uses for every raw server response logged on this page.
     */
    private String logTag = "QrScanningInfoActivity==";

    /**
     * These view fields are null until ButterKnife.bind in onCreate fills them through
     * QrScanningActivityInfoActivity_ViewBinding, so nothing may touch them before that call.
     */
    @BindView(R.id.qr_scanning_activity_title_tv)
    TextView scanningActivityTiTleTv;
    @BindView(R.id.qr_scanning_activity_time_tv)
    TextView scanningActivityTimeTv;
    @BindView(R.id.qr_scanning_activity_place_tv)
    TextView scanningActivityPlaceTv;
    /**
     * Sign-in button. It is hidden once the detail reports isSign "1", and it is relabelled as a
     * grey "ended" label when the status is "3".
     */
    @BindView(R.id.qr_scanning_activity_sign_btn)
    TextView scanningActivitySingBtn;
    /**
     * Join button. Its text and visibility switch between register and cancel registration
     * according to isIn and activityStatus in the last detail response.
     */
    @BindView(R.id.qr_scanning_activity_join_tv)
    TextView scanningActivityJoinBtn;
    @BindView(R.id.qr_scanning_activity_join_status_tv)
    TextView scanningActivityJoinStatusTv;
    @BindView(R.id.qr_scanning_activity_sign_status_iv)
    ImageView scanningSingStatusImg;

    /**
     * Set only by a successful loadActivityInfo. The values are "1" not started, "2" in progress
     * and "3" ended. It stays null before the first load, so taps on sign-in are ignored until the
     * detail has arrived.
     */
    private String activityStatus;
    /**
     * Taken from the scanned JSON in initView and passed unchanged to all four requests. It stays
     * null when the scan text cannot be parsed.
     */
    private String activityId;

    /**
     * Parses the scan result and starts the detail load only for a JSON payload containing
     * "taldedex" whose type is "activity"; any other input leaves the page with no data loaded.
     */
    private void initView() {
        main_title.setText("扫码信息");
        main_left_icon.setVisibility(View.VISIBLE);
        String qr_code_result = getIntent().getStringExtra("resultStr");   //扫描结果
        if (!TextUtils.isEmpty(qr_code_result)) {
            if (qr_code_result.contains("taldedex")) {
                LogUtil.logDebug(logTag, "qr_code_result==" + qr_code_result);
                if (!TextUtils.isEmpty(qr_code_result)) {
                    try {
                        // Gson throws JsonSyntaxException for text that is not valid JSON. The
                        // catch below swallows it, so a malformed code leaves every view blank and
                        // makes no request.
                        QrJsonBean qrJsonBean = new Gson().fromJson(qr_code_result, QrJsonBean.class);
                        if (qrJsonBean != null) {
                            String type = qrJsonBean.getType();
                            // The id is stored even when the type is not "activity", but no
                            // request is made in that case.
                            activityId = qrJsonBean.getId();
                            if ("activity".equals(type)) {
                                loadActivityInfo();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //签到按钮点击
        scanningActivitySingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks read the status from the last load, so an ended activity ("3") or a
                // page whose detail never loaded sends no sign-in request.
                if (!TextUtils.isEmpty(activityStatus)) {
                    if ("1".equals(activityStatus) || "2".equals(activityStatus)) {   //未开始和进行中才能点击签到按钮
                        signIn();
                    }
                }
            }
        });
    }

    /**
     * 判断两个日期是否同一天
     */
    public static boolean isSameDate(Date date1, Date date2, String format) {
        // Two nulls count as the same day and a single null as different. Otherwise both dates are
        // formatted with the pattern in the default time zone and the strings are compared. With
        // "yyyy-MM-dd", 09:00 and 18:30 on one day give equal strings, while 23:59 and 00:01 on
        // the next day do not.
        if (date1 == null && date2 == null) {//都为空
            return true;
        } else if (date1 != null && date2 != null) {//都不为空
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date1).equals(sdf.format(date2));
        }
        return false;
    }


    /**
     * 设置弹出框宽度
     */
    private void setJoinDialogWidth(AlertDialog dialog) {
        // Called by showJoinDialog after show(). Only the width changes: for a display 1080 px
        // wide, (int)(1080 * 0.78) = (int)842.4 = 842 px. The height keeps the dialog's current
        // value.
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.78); // 宽度设置为屏幕的0.78
        dialogWindow.setAttributes(p);
    }

    /**
     * 参加活动时填写信息的dialog
     */
    private void showJoinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.activity_join_dialog_layout, null);
        final TextView activity_join_nameTv = (TextView) view.findViewById(R.id.activity_join_form_nameTv);
        final EditText phoneEditText = (EditText) view.findViewById(R.id.phoneEditText);
        final EditText accompanyEditText = (EditText) view.findViewById(R.id.accompanyEditText);
        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
        Button confirmButton = (Button) view.findViewById(R.id.confirmButton);
        ImageView closeDialogButton = (ImageView) view.findViewById(R.id.closeDialogButton);
        // Name and phone are prefilled from spt's temporary member values. Only the phone and
        // companion fields can be edited.
        activity_join_nameTv.setText(spt.getTempMemberName());
        phoneEditText.setText(spt.getTempMemberPhone());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        setJoinDialogWidth(dialog);
        //关闭按钮点击
        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = phoneEditText.getText().toString().trim();  //手机号
                String accompanyNum = accompanyEditText.getText().toString().trim();  //陪同人数
                // A phone number is required. A blank companion count is sent as "0", and no other
                // format check is done here before joinActivity.
                if (!phoneNum.isEmpty()) {
                    if (accompanyNum.isEmpty()) {
                        accompanyNum = "0";
                    }
                    //提交活动报名
                    joinActivity(accompanyNum, phoneNum);
                    // The dialog closes as soon as the request is sent, before any reply, so a
                    // failure shows only as a toast afterwards.
                    dialog.dismiss();
                } else {
                    Toast.makeText(QrScanningActivityInfoActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * 签到
     */
    public void signIn() {
        // The success and error callbacks both call dismissLoading, so the spinner closes on every
        // outcome, including the JSONException path.
        showLoading();
        ApiRequests.signActivity(activityId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jr = new JSONObject(response.toString());
                    // Success means the body's "status" is the string "200". A body with no
                    // "status" key throws JSONException, which is caught below. On success the
                    // detail is reloaded so the sign button hides and the icon turns red.
                    if (jr.getString("status").equals("200")) {
                        EventTracker.getInstance().trackEvent("activitySign");  //签到点击
                        showToast("签到成功");
                        loadActivityInfo();
                        //eventbus刷新数据
                        EventBus.getDefault().post(new RefreshActivityRecordInfoEvent("refresh"));
                    } else {
                        String errormsg = jr.optString("msg");
                        if (errormsg != null) {
                            showToast(errormsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("签到失败");
            }
        });
    }

    /**
     * 加载活动详情
     */
    public void loadActivityInfo() {
        // Each call replaces the whole screen state. This is also how the sign-in, join and cancel
        // handlers refresh the page after they succeed.
        showLoading();
        ApiRequests.getActivityById(activityId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jr = new JSONObject(response.toString());
                    if (jr.getString("status").equals("200")) {
                        // The "data" object is mapped to ActivityRecordItemBean by JsonUtil. If
                        // the mapping gives null, every view keeps its previous content.
                        JSONObject dataobj = jr.getJSONObject("data");
                        ActivityRecordItemBean activityRecordDetailBean = JsonUtil.fromJson(dataobj.toString(), ActivityRecordItemBean.class);
                        if (activityRecordDetailBean != null) {
                            String activityTitle = activityRecordDetailBean.getTitle();
                            scanningActivityTiTleTv.setText(activityTitle);   //活动标题
                            String isSign = activityRecordDetailBean.getIsSign();    //是否签到
                            String place = activityRecordDetailBean.getActivityPlace();
                            scanningActivityPlaceTv.setText(place);    //活动地点

                            String start_time = activityRecordDetailBean.getActivityTime();
                            String end_time = activityRecordDetailBean.getEndTime();
                            // Times arrive as "yyyy-MM-dd HH:mm". c_simple produces month/day plus
                            // time, and f_simple produces time only.
                            SimpleDateFormat all_simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            SimpleDateFormat c_simple = new SimpleDateFormat("MM/dd HH:mm");
                            SimpleDateFormat f_simple = new SimpleDateFormat("HH:mm");
                            // The time text is set only when both the start and the end are
                            // present. If either is empty, the view keeps whatever it showed
                            // before.
                            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                                Date date1 = null;
                                Date date2 = null;
                                try {
                                    date1 = all_simple.parse(start_time);
                                    date2 = all_simple.parse(end_time);
                                    boolean isSameDate = isSameDate(date1, date2, "yyyy-MM-dd");   //判断是同一天
                                    String date1_str = c_simple.format(date1);
                                    String date2_str = c_simple.format(date2);
                                    // Example: a start of 09:00 and an end of 17:30 on the same
                                    // day show as "MM/dd 09:00-17:30". If the end falls on another
                                    // day, both parts keep their MM/dd prefix.
                                    if (isSameDate) {     //是同一天
                                        date2 = all_simple.parse(end_time);
                                        Calendar calendar1 = Calendar.getInstance();
                                        calendar1.setTime(date2);
                                        date2_str = f_simple.format(date2);
                                        scanningActivityTimeTv.setText(date1_str + "-" + date2_str);
                                    } else {
                                        scanningActivityTimeTv.setText(date1_str + "-" + date2_str);
                                    }

                                    //00：00-00：00  这个字符串的时候去掉
                                    String time_str = scanningActivityTimeTv.getText().toString();
                                    if (!TextUtils.isEmpty(time_str) && time_str.contains("00:00-00:00")) {
                                        time_str = time_str.replace("00:00-00:00", "");
                                        scanningActivityTimeTv.setText(time_str);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }

                            String isIn = activityRecordDetailBean.getIsIn();  //是否参与活动 1-是,0-否
                            activityStatus = activityRecordDetailBean.getActivityStatus();  //活动状态 1、未开始；2、进行中；3、已结束
                            if ("1".equals(isIn)) {  //已参与活动
                                scanningActivityJoinBtn.setVisibility(View.GONE);
                                scanningActivityJoinStatusTv.setText("已报名");   //参加状态
                                scanningActivityJoinStatusTv.setTextColor(getResources().getColor(R.color.c3));
                                //状态为 未开始 进行中的状态才能显示“取消报名”
                                if ("1".equals(activityStatus) || "2".equals(activityStatus)) {
                                    scanningActivityJoinBtn.setText("取消报名");   //操作按钮
                                    scanningActivityJoinBtn.setVisibility(View.VISIBLE);
                                    // A user who has signed in cannot cancel, so the button is
                                    // hidden again. The cancel button is therefore visible only
                                    // when the user is registered, the status is 1 or 2, and the
                                    // user has not signed in.
                                    if (isSign.equals("1")) {  //如果已签到
                                        scanningActivityJoinBtn.setVisibility(View.GONE);
                                    }
                                }
                            } else {     //未报名
                                // The register button is shown here whatever the status. For
                                // status "3" it is hidden again further down.
                                scanningActivityJoinBtn.setText("立即报名");   //操作按钮
                                scanningActivityJoinBtn.setVisibility(View.VISIBLE);
                                scanningActivityJoinStatusTv.setText("未报名");   //参加状态
                                scanningActivityJoinStatusTv.setTextColor(getResources().getColor(R.color.c4));

                            }

                            // The listener is attached only while the activity is not ended. Each
                            // reload replaces the previous listener, and the new one captures this
                            // response's isIn and isSign.
                            if ("1".equals(activityStatus) || "2".equals(activityStatus)) {
                                scanningActivityJoinBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if ("1".equals(isIn)) {    //已报名
                                            if (isSign.equals("1")) {    //已签到
                                                showToast("该活动已签到,无法取消报名");
                                            } else {
                                                // Cancelling needs confirmation. Only doConfirm
                                                // sends the quit request, and both choices close the
                                                // dialog.
                                                final SimpleSelectDialog dialog = new SimpleSelectDialog(QrScanningActivityInfoActivity.this, "确定取消报名吗?", "确定", "取消");
                                                dialog.show();
                                                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                                    @Override
                                                    public void doCancel() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void doConfirm() {
                                                        cancelJoin();
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        } else {   //未参加
                                            showJoinDialog();
                                        }

                                    }
                                });

                            }

                            // The red icon means the user has signed in. A user who has not signed
                            // in sees a grey icon and the sign-in button.
                            if ("1".equals(isSign)) {   //已签到
                                scanningActivitySingBtn.setVisibility(View.GONE);
                                scanningSingStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.qiandao_red_icon));
                            } else {
                                scanningActivitySingBtn.setVisibility(View.VISIBLE);
                                scanningSingStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.unqiandao_gray_icon));
                            }

                            // This check runs last, so it overrides the states set above. For an
                            // ended activity the join button is always hidden. The sign button, if
                            // still shown, becomes a grey label whose taps do nothing, because the
                            // initView listener requires status 1 or 2.
                            if ("3".equals(activityStatus)) { //活动结束
                                scanningActivitySingBtn.setText("活动已结束");   //操作按钮
                                scanningActivitySingBtn.setBackground(getResources().getDrawable(R.drawable.shape_dark_gray_semicircle_radius_bg));
                                scanningActivityJoinBtn.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-200 status shows the server's "msg" text as a toast instead of
                        // filling the views.
                        String errormsg = jr.optString("msg");
                        if (errormsg != null) {
                            showToast(errormsg);
                        } else {
                            showToast("活动详情加载失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the previous view contents in place and only
                // shows a toast.
                dismissLoading();
                showToast("活动详情加载失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind looks up the views,
        // and initView uses the bound sign button and the parsed id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scanning_activity_info_layout);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * 活动报名
     */
    public void joinActivity(String accompanyNum, String phoneNum) {
        // On status "200" the detail is reloaded, which turns the page to the registered state
        // with a cancel option. Both refresh events are posted so other screens update as well.
        ApiRequests.submitActivityRegistration(activityId, accompanyNum, phoneNum, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jr = new JSONObject(response.toString());
                    if (jr.getString("status").equals("200")) {
                        loadActivityInfo();
                        //eventbus刷新数据
                        EventBus.getDefault().post(new RefreshMyActivityRecordEvent("refresh"));
                        EventBus.getDefault().post(new RefreshActivityRecordInfoEvent("refresh"));
                    } else {
                        String errormsg = jr.optString("msg");
                        if (errormsg != null) {
                            showToast(errormsg);
                        } else {
                            showToast("活动报名失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("活动报名失败");
            }
        });
    }

    /**
     * 取消活动报名
     */
    public void cancelJoin() {
        // After a successful cancellation the reload shows the not-registered state and the
        // register button again. Both refresh events are posted first.
        ApiRequests.quitActivity(activityId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jr = new JSONObject(response.toString());
                    if (jr.getString("status").equals("200")) {
                        //eventbus刷新数据
                        EventBus.getDefault().post(new RefreshMyActivityRecordEvent("refresh"));
                        EventBus.getDefault().post(new RefreshActivityRecordInfoEvent("refresh"));
                        loadActivityInfo();

                    } else {
                        String errormsg = jr.optString("msg");
                        if (errormsg != null) {
                            showToast(errormsg);
                        } else {
                            showToast("取消报名失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("取消报名失败");
            }
        });
    }
}
