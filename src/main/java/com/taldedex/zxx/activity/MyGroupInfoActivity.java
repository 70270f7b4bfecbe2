/*
 * Shows a group's info screen: a swipe-refresh list whose header holds a member grid, a member
 * count, a do-not-disturb toggle and links to the member list and QR code screens. onCreate reads
 * circleId and groupId from the intent, builds the adapter and header in initView, then initData
 * posts the first load; that order matters because getData needs the adapter. List rows and
 * members come from lists built in memory here. The toggle reads and writes the RongIM
 * notification status of the group conversation, and an EventBus refresh event closes the screen.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.CircleGroupGridViewAdapter2;
import com.taldedex.zxx.adapter.MyGroupInfoAdapter;
import com.taldedex.zxx.entity.CircleDetailUserBean;
import com.taldedex.zxx.eventbus.CircleChatRefreshEvent;
import com.taldedex.zxx.eventbus.CloudGroupIdRefreshEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的圈子信息界面
 */
public class MyGroupInfoActivity extends BaseActivity {
    private static final String TAG = "-----MyGroupInfoActivity";
    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    private MyGroupInfoAdapter mAdapter;
    private ToggleButton toggleButton;
    private MyGridView circleGroupGridView;
    private List<CircleDetailUserBean> circleGroupMemberList;
    private CircleGroupGridViewAdapter2 gridViewAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private String circleId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_info);
        // Registered before any event can arrive; onEventMainThread is the only handler, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Both extras are null if the caller did not supply them; groupId feeds the RongIM calls
        // in initView, so it must be read before initView runs.
        circleId = getIntent().getStringExtra("circleId");
        groupId = getIntent().getStringExtra("groupId");
        initView();
        initData();
    }

    private void initData() {
        // post queues the load on the view's message queue, so the refresh indicator appears and
        // the first load runs after onCreate has returned.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    /**
     * Replaces the list with the integers 0 to 4; clearing first keeps a pull-to-refresh from
     * appending a second copy before the spinner is hidden.
     */
    private void getData() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i);
        }
        mAdapter.clear();
        mAdapter.addAll(list);
        mRecyclerView.dismissSwipeRefresh();
        mAdapter.UnShowNoMore();
    }

    private void initView() {
        initTitleBar();
        // Three ARGB colors cycled by the refresh spinner.
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyGroupInfoAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts at page 1 and reloads through the same getData path as the
        // first load.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
        // Inflated with no parent, so the root's layout_ attributes are dropped; the explicit
        // params make the header fill the list width.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_my_group_info_layout, null);
        headerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final LinearLayout circleCardLl = (LinearLayout) headerView.findViewById(R.id.circle_card_ll);
        final LinearLayout circleFriendsLl = (LinearLayout) headerView.findViewById(R.id.circle_friends_ll);
        final LinearLayout msgFreeLl = (LinearLayout) headerView.findViewById(R.id.msg_free_ll);
        final LinearLayout circleHotArticalLl = (LinearLayout) headerView.findViewById(R.id.circle_hot_aritical_ll);
        RelativeLayout shareRel = (RelativeLayout) headerView.findViewById(R.id.share_rel);
        RelativeLayout editorRel = (RelativeLayout) headerView.findViewById(R.id.editor_rel);
        RelativeLayout erweimaRel = (RelativeLayout) headerView.findViewById(R.id.erweima_rel);
        TextView circleFriendNumsTv = (TextView) headerView.findViewById(R.id.circle_friend_nums_tv);
        toggleButton = (ToggleButton) headerView.findViewById(R.id.circle_group_switch_button);
        circleGroupGridView = (MyGridView) headerView.findViewById(R.id.circle_group_info_gridview);
        gridViewAdapter = new CircleGroupGridViewAdapter2(this);
        circleGroupGridView.setAdapter(gridViewAdapter);
        circleGroupMemberList = new ArrayList<>();
        // Sixteen members with ids "0" to "15" and names "姓名0" to "姓名15".
        for (int i = 0; i < 16; i++) {
            CircleDetailUserBean circleDetailUserBean = new CircleDetailUserBean();
            circleDetailUserBean.setId(i + "");
            circleDetailUserBean.setUserName("姓名" + i);
            circleGroupMemberList.add(circleDetailUserBean);
        }
        // The count is set before the else branch appends its extra add entry, so that entry is
        // never counted.
        circleFriendNumsTv.setText(circleGroupMemberList.size() + "名圈友");

        // With six or more members the grid shows only the first six and the sixth cell becomes
        // the add entry: for 16 members, index 5 is flagged and tapping it shows the toast. The
        // flag is set on the shared bean, so member 5 in circleGroupMemberList carries it too.
        if (circleGroupMemberList.size() >= 6) {
            final List<CircleDetailUserBean> mLargeData = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                mLargeData.add(circleGroupMemberList.get(i));
            }
            mLargeData.get(mLargeData.size() - 1).setGroupMasterFlag(true);
            gridViewAdapter.setList(mLargeData);
            circleGroupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mLargeData.get(position).isGroupMasterFlag()) {
                        showToast("添加圈友");
                    }
                }
            });
        } else {
            // With fewer than six members a new empty bean is appended as the add cell; for 3
            // members the grid shows 4 cells and only index 3 shows the toast. It joins
            // circleGroupMemberList itself, so the member screen receives it as well.
            CircleDetailUserBean circleDetailUserBean = new CircleDetailUserBean();
            circleDetailUserBean.setGroupMasterFlag(true);
            circleGroupMemberList.add(circleDetailUserBean);
            gridViewAdapter.setList(circleGroupMemberList);
            circleGroupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (circleGroupMemberList.get(position).isGroupMasterFlag()) {
                        showToast("添加圈友");
                    }
                }
            });
        }
        circleFriendsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGroupInfoActivity.this, GroupAllMemberActivity.class);
                intent.putExtra("groupName", "圈子名称");
                intent.putExtra("circleId", circleId);
                // The cast holds because circleGroupMemberList is an ArrayList; the list goes out
                // with whatever flags the grid setup left on it.
                intent.putExtra("groupList", (Serializable) circleGroupMemberList);
                startActivity(intent);
            }
        });

        circleHotArticalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        shareRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        erweimaRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看二维码界面
                Intent intent = new Intent(MyGroupInfoActivity.this, CircleQRCodeActivity.class);
                startActivity(intent);
            }
        });

        // Attached only after the header's grid, count and listeners are set up.
        mAdapter.setHeader(headerView);

        // Asks RongIM for the group's current notification status: value 0 checks the toggle, 1
        // unchecks it, any other value leaves it unchanged; an error is only logged.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                LogUtil.logErrorWithCaller("-----onSuccess", conversationNotificationStatus.getValue() + "===");
                if (conversationNotificationStatus.getValue() == 0) {
                    toggleButton.setChecked(true);
                } else if (1 == conversationNotificationStatus.getValue()) {
                    toggleButton.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.logErrorWithCaller("-----onError", errorCode + "===");
            }
        });

        // Checked sets DO_NOT_DISTURB and unchecked sets NOTIFY for the group; results are only
        // logged, so the toggle stays where the user left it even on error. If the status callback
        // above arrives after this listener is attached, its setChecked call fires this listener
        // and writes the status back.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            LogUtil.logErrorWithCaller("-----onSuccess 免打扰", conversationNotificationStatus.getValue() + "===");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LogUtil.logErrorWithCaller("-----onError 免打扰", errorCode + "===");
                        }
                    });
                } else {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            LogUtil.logErrorWithCaller("-----onSuccess 解除免打扰", conversationNotificationStatus.getValue() + "===");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LogUtil.logErrorWithCaller("-----onError 解除免打扰", errorCode + "===");
                        }
                    });
                }
            }
        });

    }

    /**
     * main_left_icon and main_title are inherited from BaseActivity; this shows the left icon and
     * sets the title.
     */
    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText("我的圈子");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics can
        // pair start and end.
        MobclickAgent.onPageStart("我的圈子");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的圈子");
        MobclickAgent.onPause(this);
    }

    /**
     * The de.greenrobot EventBus delivers this on the main thread by its method name; only the
     * message "refresh" acts, posting a chat refresh event and then closing the screen.
     */
    public void onEventMainThread(CloudGroupIdRefreshEvent cloudGroupIdRefreshEvent) {
        if ("refresh".equals(cloudGroupIdRefreshEvent.getMsg())) {
            EventBus.getDefault().post(new CircleChatRefreshEvent("refresh"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
