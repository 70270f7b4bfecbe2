/*
 * Shows a care team group's settings: a switch for the chat group's notification mode and a
 * five-column grid of group members. initView reads memberId and groupId from the launching
 * Intent, asks RongIM for the current notification status to set the switch, and writes a new
 * status back each time the switch changes. The member list is fetched by groupId, parsed with
 * Gson and handed to the inner GroupAdapter. Tapping a member opens a patient page or a nurse
 * page, depending on the member's user type. Two bound layouts open the group's chat history or
 * the member's health conclusion.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import com.taldedex.zxx.api.ApiRequests;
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
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.SwitchButton;
import com.taldedex.zxx.yjx.entity.GroupMemberInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医护团队信息管理
 * */
public class TakeCareGroupInfoManageActivity extends BaseActivity {
    /**
     * LogUtil tag used for the member-list response dump.
     */
    private static final String TAG = "TakeCareGroupInfoManageAct--";
    /**
     * Shows and sets the group's notification mode: checked means NOTIFY and unchecked means
     * DO_NOT_DISTURB.
     */
    @BindView(R.id.tct_group_switch_button)
    SwitchButton toggleButton;
    @BindView(R.id.tct_group_member_recycle_view)
    RecyclerView mFishBoneRecycleView;
    private GroupAdapter mGroupAdapter;
    /**
     * Both are read from Intent extras and stay null if the caller did not supply them.
     */
    private String memberId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_manage_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        memberId = getIntent().getStringExtra("memberId");
        groupId = getIntent().getStringExtra("groupId");
        main_title.setText("医护团队信息");
        main_left_icon.setVisibility(View.VISIBLE);
        // The callback is asynchronous. A value of 0 unchecks the switch, 1 checks it, and any
        // other value leaves it unchanged.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                LogUtil.logErrorWithCaller("-----onSuccess", conversationNotificationStatus.getValue()+"===");
                if (conversationNotificationStatus.getValue()==0){
                    toggleButton.setChecked(false);
                }else if (1==conversationNotificationStatus.getValue()){
                    toggleButton.setChecked(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.logErrorWithCaller("-----onError", e+"===");
            }
        });
        // Each change sends the matching status to RongIM with a null callback, so the result of
        // the write is not observed here.
        toggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,groupId,
                            Conversation.ConversationNotificationStatus.NOTIFY,null);

                }else{
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,groupId,
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,null);
                }
            }
        });

        // Five members per row. The grid's own nested scrolling is turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mFishBoneRecycleView.setLayoutManager(layoutManager);
        mFishBoneRecycleView.setNestedScrollingEnabled(false);
        mFishBoneRecycleView.addItemDecoration(new MyDecoration(this, 0, 2, R.color.white));
        mGroupAdapter= new GroupAdapter(this);
        mFishBoneRecycleView.setAdapter(mGroupAdapter);
        getGroupMemberInfo(groupId);

    }


    /**
     * A status of "200" (compared as a string) counts as success. The data array is deserialized
     * into GroupMemberInfo objects through a TypeToken, because a generic list type cannot be
     * written as a class literal. A null or empty list leaves the adapter's current list in place;
     * at start that is the empty list from the constructor. Any other status shows msg in a toast.
     */
    private void getGroupMemberInfo(String groupId) {
        ApiRequests.getGroupMembers(groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, "getMemberInfoByGroupId=="+response.toString());
                try {
                   JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("200")){
                        JSONArray dataJA = object.getJSONArray("data");
                        Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<GroupMemberInfo>>() {}.getType();
                            List<GroupMemberInfo> memberList = gson.fromJson(dataJA.toString(), type);
                        if (memberList!=null && memberList.size()>0){
                            mGroupAdapter.setData(memberList);
                        }
                    }else {
                        String msg = object.getString("msg");
                        if (msg!=null){
                            Toast.makeText(TakeCareGroupInfoManageActivity.this, msg, Toast.LENGTH_SHORT).show();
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

    /**
     * The generated binding routes both ids here through debounced listeners. The chat history
     * page receives groupId; the health conclusion page receives memberId plus type "look".
     */
    @OnClick({R.id.tct_fp_communicate_layout, R.id.tct_health_conclusion_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tct_fp_communicate_layout:    //查看沟通历史
                Intent intent = new Intent(TakeCareGroupInfoManageActivity.this, SearchGroupHistoryRecordActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.tct_health_conclusion_layout: //健康结论
                Intent intent1 = new Intent(TakeCareGroupInfoManageActivity.this, HealthConclusionActivity.class);
                intent1.putExtra("memberId",memberId);
                intent1.putExtra("type","look");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageEnd in onPause so the two calls pair up as one visit.
        MobclickAgent.onPageStart("照护团队群");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("照护团队群");
        MobclickAgent.onPause(this);
    }

    /**
     * 团队成员列表适配器
     * */
    public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts as an empty list, so getItemCount returns 0 before any data arrives. setData
         * replaces this reference with the caller's list rather than copying it.
         */
        List<GroupMemberInfo> dataList;
        Context mContext;

        public GroupAdapter(Context context) {
            this.dataList = new ArrayList<>();
            mContext = context;
        }

        /**
         * Swaps in the whole list and redraws every item with notifyDataSetChanged.
         */
        public void setData(List<GroupMemberInfo> list) {
            this.dataList = list;
            notifyDataSetChanged();
        }

        public List<GroupMemberInfo> getData() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same member layout, so viewType is not read.
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_take_care_team_group_member_layout, parent, false));
        }

        /**
         * Reads dataList directly; the RecyclerView only passes positions below getItemCount.
         */
        private GroupMemberInfo getItem(int pos) {
            GroupMemberInfo item = null;
            item = dataList.get(pos);
            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
            final GroupMemberInfo bean = getItem(i);
            // The cast holds because onCreateViewHolder creates only ViewPicHolder.
            ViewPicHolder holder = (ViewPicHolder) holder1;
            holder.name.setText(bean.getUserName());
            holder.roleName.setText(bean.getRoleTitle());
            String userHeadPic = bean.getHeadPic();
            // The avatar URL goes through Constant.getThumbnailMaxPic and is drawn with corners
            // rounded by 5 dp, converted to pixels for the screen density.
            ImageLoader.loadRoundedUserAvatar(TakeCareGroupInfoManageActivity.this, Constant.getThumbnailMaxPic(userHeadPic), holder.headImg, DensityUtils.dip2px(TakeCareGroupInfoManageActivity.this, 5));
            // Each bind sets a new listener that captures this row's bean, so a recycled view
            // opens the member it currently shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    // One specific user type code opens the patient detail page with the member's
                    // userId as memberId. Every other type opens the nurse page with that userId
                    // as accountId.
                    if ("100100900000002".equals(bean.getUserType()))
                    {
                        bundle.putString("memberId", bean.getUserId());
                        goIntent(PatientInfoDetailActivity.class,bundle);
                    }else {
                        bundle.putString("accountId", bean.getUserId());
                        goIntent(PrimaryNurseActivity.class,bundle);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * 团队成员项ViewHolder
         */
        public class ViewPicHolder extends RecyclerView.ViewHolder {

            /**
             * The views are looked up once when the holder is created, not on every bind.
             */
            ImageView headImg;
            TextView name, roleName;   //成员名称，角色名称
            RelativeLayout itemLayout;
            public ViewPicHolder(View itemView) {
                super(itemView);

                headImg = itemView.findViewById(R.id.tct_group_member_head_img);
                name = itemView.findViewById(R.id.tct_group_member_name_tv);
                roleName = itemView.findViewById(R.id.tct_group_member_role_tv);
                itemLayout=itemView.findViewById(R.id.tct_group_item_layout);

            }
        }
    }

}
