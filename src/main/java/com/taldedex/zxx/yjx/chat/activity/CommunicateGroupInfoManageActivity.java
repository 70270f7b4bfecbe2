/*
 * Shows the care team of a chat group. It reads memberId and groupId from the launching Intent,
 * loads the group's members from the server into a five-column grid, and mirrors the group's
 * notification setting in a switch. The switch is first set from an asynchronous Rong IM status
 * query, and each later toggle writes DO_NOT_DISTURB or NOTIFY back. Tapping a member opens a
 * patient or a nurse screen depending on the member's user type. Two layout rows open the group
 * history search, given groupId, and the health conclusion screen, given memberId.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.SwitchButton;
import com.taldedex.zxx.yjx.activity.HealthConclusionActivity;
import com.taldedex.zxx.yjx.activity.PatientInfoDetailActivity;
import com.taldedex.zxx.yjx.activity.PrimaryNurseActivity;
import com.taldedex.zxx.yjx.activity.SearchGroupHistoryRecordActivity;
import com.taldedex.zxx.yjx.entity.GroupMemberInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicateGroupInfoManageActivity extends BaseActivity {
    /**
     * Read from the Intent in initView and passed on only to the health conclusion screen.
     */
    private String memberId;
    /**
     * Group id used for the notification status calls, the member request and the history search;
     * null if the launching Intent has no groupId extra.
     */
    private String groupId;
    @BindView(R.id.tct_group_member_recycle_view)
    RecyclerView mFishBoneRecycleView;
    @BindView(R.id.tct_group_switch_button)
    SwitchButton toggleButton;

    /**
     * Starts with an empty list until loadMembers delivers data.
     */
    private GroupMemberAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_manage_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        memberId =getIntent().getStringExtra("memberId");
        groupId = getIntent().getStringExtra("groupId");
        main_title.setText("医护团队信息");
        main_left_icon.setVisibility(View.VISIBLE);


        /**
         * 查询享有通知提醒功能
         */
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed query only logs the error code, and the switch keeps its initial state.
                LogUtil.logErrorWithCaller("-----onError", errorCode + "===");
            }

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                LogUtil.logDebug("-----onSuccess", conversationNotificationStatus.getValue() + "===");
                // Status 0 checks the switch and status 1 unchecks it; any other value leaves the
                // switch unchanged.
                if (conversationNotificationStatus.getValue() == 0) {
                    /**
                     * 免打扰，关闭通知
                     */
                    toggleButton.setChecked(true);
                } else if (1 == conversationNotificationStatus.getValue()) {
                    /**
                     * 通知，打开通知
                     */
                    toggleButton.setChecked(false);
                }
            }
        });
        /**
         * 关闭/打开通知提醒功能
         */
        toggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked means do-not-disturb, matching how the query result above sets the
                // switch. The null callback means the outcome of the change is not reported back.
                if (isChecked) {
                    /**
                     * 关闭通知提醒功能
                     */
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId,
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
                } else {
                    /**
                     * 打开通知提醒功能
                     */
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId,
                            Conversation.ConversationNotificationStatus.NOTIFY, null);
                }
            }
        });
        // Five members per row. Nested scrolling is turned off so that an enclosing scroll
        // container handles the scrolling instead of the grid.
        GridLayoutManager manager = new GridLayoutManager(CommunicateGroupInfoManageActivity.this, 5);
        mFishBoneRecycleView.setLayoutManager(manager);
        mFishBoneRecycleView.setNestedScrollingEnabled(false);
        mFishBoneRecycleView.addItemDecoration(new MyDecoration(CommunicateGroupInfoManageActivity.this, 0, 2, R.color.white));
        memberAdapter = new GroupMemberAdapter(CommunicateGroupInfoManageActivity.this);
        mFishBoneRecycleView.setAdapter(memberAdapter);
        // Loading starts after the adapter is attached, so the response can fill it directly.
        loadMembers(groupId);
    }

    /**
     * 医护团队
     *
     * @param groupId
     */
    private void loadMembers(String groupId) {
        ApiRequests.getGroupMembers(groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("TakeCareGroupInfoManageAct--", "getMemberInfoByGroupId==" + response.toString());
                try {
                    // The response is parsed again from its string form and status is compared as
                    // the string "200". A body without status or data throws JSONException, which
                    // is only logged.
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getString("status").equals("200")) {
                        JSONArray data = json.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<GroupMemberInfo>>() {
                        }.getType();
                        // Gson maps the data array to GroupMemberInfo objects through a TypeToken,
                        // because a generic list type cannot be passed as a plain class.
                        List<GroupMemberInfo> memberInfos = gson.fromJson(data.toString(), type);
                        // A null or empty list leaves whatever the adapter already shows.
                        if (null!=memberInfos && memberInfos.size()>0){
                            memberAdapter.setData(memberInfos);
                        }
                    } else {
                        // For any status other than "200", the server's msg text is shown as a
                        // short toast.
                        String msg = json.getString("msg");
                        if (msg != null) {
                            Toast.makeText(CommunicateGroupInfoManageActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @OnClick({R.id.tct_fp_communicate_layout, R.id.tct_health_conclusion_layout})
    public void onClick(View view) {
        // Both rows reach this method through the generated binding's click listeners, which pass
        // the clicked view.
        switch (view.getId()) {
            case R.id.tct_fp_communicate_layout:
                Intent intent = new Intent(CommunicateGroupInfoManageActivity.this, SearchGroupHistoryRecordActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.tct_health_conclusion_layout:
                Intent healthIntent = new Intent(CommunicateGroupInfoManageActivity.this, HealthConclusionActivity.class);
                healthIntent.putExtra("memberId",memberId);
                // The type extra "look" is passed as the mode for the health conclusion screen.
                healthIntent.putExtra("type","look");
                startActivity(healthIntent);
                break;
        }
    }


    /**
     * Adapter for the member grid. setData stores the given list itself, not a copy, and every
     * change triggers a full notifyDataSetChanged.
     */
    public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GroupMemberInfo> members = new ArrayList<>();
        Context context;

        public GroupMemberAdapter(Context context) {
            this.context = context;
        }

        private GroupMemberInfo getItem(int position) {
            return members.get(position);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupMemberInfo member = getItem(position);
            // The cast holds because onCreateViewHolder only ever creates GroupMemberViewHolder.
            GroupMemberViewHolder viewHolder = (GroupMemberViewHolder) holder;
            viewHolder.nameText.setText(member.getUserName());
            viewHolder.roleText.setText(member.getRoleTitle());
            String headPic = member.getHeadPic();
            // The avatar URL is passed through ServerUrls.withMaxImageStyle and drawn with corners
            // rounded by 5dp, converted to pixels for the current screen density.
            ImageLoader.loadRoundedUserAvatar(CommunicateGroupInfoManageActivity.this, ServerUrls.withMaxImageStyle(headPic), viewHolder.headImage, DensityUtils.dip2px(CommunicateGroupInfoManageActivity.this, 5.0f));

            // A new listener is set on each bind, so it captures the member at the current
            // position even after the view has been reused.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // One user type code opens PatientInfoDetailActivity with the userId under
                    // memberId. Every other type opens PrimaryNurseActivity with the same userId
                    // under accountId.
                    if ("100100900000002".equals(member.getUserType())){
                        bundle.putString("memberId",member.getUserId());
                        goIntent(PatientInfoDetailActivity.class,bundle);
                    }else{
                        bundle.putString("accountId",member.getUserId());
                        goIntent(PrimaryNurseActivity.class,bundle);
                    }
                }
            });
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new GroupMemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_take_care_team_group_member_layout, parent, false));
        }

        public void setData(List<GroupMemberInfo> list) {
            // Replaces the list reference, so later changes to the caller's list show up on the
            // next redraw.
            members = list;
            notifyDataSetChanged();
        }

        /**
         * Holds the four views of one member cell, looked up once when the holder is created.
         */
        public class GroupMemberViewHolder extends RecyclerView.ViewHolder {
            ImageView headImage;
            TextView nameText, roleText;
            RelativeLayout itemLayout;

            public GroupMemberViewHolder(View itemView) {
                super(itemView);
                headImage = itemView.findViewById(R.id.tct_group_member_head_img);
                nameText = itemView.findViewById(R.id.tct_group_member_name_tv);
                roleText = itemView.findViewById(R.id.tct_group_member_role_tv);
                itemLayout = itemView.findViewById(R.id.tct_group_item_layout);
            }
        }
    }
}
