/*
 * Shows one booking passed in the intent as a serializable "bean": its visit time, remarks, type
 * title, linked schedule and sign-in state, all filled once in onCreate. Tapping the sign button
 * toasts and stops if the booking is already signed. Otherwise it asks for confirmation in a
 * dialog, and on confirm submitSignIn sends the booking id through ApiRequests. On a "200" status
 * the button text changes and an UpdateSignStatusEvent carrying the id is posted on the default
 * EventBus for any subscriber.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.eventbus.UpdateSignStatusEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;
import com.taldedex.zxx.yjx.entity.ScheduleInfoBean;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBespeakDetailActivity extends BaseActivity {
    private String logTag = "MyBespeakDetailActivity==";
    @BindView(R.id.visit_time)
    TextView visitTime;

    @BindView(R.id.bespeak_type_tv)
    TextView bespeakType;

    @BindView(R.id.remarks)
    TextView remarks;

    @BindView(R.id.sign_bespeak_button)
    TextView mConfirmButton;

    @BindView(R.id.contact_bespeak_schedule_tv)
    TextView mContactScheduleTv;


    /**
     * Null when the intent lacks "bean", in which case onCreate leaves every view at its layout
     * default.
     */
    private BespeakPatientBean bespeak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bespeak_detail_layout);
        ButterKnife.bind(this);
        this.showView(main_left_icon);
        this.setTopTitle("预约详情");
        try {
            bespeak = (BespeakPatientBean) getIntent().getSerializableExtra("bean");
            if (bespeak != null) {
                // The book time is parsed as "yyyy-MM-dd HH:mm:ss" and shown without seconds, so a
                // time of 09:30:15 displays as 09:30. A parse failure leaves the visit time unset,
                // and remarks are set only when a book time exists.
                if(bespeak.getBookTime() != null){
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat MsimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date mdate = simpleDateFormat.parse(bespeak.getBookTime());
                        String mDate = MsimpleDateFormat.format(mdate);
                        visitTime.setText(mDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    remarks.setText(bespeak.getRemark());
                }
                ScheduleInfoBean scheduleInfoBean = bespeak.getScheduleInfo();
                if (scheduleInfoBean != null) {
                    String bookStartTime = scheduleInfoBean.getBookStartTime();
                    String bookEndTime = scheduleInfoBean.getBookEndTime();
                    String seatNum = scheduleInfoBean.getSeatNum();
                    String isdelete = scheduleInfoBean.getIsDelete();
                    // Start and end are both parsed as "yyyy-MM-dd HH:mm". The start is
                    // reformatted with the same pattern, while the end keeps only hours and
                    // minutes, giving a line such as start "~09:30 12号". A ParseException on
                    // either value leaves the schedule text unset.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
                    SimpleDateFormat endTimeSimpleDateFormat = new SimpleDateFormat ("HH:mm");
                    if(!TextUtils.isEmpty(bookStartTime)) {
                        Date mdate = null;
                        try {
                            mdate = simpleDateFormat.parse(bookStartTime);
                            String scheduleTime = simpleDateFormat.format(mdate);
                            String endTime = endTimeSimpleDateFormat.format(simpleDateFormat.parse(bookEndTime));
                            // An isDelete of "1" appends a second line in a different colour
                            // telling the user the slot has expired and must be deleted and
                            // reselected. Newlines are turned into "<br>" before Html.fromHtml,
                            // because HTML ignores plain line breaks.
                            if ("1".equals(isdelete)) {
                                String dialogStr = "<font color= \"#707070\" size='14' >" +scheduleInfoBean.getCreatorName()+
                                        "<br>"+scheduleTime + "~"+ endTime + " " + seatNum + "号</font>"
                                        +"<font color= \"#eb6877\" size='14'>" + "\n" + "已失效,请删除后重新选择" +
                                        "</font>";
                                mContactScheduleTv.setText(Html.fromHtml(dialogStr.replace("\n", "<br>")));
                            } else {
                                String dialogStr = "<font color= \"#707070\" size='14' >" +scheduleInfoBean.getCreatorName()+ "\n" +
                                        scheduleTime +  "~"+ endTime + " " + seatNum + "号</font>";
                                mContactScheduleTv.setText(Html.fromHtml(dialogStr.replace("\n", "<br>")));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!TextUtils.isEmpty(bespeak.getTypeTitle())) {
                    bespeakType.setText(bespeak.getTypeTitle());
                }
                // Any sign status other than "1", including null, shows the not-signed text.
                if ("1".equals(bespeak.getSignStatus())) {
                    mConfirmButton.setText("已签到");
                }else{
                    mConfirmButton.setText("未签到");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends bespeak.getId() and must therefore run only once bespeak is set. optString returns an
     * empty string for a missing key, so a missing status counts as failure instead of throwing.
     * Other statuses toast the server's "msg", and network errors toast the no_network string.
     */
    private void submitSignIn() {
        showLoading();
        ApiRequests.getBookDetail(bespeak.getId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String status = object.optString("status");
                    if (status.equals("200")) {
                        showToast("签到成功");
                        mConfirmButton.setText("已签到");
                        EventBus.getDefault().post(new UpdateSignStatusEvent("update", bespeak.getId()));
                    }else{
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @OnClick(R.id.sign_bespeak_button)
    public void onClick(View v) {
        if (v.getId() == R.id.sign_bespeak_button) {
            // An already signed booking gets a toast and no dialog.
            if("1".equals(bespeak.getSignStatus())){
                showToast("已签到");
                return;
            }
            SimpleSelectDialog dialog = new SimpleSelectDialog(this,"确定要签到吗?","确定","取消");
            dialog.show();
            // The listener is attached after show(). Confirm starts the request before dismissing,
            // and the request's own loading indicator covers the wait.
            dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    dialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    submitSignIn();
                    dialog.dismiss();
                }
            });

        }
    }

}
