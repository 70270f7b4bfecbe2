/*
 * Shows one care provider's profile, keyed by the "accountId" intent extra, and lets the user open
 * a private chat with them. onCreate binds the views, initView reads the id and wires the
 * controls, then getData fetches the profile and fills the text and avatar views from the
 * response. picUrl and nurseName are filled only by that response, and the send-message branch of
 * onClick reads them later. The collapsed flag is shared state that the "more" branch flips on
 * each tap, swapping the introduction between its full text and a three-line preview.
 */
package com.taldedex.zxx.yjx.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.DoctorNurseInfoBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * Acts as its own click listener: the bound handlers for more_ll and send_msg_tv and the listener
 * set in initView all route to onClick.
 */
public class PrimaryNurseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.more_ll)
    LinearLayout more_ll;
    @BindView(R.id.brief_introduction_content_tv)
    TextView briefIntro;
    @BindView(R.id.arrow_iv)
    ImageView arrow_iv;
    @BindView(R.id.health_sc)
    ScrollView sc;
    /**
     * Created on the activity's thread and used only to post the scroll after the introduction
     * expands.
     */
    private Handler handler = new Handler();

    @BindView(R.id.head_iv)
    ImageView head;
    @BindView(R.id.name_tv)
    TextView name;

    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.education_tv)
    TextView education;

    @BindView(R.id.member_num_tv)
    TextView memberNumOk;

    @BindView(R.id.hospital_content_tv)
    TextView hospital_content_tv;

    @BindView(R.id.skill_content_tv)
    TextView skill;

    @BindView(R.id.department_tv)
    TextView department;
    @BindView(R.id.send_msg_tv)
    TextView msgLayout;
    @BindView(R.id.account_role_name_tv)
    TextView accountRoleNameTv;

    /**
     * Read from the intent in initView, then used both as the profile request key and as the chat
     * target id.
     */
    private String accountId;
    /**
     * Stays null until a profile response arrives; the chat branch falls back to a fixed avatar
     * URI while it is null.
     */
    private String picUrl;
    private String nurseName;
    private String logTag = "PrimaryNurseActivity===";

    /**
     * True while the introduction is collapsed; the first tap on "more" expands it.
     */
    Boolean collapsed = true;


    /**
     * Requests the profile for accountId behind a loading indicator that the success and error
     * callbacks both dismiss. Any status other than "200" shows the server's msg as a toast. A
     * parse failure is caught and only printed, so the views keep whatever they showed before.
     */
    private void getData() {
        showLoading();
        ApiRequests.getAccountNewUiByUserId(accountId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    String status = jsonObject.optString("status");
                    if ("200".equals(status)) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        // A null bean leaves every view unfilled and raises no message.
                        DoctorNurseInfoBean dataBean = JsonUtil.fromJson(jsonObject2.toString(), DoctorNurseInfoBean.class);
                        if (dataBean != null) {
                            picUrl = dataBean.getPicUrl();
                            ImageLoader.loadUserAvatar(PrimaryNurseActivity.this, picUrl, head);
                            nurseName = dataBean.getName();
                            name.setText(nurseName);
                            dataBean.getRoleCode();
                            accountRoleNameTv.setText(dataBean.getRoleName());

                            title.setText(dataBean.getTitle());
                            // Each optional text field gets the same fixed placeholder when its
                            // value is null or empty, so no row is left blank.
                            if (TextUtils.isEmpty(dataBean.getEducation())) {
                                education.setText("无");
                            } else {
                                education.setText(dataBean.getEducation());
                            }
                            // The count is concatenated with a unit suffix, so a memberNum of 12
                            // is shown as "12人".
                            memberNumOk.setText(dataBean.getMemberNum() + "人");

                            if (TextUtils.isEmpty(dataBean.getDepartmentName())) {
                                department.setText("无");
                            } else {
                                department.setText(dataBean.getDepartmentName());
                            }


                            if (TextUtils.isEmpty(dataBean.getCenterName())) {
                                hospital_content_tv.setText("无");
                            } else {
                                hospital_content_tv.setText(dataBean.getCenterName());
                            }

                            if (TextUtils.isEmpty(dataBean.getSkill())) {
                                skill.setText("无");
                            } else {
                                skill.setText(dataBean.getSkill());
                            }
                            // Without a description the "more" control is hidden, because there is
                            // nothing to expand.
                            if (TextUtils.isEmpty(dataBean.getDescription())) {
                                briefIntro.setText("无");
                                more_ll.setVisibility(View.GONE);
                            } else {
                                briefIntro.setText(dataBean.getDescription());
                                // Only offer "more" when the introduction exceeds three lines
                                int lineCount = briefIntro.getLineCount();
                                if (lineCount > 3) {
                                    more_ll.setVisibility(View.VISIBLE);
                                } else {
                                    more_ll.setVisibility(View.GONE);
                                }

                            }

                        }

                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Must run after ButterKnife.bind, because it touches bound views. It must also run before
     * getData, which sends the accountId read here.
     */
    private void initView() {
        showView(main_left_icon);
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountId = getIntent().getStringExtra("accountId");

        // The message button is made visible only when the opened account equals the id returned
        // by spt.getTempHealthAccountId(); otherwise it keeps the visibility set in the layout.
        if (spt.getTempHealthAccountId().equals(accountId)) {
            msgLayout.setVisibility(View.VISIBLE);
        }
        // Replaces the debounced listener that the view binding installed on more_ll, so taps on
        // it call onClick directly.
        more_ll.setOnClickListener(this);

    }

    @Override
    @OnClick({R.id.more_ll, R.id.send_msg_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msg_tv:
                if (accountId != null) {
                    // Puts this user's name and avatar into the Rong user-info cache before the
                    // chat opens, so the chat screen can show them. If the profile request has not
                    // succeeded yet, picUrl is null and a fixed fallback URI is used; nurseName is
                    // also still null then.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(accountId, nurseName, Uri.parse(picUrl == null ? "https://avatars.example/avatar/doctor.png" : picUrl)));
                    RongIM.getInstance().startPrivateChat(PrimaryNurseActivity.this, accountId, nurseName);
                } else {
                    // Without an account id no chat can be opened, so a toast is shown instead.
                    showToast("该用户信息不全");
                }
                break;
            case R.id.more_ll:
                // Toggle between the full introduction and a three-line preview
                if (collapsed) {
                    collapsed = false;
                    // Removing the ellipsis lets the whole text show once single-line mode is
                    // turned off below.
                    briefIntro.setEllipsize(null);
                    arrow_iv.setImageResource(R.drawable.arrow_up_icon);
                    // collapsed is already false here, so this call turns single-line mode off.
                    briefIntro.setSingleLine(collapsed);
                    // The scroll is posted so it runs after the expanded text has been laid out;
                    // scrolling at once would use the old, shorter content height.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sc.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                } else {
                    // Collapsing restores the end ellipsis and fixes the height at exactly three
                    // lines.
                    collapsed = true;
                    briefIntro.setEllipsize(TextUtils.TruncateAt.END);
                    arrow_iv.setImageResource(R.drawable.arrow_down_icon);
                    briefIntro.setLines(3);
                }
                break;
        }
    }

    /**
     * The order matters: setContentView must come before bind so the views exist, bind before
     * initView, and initView before getData so that accountId is already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primary_nurse_layout);
        ButterKnife.bind(this);
        initView();
        getData();
    }
}
