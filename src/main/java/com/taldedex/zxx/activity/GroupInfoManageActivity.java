/*
 * Shows and manages one circle group's settings. On creation it reads circle and group ids from
 * the intent, syncs a do-not-disturb switch with the IM library's notification status, and fetches
 * the group detail from the server. The detail fills the title, member count, name, announcement
 * and a member grid capped at fifteen. It also records the creator, which decides whether the user
 * sees the quit button or may delete members by long-press. Deleting a member and quitting share
 * one request method told apart by a flag. Child screens opened with request code 100 trigger a
 * reload when they return RESULT_OK.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.CircleGroupGridViewAdapter;
import com.taldedex.zxx.entity.CircleDetailBean;
import com.taldedex.zxx.entity.CircleDetailUserBean;
import com.taldedex.zxx.eventbus.CircleChatRefreshEvent;
import com.taldedex.zxx.eventbus.CircleListRefreshEvent;
import com.taldedex.zxx.eventbus.CloudGroupIdRefreshEvent;
import com.taldedex.zxx.http.HttpRequestUtil;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.SwitchView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoManageActivity extends BaseActivity implements CircleGroupGridViewAdapter.OnDiscussionMemberHeadDeleteListener {

    private static final java.lang.String TAG = "-----GroupInfoManageActivity";
    @BindView(R.id.circle_group_member_nums)
    TextView groupMemberNums;
    @BindView(R.id.circle_group_info_gridview)
    MyGridView circleGroupGridView;
    @BindView(R.id.circle_group_all_member_btn)
    TextView circle_group_all_member_btn;
    @BindView(R.id.circle_group_name)
    TextView circle_group_name;
    @BindView(R.id.circle_group_announcement)
    TextView circle_group_announcement;
    @BindView(R.id.circle_group_exit)
    TextView circle_group_exit;
    @BindView(R.id.long_click_delete_tv)
    TextView long_click_delete_tv;
    @BindView(R.id.circle_group_switch_button)
    SwitchView toggleButton;
    private CircleGroupGridViewAdapter gridViewAdapter;
    private String groupId;
    /**
     * Holds the full member list from the last detail response, even when the grid shows only the
     * first fifteen; it is what the all-member screen receives.
     */
    List<CircleDetailUserBean> circleGroupMemberList = new ArrayList<>();
    private String circleId;
    /**
     * 记录圈主ID
     */
    private String createId;

    private SimpleSelectDialog dialog;
    /**
     * 删除成员临时记录Bean
     */
    private CircleDetailUserBean deleteBeanTemp;
    /**
     * These creator and announcement fields come from the detail response and are forwarded to the
     * announcement screen.
     */
    private String createName;
    private String createHeadPic;
    private String creat_time;
    private String notice_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_manage_old_layout);
        // onDestroy unregisters this so events stop reaching the instance once it is gone.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        circleId = getIntent().getStringExtra("circleId");
        // groupId is the IM conversation id used for the notification switch; circleId keys the
        // server requests.
        groupId = getIntent().getStringExtra("groupId");
        initView();
    }

    private void initView() {
        // The switch reads as on when the conversation's status value is 0 and off when it is 1;
        // any other value or an error leaves it as laid out.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                LogUtil.logErrorWithCaller("-----onSuccess", status.getValue() + "===");
                if (status.getValue() == 0) {
                    toggleButton.setOpened(true);
                } else if (1 == status.getValue()) {
                    toggleButton.setOpened(false);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.logErrorWithCaller("-----onError", e + "===");
            }
        });
        toggleButton.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Switching on asks the IM library for DO_NOT_DISTURB on this group conversation;
                // the result is only logged, so the switch keeps its new state even if the call
                // fails.
                toggleButton.toggleSwitch(true);
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                                LogUtil.logErrorWithCaller("-----onSuccess 免打扰", status.getValue() + "===");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                LogUtil.logErrorWithCaller("-----onError 免打扰", e + "===");
                            }
                        });
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Switching off restores NOTIFY, again only logging the outcome.
                toggleButton.toggleSwitch(false);
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        groupId, Conversation.ConversationNotificationStatus.NOTIFY,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                                LogUtil.logErrorWithCaller("-----onSuccess 解除免打扰", status.getValue() + "===");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                LogUtil.logErrorWithCaller("-----onError 解除免打扰", e + "===");
                            }
                        });
            }
        });
        main_left_icon.setVisibility(View.VISIBLE);
        gridViewAdapter = new CircleGroupGridViewAdapter(this);
        gridViewAdapter.setOnDiscussionMemberHeadListener(this);
        circleGroupGridView.setAdapter(gridViewAdapter);
        circleGroupGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final CircleDetailUserBean deleteBean = (CircleDetailUserBean) parent.getItemAtPosition(position);
                // createId is null until the detail response arrives, so the equals check fails
                // and no deletion is offered before then; afterwards only the creator may delete,
                // never themselves.
                if (spt.getUserId().equals(createId) && !spt.getUserId().equals(deleteBean.getId())) {
                    OnMemberDeleteListener(deleteBean);
                }
                return false;
            }
        });
        // Called once here and again after a successful member deletion or a child screen's
        // RESULT_OK.
        getDiscussionMemberInfo();
    }

    private void getDiscussionMemberInfo() {
        // Each "200" response rebuilds the header, creator fields and grid from the new detail.
        HttpRequestUtil.circleDetail(spt.getUserId(), circleId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    // getString throws JSONException when "result" is absent, which is caught
                    // below and leaves the screen as it was.
                    if (jsonObject.getString("result").equals("200")) {
                        CircleDetailBean circleDetailBean = JsonUtil
                                .fromJson(jsonObject.optJSONObject("model").toString(), CircleDetailBean.class);
                        // The group name fills both the title bar and the name row; the name row
                        // text is later sent to the all-member screen as its title.
                        main_title.setText(circleDetailBean.getGroupName());
                        groupMemberNums
                                .setText("群成员（" + circleDetailBean.getGroupPNum() + "）");
                        circle_group_name.setText(circleDetailBean.getGroupName());
                        circle_group_announcement.setText(circleDetailBean.getGroupContent());
                        createId = circleDetailBean.getCreateId();
                        createName = circleDetailBean.getCreateName();
                        createHeadPic = circleDetailBean.getCreateHeadPic();
                        // The creator cannot quit and is shown the long-press hint instead; other
                        // members see the quit button.
                        if (spt.getUserId().equals(createId)) {
                            circle_group_exit.setVisibility(View.GONE);
                            long_click_delete_tv.setVisibility(View.VISIBLE);
                        } else {
                            circle_group_exit.setVisibility(View.VISIBLE);
                            long_click_delete_tv.setVisibility(View.GONE);
                        }
                        creat_time = circleDetailBean.getCreateTime();
                        notice_content = circleDetailBean.getGroupContent();
                        circleGroupMemberList = circleDetailBean.getUsers();
                        if (circleGroupMemberList != null && circleGroupMemberList.size() > 0) {
                            // Over fifteen members shows the first fifteen plus the all-member
                            // button; e.g. 20 members gives 15 cells and the button, while exactly
                            // 15 shows all and hides it.
                            if (circleGroupMemberList.size() > 15) {
                                circle_group_all_member_btn.setVisibility(View.VISIBLE);
                                ArrayList<CircleDetailUserBean> truncatedData = new ArrayList<>();
                                for (int i = 0; i < 15; i++) {
                                    truncatedData.add(circleGroupMemberList.get(i));
                                }
                                gridViewAdapter.setList(truncatedData);
                            } else {
                                circle_group_all_member_btn.setVisibility(View.GONE);
                                gridViewAdapter.setList(circleGroupMemberList);
                            }
                        } else {
                            // An empty or missing member list keeps whatever the grid showed
                            // before.
                            showToast("暂无数据");
                        }
                    } else if(jsonObject.optString("result").equals("-1")){
                        finish();
                    }else {
                        // A missing "mes" raises JSONException, handled by the catch below.
                        String mes = jsonObject.getString("mes");
                        if (mes != null) {
                            showToast(mes);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast; the previous contents stay on screen.
                showToast(getResources().getString(R.string.no_network));
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.circle_group_exit, R.id.circle_group_announcement_layout, 2131296829, R.id.circle_group_all_member_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_group_exit:
                // Quitting shows no confirmation dialog; flag 0 makes the request remove the
                // current user.
                deleteUser(0);
                break;
            case R.id.circle_group_announcement_layout:
                Intent noticeIntent = new Intent(GroupInfoManageActivity.this, CircleNoticeActivity.class);
                noticeIntent.putExtra("createHeadPic", createHeadPic);
                noticeIntent.putExtra("createName", createName);
                noticeIntent.putExtra("creat_time", creat_time);
                noticeIntent.putExtra("notice_content", notice_content);
                noticeIntent.putExtra("circleId", circleId);
                noticeIntent.putExtra("createId", createId);
                // Request code 100 is shared with the all-member screen, so either one returning
                // RESULT_OK triggers a reload in onActivityResult.
                startActivityForResult(noticeIntent, 100);
                break;
            case R.id.circle_group_all_member_btn:
                Intent intent = new Intent(GroupInfoManageActivity.this, GroupAllMemberActivity.class);
                // Counted from the list held by the grid adapter, not from the full member list.
                intent.putExtra("groupNums", "" + gridViewAdapter.getList().size());
                intent.putExtra("groupName", circle_group_name.getText().toString().trim());
                intent.putExtra("circleId", circleId);
                intent.putExtra("createId", createId);
                // The full list is passed, so the all-member screen can show members beyond the
                // first fifteen.
                intent.putExtra("groupList", (Serializable) circleGroupMemberList);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a child that did not return RESULT_OK, leaves the data
        // untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getDiscussionMemberInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("管理讨论人员列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("管理讨论人员列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void OnMemberDeleteListener(final CircleDetailUserBean deleteBean) {
        dialog = new SimpleSelectDialog(GroupInfoManageActivity.this,
                "确定删除该成员吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The bean is stored because deleteUser reads the target member from this field
                // rather than from a parameter.
                deleteBeanTemp = deleteBean;
                deleteUser(1);
            }

            @Override
            public void doCancel() {
                // Cancelling only closes the dialog; confirming leaves it open until the delete
                // succeeds.
                dialog.dismiss();
            }
        });
    }

    private void deleteUser(final int deleteFlag) {
        showLoading();
        // Flag 1 targets the member chosen in the dialog, flag 0 the current user quitting.
        String userId = "";
        if (1 == deleteFlag) {
            userId = deleteBeanTemp.getId();
        } else if (0 == deleteFlag) {
            userId = spt.getUserId();
        }
        HttpRequestUtil.circleDeleteOrQiut(userId, circleId, deleteFlag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String mes = jsonObject.optString("mes");
                    if ("200".equals(jsonObject.optString("result"))) {
                        // Any success, deletion or quit, tells list screens to refresh.
                        EventBus.getDefault().post(new CircleListRefreshEvent("refresh"));
                        if (1 == deleteFlag) {
                            // After the local removal the detail is fetched again, so the grid,
                            // count and fifteen-member cap end up matching the server.
                            circleGroupMemberList.remove(deleteBeanTemp);
                            gridViewAdapter.setList(circleGroupMemberList);
                            getDiscussionMemberInfo();
                            dialog.dismiss();
                        } else if (0 == deleteFlag) {
                            // Quitting closes the screen with RESULT_OK for whichever screen
                            // opened it.
                            setResult(RESULT_OK);
                            finish();
                        }
                        // The server message is shown on both branches; after a quit it appears as
                        // the screen closes.
                        showToast(mes);
                    } else {
                        showToast(mes);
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

    /**
     * Called by EventBus on the main thread; a "refresh" message forwards a chat refresh event and
     * closes this screen, other messages are ignored.
     */
    public void onEventMainThread(CloudGroupIdRefreshEvent event) {
        if ("refresh".equals(event.getMsg())){
            EventBus.getDefault().post(new CircleChatRefreshEvent("refresh"));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
