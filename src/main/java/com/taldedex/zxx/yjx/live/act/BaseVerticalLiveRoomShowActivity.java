/*
 * Runs a portrait live-room screen that shows the room chat, its online users, floating hearts and
 * the host's details, all driven by chat-room messages. initData reads the room from the intent,
 * and it must run before initView and joinChatRoom, because both read roomInfo or roomId. onCreate
 * registers this activity's handler with ImMessageHelper, so incoming chat-room messages reach
 * handleMessage on the main thread. handleMessage dispatches on the message code and content type
 * to update the chat list, the online user panel, the hearts and the shared ban flag in
 * ChatBanUtil. A timer started after a successful join posts code 999 to refresh the member count.
 * Local likes are batched before sending, and onDestroy stops the timer, quits the room and
 * unregisters the handler.
 */
package com.taldedex.zxx.yjx.live.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.rongcloud.rtc.utils.FinLog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.rong.im.ImMessageHelper;
import com.taldedex.zxx.rong.im.adapter.ChatListAdapter;
import com.taldedex.zxx.rong.im.adapter.MemberAdapter;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.NeedLoginEvent;
import com.taldedex.zxx.yjx.live.bean.ChatroomInfo;
import com.taldedex.zxx.yjx.live.bean.OnlineUserInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;
import com.taldedex.zxx.yjx.live.like.HeartLayout;
import com.taldedex.zxx.yjx.live.message.BanWarnMessage;
import com.taldedex.zxx.yjx.live.message.ChatroomLike;
import com.taldedex.zxx.yjx.live.message.ChatroomSyncUserInfo;
import com.taldedex.zxx.yjx.live.message.ChatroomUserBan;
import com.taldedex.zxx.yjx.live.message.ChatroomUserBlock;
import com.taldedex.zxx.yjx.live.message.ChatroomUserQuit;
import com.taldedex.zxx.yjx.live.message.ChatroomUserUnBan;
import com.taldedex.zxx.yjx.live.message.ChatroomWelcome;
import com.taldedex.zxx.yjx.live.msgview.HorizontalListView;
import com.taldedex.zxx.yjx.live.panel.HostPanel;
import com.taldedex.zxx.yjx.live.panel.InputPanel;
import com.taldedex.zxx.yjx.live.panel.LoginPanel;
import com.taldedex.zxx.yjx.live.panel.OnlineUserPanel;
import com.taldedex.zxx.yjx.live.panel.VerticalBottomPanelFragment;
import com.taldedex.zxx.yjx.live.until.ChatBanUtil;
import com.taldedex.zxx.yjx.live.until.DialogHelper;
import com.taldedex.zxx.yjx.live.until.HeartbeatTimer;

import de.greenrobot.event.EventBus;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Random;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Acts as the Handler.Callback for its own handler, so timer ticks and IM messages both end up in
 * handleMessage.
 */
public class BaseVerticalLiveRoomShowActivity extends BaseLiveActivity implements View.OnClickListener, Handler.Callback {
    public static String TAG = "BaseVerticalLiveRoomShowActivity";
    public String pubUserId;
    private RelativeLayout buttonPanel;
    private Random random = new Random();
    private HeartbeatTimer heartbeatTimer;
    protected TextView refreshStatusButton;
    /**
     * Built with this activity as its callback on the thread that creates the activity, so every
     * message it carries is handled on the UI thread. The same instance is registered with
     * ImMessageHelper and removed again in onDestroy.
     */
    protected Handler handler = new Handler(this);

    /**
     * Running total of the counts carried by received ChatroomLike messages; it is only ever
     * increased.
     */
    private int likeCount = 0;
    /**
     * Time of the most recent local heart tap. sendLikeBatch uses it as a token: only the timer
     * scheduled for the latest tap sends.
     */
    long lastLikeTime = 0;
    /**
     * Local taps collected since the last batch was sent; it is reset to 0 after each ChatroomLike
     * send.
     */
    int pendingLikeCount = 0;
    /**
     * Token for the latest ban. A delayed unban in muteUser takes effect only if no newer ban has
     * replaced this value.
     */
    long banStartTime = 0;

