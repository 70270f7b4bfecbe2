/*
 * Shows the details of one work record: patient info, work type, record time, creator and remark,
 * each in its own bound text view. onCreate inflates the layout, binds the views, then calls
 * initView, which picks the data source from the "type" intent extra. For "msg" it looks up the
 * chat message by its UID and, in the same step and without waiting for that lookup, loads the
 * record from the server by record id and member id. Any other type reads a serialized record bean
 * from the "bean" extra. Both paths fill the views the same way, showing "无" for an empty remark,
 * creator or time and dropping the seconds from the time.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.WorkRecordRecordItemBean;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：工作记录 item详细信息页面
 */
public class WorkRecordItemDetailActivity extends BaseActivity {

    @BindView(R.id.work_matter_history_item_patient_info_tv)
    TextView mPatientInfoTv;

    @BindView(R.id.work_matter_history_item_work_type_tv)
    TextView mWorkTypeTv;

    @BindView(R.id.work_matter_history_item_record_time_tv)
    TextView mRecordTimeTv;

    @BindView(R.id.work_matter_history_item_creator_tv)
    TextView mCreatorTv;

    @BindView(R.id.work_matter_history_item_remark_tv)
    TextView mRemarkTv;

    /**
     * Starts as the "id" extra on the message path and is then replaced by the id of whichever
     * bean gets displayed.
     */
    private String recordId;
    private String memberId;
    /**
     * Stays null until the asynchronous UID lookup succeeds, and stays null if it fails.
     */
    private Message message;    //点击对应的message对象
    private String messageUId;
    private String targetId;
    private String type;

    /**
     * Has to run after ButterKnife.bind, because both loaders write straight into the bound text
     * views.
     */
    private void initView() {
        main_title.setText("工作记录详情");
        showView(main_left_icon);

        type = getIntent().getStringExtra("type");
        // Writing the literal first means a missing "type" extra (null) falls through to the
        // intent-bean path instead of throwing.
        if ("msg".equals(type)) {
            messageUId = getIntent().getStringExtra("messageUId");
            targetId = getIntent().getStringExtra("targetId");
            memberId = getIntent().getStringExtra("memberId");
            recordId = getIntent().getStringExtra("id");
            // 根据UId获取消息对象message
            RongIMClient.getInstance().getMessageByUid(messageUId, new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    // Assigns the outer field explicitly, because the callback parameter has the
                    // same name and hides it.
                    WorkRecordItemDetailActivity.this.message = message;
                    LogUtil.logDebug("WorkRecordItemDetailActivity==", "message==" + message.toString());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            // Runs right after the lookup is started, so the server request and the message lookup
            // overlap and may finish in either order.
            loadRecordDetail();
        } else {
            loadRecordFromIntent();
        }

    }

    /**
     * 从服务器获取记录对象并显示
     */
    private void loadRecordDetail() {
        // Every response path and the error listener call dismissLoading, so the indicator closes
        // whatever happens.
        showLoading();
        ApiRequests.getWorkRecord(recordId, memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtil.logDebug("WorkRecordItemDetailActivity==", response.toString());
                dismissLoading();
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String msg = obj.optString("msg");
                    String status = obj.optString("status");
                    // The status is compared as a string, so only a literal "200" shows the
                    // record; any other value shows the server's msg text as a toast and leaves
                    // the views empty.
                    if (status.equals("200")) {
                        JSONObject resource = obj.optJSONObject("data");
                        WorkRecordRecordItemBean recordBean = JsonUtil.fromJson(resource.toString(), WorkRecordRecordItemBean.class);
                        // If the JSON cannot be mapped to a bean, nothing is shown and no message
                        // appears.
                        if (recordBean != null) {
                            recordId = recordBean.getId();
                            String memberName = recordBean.getMemberName();
                            String sex = recordBean.getMemberSex();
                            String age = recordBean.getMemberAge();
                            String time = recordBean.getRecordTime();
                            String TypeText = recordBean.getCategoryTitle();
                            String remark = recordBean.getRemark();
                            String push_name = recordBean.getAccountName();
                            memberId = recordBean.getMemberId();

                            // Name, sex and age are joined with two spaces into one line; a null
                            // part prints as the text "null".
                            mPatientInfoTv.setText(memberName + "  " + sex + "  " + age);
                            mWorkTypeTv.setText(TypeText);
                            if (!TextUtils.isEmpty(remark)) {
                                mRemarkTv.setText(remark);
                            } else {
                                mRemarkTv.setText("无");
                            }
                            if (!TextUtils.isEmpty(push_name)) {
                                mCreatorTv.setText(push_name);
                            } else {
                                mCreatorTv.setText("无");
                            }
                            // formatRecordTime catches its own parse errors and returns "", so a
                            // malformed time shows as blank rather than "无".
                            if (!TextUtils.isEmpty(time)) {
                                try {
                                    String timeFormat = formatRecordTime(time);
                                    mRecordTimeTv.setText(timeFormat);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mRecordTimeTv.setText("无");
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
            }
        });
    }

    /**
     * 从intent获取记录对象并显示
     */
    private void loadRecordFromIntent() {
        Intent intent = getIntent();
        // If the "bean" extra is absent, the views keep whatever text the layout gives them.
        WorkRecordRecordItemBean recordItemBean = (WorkRecordRecordItemBean) intent.getSerializableExtra("bean");
        if (recordItemBean != null) {
            recordId = recordItemBean.getId();
            String memberName = recordItemBean.getMemberName();
            String sex = recordItemBean.getMemberSex();
            String age = recordItemBean.getMemberAge();
            String time = recordItemBean.getRecordTime();
            String TypeText = recordItemBean.getCategoryTitle();
            String remark = recordItemBean.getRemark();
            String push_name = recordItemBean.getAccountName();
            memberId = recordItemBean.getMemberId();

            mPatientInfoTv.setText(memberName + "  " + sex + "  " + age);
            mWorkTypeTv.setText(TypeText);
            if (!TextUtils.isEmpty(remark)) {
                mRemarkTv.setText(remark);
            } else {
                mRemarkTv.setText("无");
            }
            if (!TextUtils.isEmpty(push_name)) {
                mCreatorTv.setText(push_name);
            } else {
                mCreatorTv.setText("无");
            }
            if (!TextUtils.isEmpty(time)) {
                try {
                    String timeFormat = formatRecordTime(time);
                    mRecordTimeTv.setText(timeFormat);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                mRecordTimeTv.setText("无");
            }
        }
    }

    /**
     * 格式化时间格式 yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd HH:mm
     *
     * @param time 需要修改格式的时间
     * @return xxxx-xx-xx xx:xx
     */
    public String formatRecordTime(String time) {
        // Both formatters are built on every call, so the method holds no state between calls.
        SimpleDateFormat before_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat after_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String result;
            if (!TextUtils.isEmpty(time)) {
                // Parsing and reformatting only drops the seconds, so "08:05:09" becomes "08:05"
                // with the date part unchanged. Input that doesn't match the full pattern throws
                // ParseException.
                result = after_sdf.format(before_sdf.parse(time));
            } else {
                result = "";
            }

            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so a bad time string gives "" instead of an
        // exception.
        return "";
    }

    /**
     * Layout, then binding, then initView: reversing any two of these would leave the text views
     * null when initView fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_matter_history_item_info_layout);
        ButterKnife.bind(this);
        initView();
    }

}
