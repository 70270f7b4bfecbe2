/*
 * Hosts a RongIM conversation screen whose target id and type come from intent extras. initView
 * titles the screen from RongIM's cached group or user info, and for group chats it asks the
 * server for consultation details. That reply records memberId, shows a toast for one
 * member-status value, refreshes RongIM's group cache, and reveals the top-right button only if
 * the stored temporary user id is among the group's users. The button opens one of two management
 * screens depending on the group id, and a RESULT_OK from either one closes this screen.
 * pageTitle, set in initView, labels the analytics page start and end.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.ManageWardGroupActivity;
import com.taldedex.zxx.yjx.activity.TakeCareGroupInfoManageActivity;
import com.taldedex.zxx.yjx.entity.ConsultationInfoFromGroupIdBean;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends FragmentActivity {
    private static final String TAG = "ConversationActivity";

    @BindView(R.id.common_main_title)
    TextView mCommonMainTitle;
    @BindView(R.id.top_bar_linear_back)
    LinearLayout mBackLayout;
    @BindView(R.id.im_group_conversation_img_right_layout)
    RelativeLayout mCommonRightLayout;
    @BindView(R.id.im_conversation_right_img)
    ImageView mCommonRightIcon;

    private ConversationFragment fragment;
    private String mTargetId;// 会话的id,可以是消息发出者ID,目标ID。
    private Conversation.ConversationType mConversationType;// 会话类型，如 PRIVATE 私聊
    private CountDownHelper timer;
    private String title = "";
    private String pageTitle = "";
    /**
     * Filled only by a successful consultation reply; until then it stays null and is passed to
     * the team screen as it is.
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        //获取intent 中携带的targetId和 ConversationType
        if (mTargetId == null) {
            mTargetId = getIntent().getStringExtra("targetId");
        }
        if (mConversationType == null) {
            String type = getIntent().getStringExtra("ConversationType");
            if (type != null) {
                // Upper-casing with Locale.US maps a type such as "group" to GROUP whatever the
                // device locale is.
                mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
            }
        }
        // Group chats look up the group name and every other type looks up the user name; if
        // RongIM has nothing cached, the raw target id becomes the title.
        if (!TextUtils.isEmpty(mTargetId) && Conversation.ConversationType.GROUP.equals(mConversationType)) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mTargetId);
            title = groupInfo == null ? mTargetId : groupInfo.getName();
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
            title = userInfo == null ? mTargetId : userInfo.getName();
        }
        mCommonMainTitle.setText(title);

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭activity
                finish();
                // The pop animation pair is applied right after finish so the exit transition uses
                // it.
                overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
            }
        });

        fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            if (!TextUtils.isEmpty(mTargetId)) {
                if (mTargetId.contains("100101300000001")) {//默认医护团队
                    pageTitle = "沟通随访";
                    mCommonMainTitle.setText(title + "  " + "医护团队");
                }
                // The consultation request runs for every non-empty group id, not only the default
                // team.
                getConsultationInfoByGroupId();

            }
        } else {
            pageTitle = "单聊";
        }

    }

    @OnClick({R.id.im_group_conversation_img_right_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_group_conversation_img_right_layout://会话设置，查看团队成员；
                Intent intent = null;
                // The screen that opens depends on which fixed value the target id contains. Only
                // the first branch passes memberId, and any other group opens nothing.
                if (mTargetId.contains("100101300000001")) {//默认医护团队
                    intent = new Intent(this, TakeCareGroupInfoManageActivity.class);
                    intent.putExtra("memberId", memberId);
                } else if (mTargetId.contains("100101300000002")) {
                    intent = new Intent(this, ManageWardGroupActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("groupId", mTargetId);
                    intent.putExtra("title", title);
                    // Request code 100 is the one checked in onActivityResult.
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    private void getConsultationInfoByGroupId() {
        YjxHttpRequestUtil.getConsultationInfoByGroupId(mTargetId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // getString throws when status is missing, which lands in the outer
                    // JSONException catch and shows nothing.
                    String status = object.getString("status");
                    if (status.equals("200")) {
                        try {
                            // The inner catch takes any exception from mapping the data or
                            // updating views, so a failure there leaves the screen as it was.
                            ConsultationInfoFromGroupIdBean consultationInfoFromGroupIdBean = JsonUtil.fromJson(object.getJSONObject("data").toString(),
                                    ConsultationInfoFromGroupIdBean.class);
                            if (consultationInfoFromGroupIdBean != null) {
                                memberId = consultationInfoFromGroupIdBean.getMemberId();
                                String memberStatus = consultationInfoFromGroupIdBean.getMemberStatus();
                                if (!TextUtils.isEmpty(memberStatus) && "100101700000002".equals(memberStatus)) {
                                    //（100101700000002，已归档）或 100101700000001，未归档）
                                    Toast.makeText(ConversationActivity.this, "该患者已归档", Toast.LENGTH_SHORT).show();
                                }

                                String groupId = consultationInfoFromGroupIdBean.getGroupId();
                                String groupName = consultationInfoFromGroupIdBean.getGroupName();
                                String groupHeadUrl = consultationInfoFromGroupIdBean.getGroupHeadUrl();
                                // Refreshes RongIM's cached group name and avatar so the chat
                                // shows the server's values. A null head URL is passed on as
                                // a null portrait.
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, groupHeadUrl == null ? null : Uri.parse(groupHeadUrl)));

                                String[] users = consultationInfoFromGroupIdBean.getUsers();
                                if (users != null) {
                                    // The stored temporary user id is compared against each group
                                    // member, and the loop stops at the first match. Only a match
                                    // changes the button; it is never hidden here.
                                    SharedPreferenceUtil spUtil = ZxxApplication.getInstance().getSpUtil();
                                    boolean isExits = false;
                                    for (String userId : users) {
                                        if (spUtil.getTempUserId().equals(userId)) {
                                            isExits = true;
                                            break;
                                        }
                                    }
                                    if (isExits) {//如果 存在 ，显示右上角看团队；否则隐藏
                                        mCommonRightLayout.setVisibility(View.VISIBLE);
                                        mCommonRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.patient_detailmore));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {//返回非200的情况
                        // On a non-200 status, msg is shown as a toast; a missing msg throws and
                        // is caught below.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            Toast.makeText(ConversationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network failures do nothing here: no toast is shown, and the right button is not
            // revealed.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the management screen opened with code 100 closes this chat as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageTitle stays "" for group chats whose id lacks the default-team value, so those
        // report an empty label.
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }
}