    protected String roomId;
    protected ChatroomInfo roomInfo;
    public AtomicReference<RoleType> roleType;

    // 是否是横屏直播
    private boolean landscape = false;

    private ViewGroup background;
    public RelativeLayout contentContainerLayout;//视频容器布局（适用横屏）
    public TextView downWheatButton;
    public TextView upWheatButton;
    public ImageView seatOrderButton;
    public ImageView fullscreenButton;//全屏按钮（适用于竖屏）

    protected VerticalBottomPanelFragment bottomPanel;
    private ImageView heartButton;
    private HeartLayout heartLayout;
    private TextView speakerNameText;
    private ImageView hostHeader;
    protected TextView liveInfoText;
    private RelativeLayout hostLayout;
    private HorizontalListView memberList;
    protected HostPanel hostPanel;
    protected OnlineUserPanel onlineUserPanel;
    private LoginPanel loginPanel;
    protected TextView themeText;
    protected TextView onlinePeopleText;
    private ListView chatListView;
    private MemberAdapter memberAdapter;
    private ChatListAdapter chatAdapter;

    /**
     * 横竖屏切换
     */
    private void toggleOrientation() {
        // Flips the flag and requests the opposite orientation. The flag tracks only what was
        // requested here, and the layout change itself is handled in onConfigurationChanged.
        if (!landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
        }
    }

    /**
     * Joins the chat room in roomId, which initData must have set. On success it starts the
     * member-count timer and then announces the current user with a ChatroomWelcome carrying their
     * id. If no current user info exists, the welcome is skipped but the timer still runs.
     */
    protected void joinChatRoom() {
        ImMessageHelper.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logDebug(TAG, "加入聊天室成功！");
                // The timer starts only after a successful join, so the counts it refreshes belong
                // to the joined room.
                startRefreshTimer();
                UserInfo current_uesr_info = ImMessageHelper.getCurrentUserInfo();
                if(null==current_uesr_info){
                    return;
                }
                ChatroomWelcome welcome = new ChatroomWelcome();
                welcome.setId(current_uesr_info.getUserId());
                ImMessageHelper.sendMessage(welcome);
            }

            @Override
            public void onError(final RongIMClient.ErrorCode errorCode) {
                // A failed join only shows a toast: the timer is not started and the join is not
                // retried.
                Toast.makeText(BaseVerticalLiveRoomShowActivity.this, "聊天室加入失败! errorCode = " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置定时器
     */
    private void startRefreshTimer() {

        // Posts code 999 to the handler rather than refreshing directly, so refreshOnlineCount
        // runs on the handler's thread.
        heartbeatTimer = new HeartbeatTimer(10000L, new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(999);
            }
        });

    }

