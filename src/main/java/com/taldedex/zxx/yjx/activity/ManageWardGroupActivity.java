/*
 * Shows the settings screen for one group conversation whose id and title arrive as intent extras:
 * a do-not-disturb switch, a five-column grid of members, and a button to leave the group.
 * initView reads the extras, syncs the switch with RongIM's stored notification status, wires the
 * switch to write the status back, and then fetches members through ApiRequests into GroupAdapter.
 * A confirmation dialog guards quitWardGroup, which on a 200 status deletes the group's remote
 * messages, returns RESULT_OK and finishes. groupId is set once in initView and shared by every
 * callback and request.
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
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.SimpleSelectDialog;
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

public class ManageWardGroupActivity extends BaseActivity {
    private static final String TAG = "ManageWardGroupAct---";
    @BindView(R.id.manage_ward_member_recycle_view)
    RecyclerView mFishBoneRecycleView;
    private GroupAdapter mGroupAdapter;
    @BindView(R.id.quit_group_btn_tv)
    TextView mQuitGroupBtnTv;
    @BindView(R.id.tct_group_switch_button)
    SwitchButton toggleButton;
    @BindView(R.id.manage_ward_name_tv)
    TextView wardNameTv;

    private String[] idsArray=new String[]{};
    ArrayList<String> idList=new ArrayList<>();
    /**
     * Set once from the "groupId" extra in initView. Every IM call and server request in this
     * activity and its adapter uses it, so it must be read before any of them runs.
     */
    private String groupId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_ward_group_layout);
        // Binding must happen before initView, because initView uses the bound name view, switch
        // and recycler view.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        title = getIntent().getStringExtra("title");
        groupId = getIntent().getStringExtra("groupId");
        main_title.setText(title);
        wardNameTv.setText(title);
        showView(main_left_icon);
        // The stored setting is read asynchronously. Value 0 checks the switch and 1 unchecks it,
        // which mirrors the listener below: checked writes DO_NOT_DISTURB and unchecked writes
        // NOTIFY. Any other value, or an error, leaves the switch as it was and is only logged.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP,
                groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        LogUtil.logErrorWithCaller("-----onSuccess", conversationNotificationStatus.getValue() + "===");
                        if (conversationNotificationStatus.getValue()==0){
                            toggleButton.setChecked(true);
                        }else if (1==conversationNotificationStatus.getValue()){
                            toggleButton.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogUtil.logErrorWithCaller("-----onError", e + "===");
                    }
                });
        toggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Passing null as the callback means the result of the write is neither
                    // checked nor reported.
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                            groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,null);
                } else {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                            groupId, Conversation.ConversationNotificationStatus.NOTIFY,null);
                }
            }
        });

        // Places five members in each row. Disabling nested scrolling keeps the grid from taking
        // nested scroll events itself.
        GridLayoutManager manger = new GridLayoutManager(this, 5);
        mFishBoneRecycleView.setLayoutManager(manger);
        mFishBoneRecycleView.setNestedScrollingEnabled(false);
        mFishBoneRecycleView.addItemDecoration(new MyDecoration(this, 0, 2, R.color.white));
        mGroupAdapter = new GroupAdapter(this);
        mFishBoneRecycleView.setAdapter(mGroupAdapter);
        // The fetch runs last, after the adapter is attached, so setData always has an adapter to
        // fill.
        getGroupMemberInfo(groupId);
    }

    /**
     * Asks the server for the group's members. When the reply's status is the string "200", Gson
     * converts its data array into GroupMemberInfo objects for the adapter, and a null or empty
     * list leaves the grid as it was. Any other status shows the reply's msg as a toast. A missing
     * status, msg or data key raises JSONException, which is only printed. Network errors reach an
     * empty listener, so the user sees nothing.
     */
    private void getGroupMemberInfo(String groupId){
        ApiRequests.getGroupMembers(groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,"getMemberInfoByGroupId=="+response.toString());
                try {
                    JSONObject jo=new JSONObject(response.toString());
                    if (jo.getString("status").equals("200")){
                        JSONArray jsonArray=jo.getJSONArray("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds GroupMemberInfo objects instead of plain maps.
                        Type type = new TypeToken<ArrayList<GroupMemberInfo>>() {
                        }.getType();
                        List<GroupMemberInfo> data = gson.fromJson(jsonArray.toString(), type);
                        if (data!=null&&data.size()>0){
                            mGroupAdapter.setData(data);
                        }

                    }else {
                        String msg = jo.getString("msg");
                        if (msg!=null){
                            Toast.makeText(ManageWardGroupActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Only the leave button is bound here. The dialog warns that after deleting and leaving, this
     * group's messages will no longer be received. Confirm runs quitWardGroup and then dismisses
     * the dialog; cancel only dismisses it.
     */
    @OnClick({R.id.manage_ward_btn_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_ward_btn_rel:
                SimpleSelectDialog dialog = new SimpleSelectDialog(this,
                        "删除并退出后，将不再接受此群信息", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        quitWardGroup();
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 当前用户退出查房群
     *
     */
    private void quitWardGroup(){
        showLoading();
        // Sends the group id together with the id from spt.getTempUserId() as the member who
        // leaves.
        YjxHttpRequestUtil.quitWardGroup(groupId, spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                // The loading indicator is dismissed before parsing, so it is cleared even if
                // parsing then throws.
                dismissLoading();
                try {
                    JSONObject json=new JSONObject(response.toString());
                    if (json.getString("status").equals("200")) {
                        //删除群聊远端消息
                        RongIM.getInstance().deleteRemoteMessages(Conversation.ConversationType.GROUP,
                                groupId, null, null);
                        // The remote message delete runs without a callback. RESULT_OK then tells
                        // the calling screen that the leave succeeded before this one closes.
                        setResult(RESULT_OK,new Intent());
                        ManageWardGroupActivity.this.finish();
                    }else {
                        showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                // A network or server failure shows a fixed "server error" toast and keeps the
                // screen open.
                showToast("服务器错误");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so analytics record each
        // visit to this screen as one paired span.
        MobclickAgent.onPageStart("查房群聊");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查房群聊");
        MobclickAgent.onPause(this);
    }

    /**
     * Holds the member list plus, only when type is "edit", one extra trailing add tile. Member
     * cells show a name, an optional role badge and a rounded avatar that opens a detail screen.
     */
    public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        private int TYPE_ADD = 0;
        private int TYPE_COMMON = 1;
        Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * Starts empty, so counting and binding work before the server reply arrives.
         */
        List<GroupMemberInfo> dataList = new ArrayList<>();
        String type = "";

        public GroupAdapter(Context context) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setData(List<GroupMemberInfo> dataList) {
            // The given list becomes the adapter's own list by reference. notifyDataSetChanged
            // then redraws every cell.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Only the value "edit" changes behaviour: it makes getItemCount add the add tile.
         */
        public void setDataType(String type) {
            this.type = type;
            notifyDataSetChanged();
        }

        public List<GroupMemberInfo> getData() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                return new ItemViewHolderAdd(mLayoutInflater.inflate(R.layout.item_manage_ward_group_member_add_layout
                        , parent, false));
            }
            return new ItemViewHolderCommon(mLayoutInflater.inflate(
                    R.layout.item_manage_ward_group_member_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches by holder class, matching the view types that getItemViewType chooses.
            if (holder instanceof ItemViewHolderCommon) {
                ItemViewHolderCommon vh = (ItemViewHolderCommon) holder;
                final GroupMemberInfo bean = dataList.get(position);
                vh.name.setText(bean.getUserName());
                // Only members whose user type equals this code get a role title and badge. The
                // else branch clears the text and background because a recycled holder keeps what
                // a previous member set.
                if ("100100900000002".equals(bean.getUserType())){
                    vh.roleName.setText(bean.getRoleTitle());
                    vh.roleName.setBackground(mContext.getResources().getDrawable(R.drawable.blue_semicircle_blue_line_bg_selector));
                }else {
                    vh.roleName.setText("");
                    vh.roleName.setBackground(null);
                }
                String accountUrl = bean.getHeadPic();
                // The avatar is loaded from Constant.getThumbnailMaxPic of the head picture, with
                // corners of 5 dp converted to pixels for this screen's density.
                ImageLoader.loadRoundedUserAvatar(ManageWardGroupActivity.this, Constant.getThumbnailMaxPic(accountUrl),
                        vh.headImg, DensityUtils.dip2px(ManageWardGroupActivity.this, 5));
                vh.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The same user-type code picks the target: a match opens
                        // PatientInfoDetailActivity with "memberId", and any other type opens
                        // PrimaryNurseActivity with "accountId". Both carry the member's user id.
                        if ("100100900000002".equals(bean.getUserType())){
                            bundle.putString("memberId", bean.getUserId());
                            goIntent(PatientInfoDetailActivity.class,bundle);
                        }else {
                            bundle.putString("accountId", bean.getUserId());
                            goIntent(PrimaryNurseActivity.class,bundle);
                        }

                    }
                });
            } else if (holder instanceof ItemViewHolderAdd) {
                final ItemViewHolderAdd vh = (ItemViewHolderAdd) holder;
                vh.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Example: 3 members give 4 cells in "edit" mode, and 3 cells otherwise.
            if ("edit".equals(type)) {
                return dataList.size() + 1;
            }
            return dataList.size();

        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last member is the add tile. Outside "edit" mode
            // getItemCount never reaches that position, so every cell is a member. With 3 members,
            // position 3 is TYPE_ADD.
            return (position == dataList.size()) ? TYPE_ADD : TYPE_COMMON;
        }

        /**
         * Sends the same leave request as the activity's quitWardGroup. On a 200 status it drops
         * the item at position from the list and refreshes the grid; otherwise it shows the
         * reply's msg or a server error toast.
         */
        private void quitWardGroup(final int position) {
            showLoading();
            YjxHttpRequestUtil.quitWardGroup(groupId, spt.getTempUserId(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtil.logDebug(TAG,response.toString());
                    dismissLoading();
                    try {
                        JSONObject json=new JSONObject(response.toString());
                        if (json.getString("status").equals("200")) {
                            notifyItemRemoved(position);
                            dataList.remove(position);
                            notifyDataSetChanged();
                        }else {
                            showToast(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoading();
                    showToast("服务器错误");
                }
            });
        }

        /**
         * Looks up the member cell's views once per holder, so binding does not search the layout
         * again.
         */
        public class ItemViewHolderCommon extends RecyclerView.ViewHolder {
            ImageView headImg;
            TextView name;
            TextView roleName;
            RelativeLayout itemLayout;

            public ItemViewHolderCommon(View view) {
                super(view);
                headImg = (ImageView) view.findViewById(R.id.tct_group_member_head_img);
                name = (TextView) view.findViewById(R.id.tct_group_member_name_tv);
                roleName = (TextView) view.findViewById(R.id.tct_group_member_role_tv);
                itemLayout = (RelativeLayout) view.findViewById(R.id.tct_group_item_layout);
            }

        }

        public class ItemViewHolderAdd extends RecyclerView.ViewHolder {
            ImageView headImg;

            public ItemViewHolderAdd(View view) {
                super(view);
                // The add tile looks up the same head image id as the member cell layout.
                headImg = (ImageView) view.findViewById(R.id.tct_group_member_head_img);
            }

        }
    }
}