    /**
     * 开启应用设置
     *
     * @param context
     */
    private void openAppDetailSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the system app-details screen is opened with a package: URI. Older versions
        // instead address the legacy settings component by class name, with the package passed as
        // an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        // FLAG_ACTIVITY_NEW_TASK is set above, so the settings screen opens in its own task.
        startActivity(localIntent);
    }

    /**
     * Asks the server whether the room is live and shows the refresh button unless both the outer
     * status and data.code equal "200". For example, {"status":"200","data":{"code":"500"}} shows
     * the button. A network error leaves the button's visibility unchanged. roomInfo must be
     * non-null.
     */
    private void loadRoomStatus() {
        ApiRequests.getChatRoomInfo(roomInfo.getRoomId(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    // getJSONObject throws if "data" is missing, and the catch below then also
                    // shows the refresh button.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    String status = jsonObject.optString("status");
                    if ("200".equals(status)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String code = dataObject.optString("code");
                        if ("200".equals(code)) {
                            refreshStatusButton.setVisibility(View.GONE);
                        } else {
                            refreshStatusButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refreshStatusButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshStatusButton.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Requests the room info with zero members listed, because only the total member count is
     * used. Errors are ignored, so the text keeps its last value.
     */
    private void refreshOnlineCount() {

        RongIMClient.getInstance().getChatRoomInfo(roomInfo.getRoomId(), 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                int onlineCount = chatRoomInfo.getTotalMemberCount();
                onlinePeopleText.setText(onlineCount + "");
                LogUtil.logDebug(TAG, onlineCount + "人正在观看");

            }
        });
    }

    /**
     * Loads the host account. On status "200" it fills the name label, the avatar and the host
     * panel, which also gets the room name. Any other status shows the server's msg as a toast,
     * and parse errors are only logged.
     */
    private void loadHostInfo(String userId) {
        ApiRequests.getAccountNewUiById(userId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    String status = jsonObject.optString("status");
                    if ("200".equals(status)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String role = dataObject.optString("role");
                        String name = dataObject.optString("name");
                        String headPic = dataObject.optString("headPic");

                        speakerNameText.setText(name);

                        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(headPic), hostHeader);

                        hostPanel.setHostInfo(name, roomInfo.getRoomName(), headPic);


                    } else {
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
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
     * Only shows the online panel and leaves the host panel as it is.
     */
    protected void showOnlineUserPanel() {
        onlineUserPanel.setVisibility(View.VISIBLE);

    }

    /**
     * 禁言
     *
     * @param startTime
     * @param duration
     */
    public void muteUser(final long startTime, long duration) {

        ChatBanUtil.setBanned(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (banStartTime == startTime) {
                    ChatBanUtil.setBanned(false);
                }
            }
        }, duration * 1000 * 60);
    }

    /**
     * 我要上麦
     */
    public void onTakeSeat() {
        // Only swaps which seat button is visible; nothing is sent here.
        upWheatButton.setVisibility(View.GONE);
        downWheatButton.setVisibility(View.VISIBLE);
    }

    /**
     * 我要下麦
     */
    public void onLeaveSeat() {

        downWheatButton.setVisibility(View.GONE);
        upWheatButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hook called at the end of onConfigurationChanged, after the video container is resized; it
     * is empty here.
     */
    public void onOrientationChanged() {

    }

    /**
     * Hook called from onRequestPermissionsResult when the grant count matches the requested
     * count; it is empty here.
     */
    public void onPermissionsGranted() {

    }

    /**
     * Lets the bottom panel close its own state (its return value is ignored here), then hides the
     * host, online-user and login overlays. It is used by chat-list touches and by clicks that
     * have no case of their own.
     */
    public void hidePanels() {

        bottomPanel.onBackAction();

        hostPanel.setVisibility(View.GONE);
        onlineUserPanel.setVisibility(View.GONE);
        loginPanel.setVisibility(View.GONE);
    }

    /**
     * Code 999 is the timer tick, and codes 0 and 1 carry a Rong Message in obj. Code -1 is an
     * error whose code is in arg1. After any of them the chat adapter is notified.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 999:
                refreshOnlineCount();
                break;

            case 0:
            case 1://有人发消息了
                MessageContent content = ((io.rong.imlib.model.Message) msg.obj).getContent();
                String senderId = ((io.rong.imlib.model.Message) msg.obj).getSenderUserId();
                // Only chat-room conversations are handled; a message from any other conversation
                // type is dropped.
                if (((io.rong.imlib.model.Message) msg.obj).getConversationType() == Conversation.ConversationType.CHATROOM) {
                    io.rong.imlib.model.Message regMessage = (io.rong.imlib.model.Message) msg.obj;
                    // Every chat-room message except ChatroomSyncUserInfo goes into the chat list,
                    // including likes and ban notices.
                    if (!(content instanceof ChatroomSyncUserInfo)) {
                        chatAdapter.addMessage(regMessage);
                    }

                    if (content instanceof ChatroomWelcome) {
                        // A welcome sent by the current user is not added to their own online
                        // list.
                        if (!TextUtils.equals(regMessage.getSenderUserId(), ChatBanUtil.getCurrentUserId())) {
                            String newUserId = regMessage.getSenderUserId();
                            // The name falls back from the message's own user info to Rong's local
                            // user cache, and then to the raw sender id with no portrait when both
                            // are null.
                            String name = newUserId;
                            Uri portraitUri = null;
                            UserInfo userInfo = ((ChatroomWelcome) content).getUserInfo();
                            if (userInfo != null) {
                                name = userInfo.getName();
                                portraitUri = userInfo.getPortraitUri();
                            }
                            if (userInfo == null) {//融云SDK本地获取UserInfo
                                userInfo = RongUserInfoManager.getInstance()
                                        .getUserInfo(regMessage.getSenderUserId());
                                if (userInfo != null) {
                                    name = userInfo.getName();
                                    portraitUri = userInfo.getPortraitUri();
                                }
                            }
                            OnlineUserInfo onlineUserInfo = new OnlineUserInfo(newUserId, name, portraitUri);
                            onlineUserPanel.addUser(onlineUserInfo);
                        }
                    } else if (content instanceof ChatroomUserQuit) {
                        //移除在线用户列表里的用户
                        String quitUserId = regMessage.getSenderUserId();
                        // Any quit sender is removed from the online panel. Only when the sender
                        // is the room's publisher does the end-of-live dialog appear, and
                        // confirming it reveals the refresh button.
                        onlineUserPanel.removeUser(quitUserId);
                        //房主离开
                        if (quitUserId != null && quitUserId.equals(roomInfo.getPubUserId())) {
                            DialogHelper.showSingleButtonDialog(this, "本次直播结束！", "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshStatusButton.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else if (content instanceof ChatroomLike) {
                        // Each counted like adds one heart: a ChatroomLike with counts 3 posts
                        // three hearts, each in a random colour whose channels come from
                        // nextInt(255), so each channel is 0 to 254.
                        likeCount += ((ChatroomLike) content).getCounts();
                        for (int i = 0; i < ((ChatroomLike) content).getCounts(); i++) {
                            heartLayout.post(new Runnable() {

                                @Override
                                public void run() {
                                    int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                                    heartLayout.addHeart(rgb);
                                }
                            });
                        }

                    } else if (content instanceof ChatroomUserBan) {

                        // A ban applies only when logged in and the ban's id matches the current
                        // user. banStartTime is stored before muteUser so that its token check
                        // matches this ban.
                        if (ChatBanUtil.isLoggedIn()) {
                            String current_userID = ImMessageHelper.getCurrentUserInfo().getUserId();
                            if (current_userID.equals(((ChatroomUserBan) content).getId())) {
                                banStartTime = System.currentTimeMillis();
                                muteUser(banStartTime, ((ChatroomUserBan) content).getDuration());
                            }
                        }
                    } else if (content instanceof ChatroomUserUnBan) {

                        if (ChatBanUtil.isLoggedIn()) {
                            String current_userID = ImMessageHelper.getCurrentUserInfo().getUserId();
                            if (current_userID.equals(((ChatroomUserUnBan) content).getId())) {
                                // Clears the ban at once. A mute timer still pending later only
                                // sets the same false value again.
                                ChatBanUtil.setBanned(false);
                            }
                        }
                    } else if (content instanceof ChatroomUserBlock) {

                        if (ChatBanUtil.isLoggedIn()) {
                            String current_userID = ImMessageHelper.getCurrentUserInfo().getUserId();
                            if (current_userID.equals(((ChatroomUserBlock) content).getId())) {
                            }
                        }
                    }


                }
                break;

            // arg1 holds the numeric error code, which is compared against the SDK's
            // chat-room-not-exist value to show a specific tip.
            case -1:
                FinLog.d(TAG, "handleMessage Error: " + msg.arg1 + ", " + msg.obj);
                if (msg.arg1 == RongIMClient.ErrorCode.RC_CHATROOM_NOT_EXIST.getValue()) {
                    DialogHelper.showTip(this, "1 小时内无人讲话，聊天室已被解散，请退出后重进");
                }

                break;
        }
        // Runs after every message code, including timer ticks and errors, so the chat list is
        // redrawn each time.
        chatAdapter.notifyDataSetChanged();
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that is the empty default.
        return false;
    }

    /**
     * Reads the "roominfo" parcelable. If it is missing, the activity shows a tip and finishes
     * without setting roomId or pubUserId.
     */
    protected void initData() {
        roomInfo = getIntent().getParcelableExtra("roominfo");

        if (null == roomInfo) {
            DialogHelper.showTip(this, "数据异常");
            finish();
            return;
        }
        roomId = roomInfo.getRoomId();
        pubUserId = roomInfo.getPubUserId();
    }

    /**
     * Finds the views and wires their listeners. The bottom-bar fragment's view must already
     * exist, because the heart, seat and button-panel views are looked up inside it. It also
     * starts the host-info and room-status requests.
     */
    protected void initView() {
        background = (ViewGroup) findViewById(R.id.background);
        contentContainerLayout = (RelativeLayout) findViewById(R.id.content_container_layout);


        bottomPanel = (VerticalBottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
        heartButton = (ImageView) bottomPanel.getView().findViewById(R.id.btn_heart);
        buttonPanel = (RelativeLayout) bottomPanel.getView().findViewById(R.id.button_panel);

        //上下麦
        downWheatButton = (TextView) bottomPanel.getView().findViewById(R.id.ll_down_wheat);
        upWheatButton = (TextView) bottomPanel.getView().findViewById(R.id.ll_up_wheat);
        seatOrderButton = (ImageView) bottomPanel.getView().findViewById(R.id.btn_seat_order);

        chatListView = (ListView) findViewById(R.id.chat_listview);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);//全屏
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);

        hostLayout = (RelativeLayout) findViewById(R.id.layout_host);
        speakerNameText = (TextView) findViewById(R.id.tv_live_speaker);
        refreshStatusButton = (TextView) findViewById(R.id.refresh_live_room_status_btn);
        hostHeader = (ImageView) findViewById(R.id.iv_host_header);



        hostPanel = (HostPanel) findViewById(R.id.host_panel);

        liveInfoText = (TextView) findViewById(R.id.live_info_tv);
        memberList = (HorizontalListView) findViewById(R.id.gv_room_member);
        onlineUserPanel = (OnlineUserPanel) findViewById(R.id.online_user_panel);

        loginPanel = (LoginPanel) findViewById(R.id.login_panel);
        onlinePeopleText = (TextView) findViewById(R.id.tv_room_onlive_people);
        themeText = (TextView) findViewById(R.id.tv_live_theme);


        onlinePeopleText.setOnClickListener(this);
        seatOrderButton.setOnClickListener(this);//座位列表

        //直播间主题
        if (roomInfo != null) {
            themeText.setText(roomInfo.getRoomName());
            // The host info is fetched only when a room was read; the theme text is set in the
            // same case.
            loadHostInfo(roomInfo.getPubUserId());
        }
        loadRoomStatus();
        memberAdapter = new MemberAdapter(this, new ArrayList<>(), true);
        memberList.setAdapter(memberAdapter);
        chatAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatAdapter);
        background.setOnClickListener(this);
        heartButton.setOnClickListener(this);
        downWheatButton.setOnClickListener(this);//下麦
        upWheatButton.setOnClickListener(this);//上麦
        fullscreenButton.setOnClickListener(this);//点击全屏
        liveInfoText.setOnClickListener(this);
        refreshStatusButton.setOnClickListener(this);
        // Any touch on the chat list closes the panels. Returning false leaves the touch to the
        // list, so scrolling still works.
        chatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePanels();
                return false;
            }
        });
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {

            @Override
            public void onSendClick(String text, int type) {
                // While banned, the text is not sent: a BanWarnMessage is only added to the local
                // chat list.
                if (ChatBanUtil.isBanned()) {
                    BanWarnMessage banWarnMessage = new BanWarnMessage();

                    io.rong.imlib.model.Message toMsg = io.rong.imlib.model.Message.obtain(ImMessageHelper.getCurrentUserInfo().getUserId(), Conversation.ConversationType.CHATROOM, banWarnMessage);
                    chatAdapter.addMessage(toMsg);
                    chatAdapter.notifyDataSetChanged();

                } else {
                    // Only type 1 sends a TextMessage. Any other type sends nothing but still
                    // shows the button panel again.
                    if (type == 1) {
                        TextMessage content = TextMessage.obtain(text);
                        ImMessageHelper.sendMessage(content);
                    }
                    buttonPanel.setVisibility(View.VISIBLE);
                }

            }
        });
        // Lets the bottom panel request the same local ban warning that a banned send produces.
        bottomPanel.setBanListener(new VerticalBottomPanelFragment.BanListener() {
            @Override
            public void addBanWarn() {
                BanWarnMessage banWarnMessage = new BanWarnMessage();

                io.rong.imlib.model.Message toMsg = io.rong.imlib.model.Message.obtain(ImMessageHelper.getCurrentUserInfo().getUserId(), Conversation.ConversationType.CHATROOM, banWarnMessage);
                chatAdapter.addMessage(toMsg);
                chatAdapter.notifyDataSetChanged();
            }
        });

        /**主持人跳转到个人信息**/
        hostLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                onlineUserPanel.setVisibility(View.GONE);
                hostPanel.setVisibility(View.VISIBLE);
            }
        });
        memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showOnlineUserPanel();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
    }


    /**
     * Back steps through the layers in order: first the host panel, then the online panel, then
     * the bottom panel, which returns true when it handled back itself. Only then does the default
     * back behaviour run.
     */
    @Override
    public void onBackPressed() {
        int orientation = getRequestedOrientation();
        if ((hostPanel.getVisibility() == View.VISIBLE)) {
            hostPanel.setVisibility(View.GONE);
            return;
        } else if (onlineUserPanel.getVisibility() == View.VISIBLE) {
            onlineUserPanel.setVisibility(View.GONE);
            return;
        }
        if (bottomPanel.onBackAction()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Views without a case of their own, such as the background and the online count text,
        // fall to default and close all panels.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.fullscreen:
                toggleOrientation();
                break;
            // When logged in, a heart is shown locally at once and the tap is queued for a batch.
            // When logged out, a NeedLoginEvent is posted, which onEventMainThread turns into a
            // toast.
            case R.id.btn_heart:
                if (ChatBanUtil.isLoggedIn()) {
                    heartLayout.post(new Runnable() {

                        @Override
                        public void run() {
                            int rgb = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                            heartLayout.addHeart(rgb);
                        }
                    });

                    pendingLikeCount += 1;
                    lastLikeTime = System.currentTimeMillis();
                    // Three taps 200 ms apart each schedule a check 500 ms later, but only the
                    // last tap's time still matches, so one ChatroomLike with counts 3 is sent 500
                    // ms after the final tap.
                    sendLikeBatch(lastLikeTime);

                } else {
                    EventBus.getDefault().post(new NeedLoginEvent(true));
                }
                break;

            case R.id.live_info_tv:
                if (hostPanel.getVisibility() == View.VISIBLE) {
                    hostPanel.setVisibility(View.GONE);
                } else {
                    hostPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_seat_order:
                showOnlineUserPanel();
                break;
            case R.id.ll_down_wheat:
                // Confirming calls onLeaveSeat, and cancelling does nothing.
                DialogHelper.showDoubleButtonDialog(this, "您确定下麦吗?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLeaveSeat();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
            case R.id.ll_up_wheat:
                DialogHelper.showDoubleButtonDialog(this, "您确定上麦吗?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onTakeSeat();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                break;
            // Retries the room-status check by hand.
            case R.id.refresh_live_room_status_btn:
                loadRoomStatus();
                break;

            default:
                hidePanels();
                break;
        }
    }

    /**
     * 横竖屏切换的时候
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the info text is hidden and the video container's margins are cleared so it
        // fills the screen. The portrait branch leaves the margins as they are and only restores
        // the text and the size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            LogUtil.logDebug(TAG, "-------------横屏-------------");
            liveInfoText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainerLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentContainerLayout.setLayoutParams(layoutParams);
        } else//竖屏
        {
            liveInfoText.setVisibility(View.VISIBLE);
            LogUtil.logDebug(TAG, "-------------竖屏-------------");

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainerLayout.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentContainerLayout.setLayoutParams(layoutParams);
        }
        // Runs after the container has been resized for the new orientation.
        onOrientationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout, registers with EventBus for onEventMainThread and registers the
        // handler so IM messages reach handleMessage. initData, initView and joinChatRoom are not
        // called here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_live_show);
        //注册EventBus
        EventBus.getDefault().register(this);

        ImMessageHelper.addEventHandler(handler);
        //重置禁言状态
        ChatBanUtil.setBanned(false);
    }


    @Override
    protected void onDestroy() {

        // heartbeatTimer exists only after a successful join.
        if (null != heartbeatTimer) {
            heartbeatTimer.stop();
        }

        // The handler is removed only in the quit callbacks, so messages can still arrive until
        // the quit finishes. The quit notice is sent after a successful quit and only for a
        // logged-in user.
        ImMessageHelper.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logDebug(TAG, "quitChatRoom success");
                ImMessageHelper.removeEventHandler(handler);
                if (ChatBanUtil.isLoggedIn()) {
                    ChatroomUserQuit message = new ChatroomUserQuit();
                    message.setId(ImMessageHelper.getCurrentUserInfo().getUserId());
                    ImMessageHelper.sendMessage(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                ImMessageHelper.removeEventHandler(handler);
                LogUtil.logErrorWithCaller(TAG, "quitChatRoom failed errorCode = " + code);
            }
        });

        // Unregisters only if registered, so EventBus is never asked to drop a subscriber it does
        // not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. Only a true
     * need-login flag shows the toast.
     */
    public void onEventMainThread(NeedLoginEvent needLoginEvent) {
        if (needLoginEvent.isNeedLogin()) {
            showToast("请先登录");
            return;
        }
    }

    /**
     * Counts granted results and compares them with the number requested. Empty arrays give 0 == 0
     * and take the granted path. Any shortfall shows a dialog that can open the app's settings
     * screen, plus a toast.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        int grantCount = 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                grantCount++;
            }
        }

        if (grantCount == permissions.length) {
            onPermissionsGranted();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("该功能需要赋予音视频相关权限，不开启将无法正常工作！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppDetailSettings(BaseVerticalLiveRoomShowActivity.this);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            dialog.show();
            Toast.makeText(this, "应用所需权限不足！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送一个点赞批量消息
     *
     * @param likeMsgSendTime
     */
    public void sendLikeBatch(final long likeMsgSendTime) {
        // The Handler is created on the calling thread, the UI thread from onClick, and checks
        // after 500 ms whether this tap is still the latest before sending pendingLikeCount.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (likeMsgSendTime == lastLikeTime) {
                    ChatroomLike message = new ChatroomLike();
                    message.setCounts(pendingLikeCount);
                    ImMessageHelper.sendMessage(message);
                    pendingLikeCount = 0;
                }
            }
        }, 500);
    }

    /**
     * Checks audio, camera and storage permissions and requests only the ones missing, with
     * request code 0. It returns true when all four are already granted. Otherwise it returns
     * false and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {

        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        ArrayList<String> permsList = new ArrayList<>();

        for (int i = 0; i < perms.length; i++) {
            String perm = perms[i];
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                permsList.add(perm);
            }
        }

        if (permsList.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permsList.toArray(new String[permsList.size()]), 0);
            return false;
        }
    }

    /**
     * Reads the orientation from the given context's current configuration, not from the landscape
     * flag.
     */
    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A missing role reference counts as a viewer, as does a role set to VIEWER.
     */
    public boolean isViewer() {
        return currentRole == null || currentRole.get() == RoleType.VIEWER;
    }
}
