/*
 * Runs a vertical live-streaming room screen in which the local user either watches the host's
 * mixed live stream as a viewer or publishes and subscribes streams as an anchor, according to the
 * shared currentRole reference. The two inner handler classes receive room-manager callbacks and
 * repost each UI change through runOnUiThread, rebuilding the video views from the active
 * manager's streams. Private LiveCmdMessage commands handled in handleMessage drive the seat flow:
 * invite, accept or hangup, and demotion. These switch the client between the audience and anchor
 * rooms through upWheatRoom and downWheatRoom. onCreate reads the role, builds views, joins the
 * chat room and creates both managers before any RTC join. The join happens only after permissions
 * are granted, and the resume and pause callbacks toggle the wake lock, the notification service
 * and the audio mode.
 */
package com.taldedex.zxx.yjx.live.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.RCRTCVideoInputStreamEventListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.RendererCommon;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.live.rtc.room.AnchorRoomManager;
import com.taldedex.zxx.live.rtc.room.AudienceRoomManager;
import com.taldedex.zxx.rong.im.ImMessageHelper;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.live.bean.OnlineUserInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;
import com.taldedex.zxx.yjx.live.message.ChatroomStart;
import com.taldedex.zxx.yjx.live.message.ChatroomSyncUserInfo;
import com.taldedex.zxx.yjx.live.message.LiveCmdMessage;
import com.taldedex.zxx.yjx.live.panel.OnlineUserPanel;
import com.taldedex.zxx.yjx.live.panel.VideoViewManager;
import com.taldedex.zxx.yjx.live.until.DialogHelper;
import com.taldedex.zxx.yjx.live.until.HeadsetReceiver;
import com.taldedex.zxx.yjx.live.until.MessageLogUtil;
import com.taldedex.zxx.yjx.live.until.RTCNotificationService;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 直播页面
 */

public class RoomVerticalActivity extends BaseVerticalLiveRoomShowActivity {

    /**
     * Parent for rendered video. Its measured size is passed to VideoViewManager once layout has
     * run, and showSubscribedStreams replaces its children directly.
     */
    private FrameLayout surfaceContainer;
    /**
     * Created and registered in initView. onDestroy clears its listener, unregisters it and sets
     * it to null.
     */
    private HeadsetReceiver headsetReceiver;
    /**
     * Selection mirrors engine state: a selected mic box means the microphone is disabled, and a
     * selected speaker box means the loudspeaker is on.
     */
    private AppCompatCheckBox switchCameraCheckBox, micCheckBox, speakerCheckBox;
    private View menuLayout;
    private VideoViewManager videoViewManager;
    /**
     * Set once back is pressed, so that the onPause caused by finishing does not start the
     * notification service.
     */
    private boolean backPressed = false;
    private PowerManager powerManager;
    /**
     * Built once by initWakeLock, acquired in each onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Assigned at the top of onCreate, before initView. getTempUserId is compared with hostUserId
     * to tell whether this device owns the room.
     */
    private SharedPreferenceUtil spUtil;

    /**
     * Both managers are created in onCreate. Which one is joined or left is chosen by currentRole,
     * and upWheatRoom and downWheatRoom switch from one to the other.
     */
    AudienceRoomManager audienceRoomManager;
    AnchorRoomManager anchorRoomManager;

    /**
     * Each listener is one instance reused on every join. releaseRoomManager detaches the active
     * one by passing null.
     */
    AudienceStatusHandler audienceStatusListener = new AudienceStatusHandler();
    AnchorStatusHandler anchorStatusListener = new AnchorStatusHandler();

    /**
     * Callbacks for the anchor role. The expected order is join success, then publish and
     * subscribe, then publish success, which applies the mix layout and draws the local and remote
     * views.
     */
    class AnchorStatusHandler implements AnchorRoomManager.AnchorStatusListener {

        @Override
        public void onJoinRoomFailed(RTCErrorCode error) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onJoinRoomFailed");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed join hides the seat, viewer and menu controls but leaves
                    // currentRole as it was.
                    hideSeatViews();
                }
            });
        }

        @Override
        public void onPublishSuccess() {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onPublishSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The mix layout is requested before the streams are collected. Its result
                    // only reaches the logging callbacks below.
                    anchorRoomManager.setMixLayout();
                    ArrayList<RCRTCVideoOutputStream> outputStreams = new ArrayList<>();
                    ArrayList<RCRTCVideoInputStream> inputStreams = new ArrayList<>();
                    // getVideoStreams fills the two empty lists passed in. The views are then
                    // rebuilt from scratch, so a stale stream cannot keep a tile.
                    anchorRoomManager.getVideoStreams(outputStreams, inputStreams);
                    updateVideoViews(outputStreams, inputStreams);
                    // The placeholder is hidden once the local stream is published.
                    noLiveView.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onPublishFailed() {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onPublishFailed");

        }

        @Override
        public void onJoinRoomSuccess(RCRTCRoom room) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onJoinRoomSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Controls are shown first, then publish and subscribe are started in the same
                    // UI step. Their outcomes arrive separately through the publish and subscribe
                    // callbacks.
                    showSeatViews();
                    anchorRoomManager.publishStreams();
                    anchorRoomManager.subscribeStreams();
                }
            });
        }

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onUserJoined" + remoteUser.getUserId());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception while reading the room or its users is printed and the icon is
                    // left unchanged.
                    try {
                        List<RCRTCRemoteUser> remoteUsers = anchorRoomManager.getRoom().getRemoteUsers();
                        // One remote user is enough to switch to the on-seat icon. It only
                        // switches back in onUserLeft, and only on the owner's device when the
                        // count reaches zero.
                        if (remoteUsers != null && remoteUsers.size() >= 1) {
                            seatButton.setImageResource(R.drawable.ic_on_seat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onUserLeft" + remoteUser.getUserId());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The host leaving ends the session for this client. The room is left, the
                    // controls are hidden, an empty list clears every tile and the no-live
                    // placeholder returns.
                    if (!TextUtils.isEmpty(hostUserId) && hostUserId.equals(remoteUser.getUserId())) {
                        Toast.makeText(RoomVerticalActivity.this, "本次直播结束", Toast.LENGTH_LONG).show();
                        releaseRoomManager();
                        hideSeatViews();
                        List<RCRTCVideoView> videoViews = new ArrayList<>();
                        videoViewManager.update(videoViews);
                        noLiveView.setVisibility(View.VISIBLE);
                    } else {
                        //如果意外退出，需要将用户的状态重置为VIEWER
                        if (spUtil.getTempUserId().equals(hostUserId)) {
                            // This runs only on the device whose temp user id equals hostUserId.
                            // An exception in this block is printed, and the view refresh below
                            // still runs.
                            try {
                                OnlineUserInfo userInfo = onlineUserPanel.getUserInfo(remoteUser.getUserId());
                                userInfo.roleType = RoleType.VIEWER;
                                onlineUserPanel.notifyDataSetChanged();
                                List<RCRTCRemoteUser> remoteUsers = anchorRoomManager.getRoom().getRemoteUsers();
                                // For example, with two co-hosts, the first leaving still leaves 1
                                // remote user, so the icon stays. When the second leaves the count
                                // is 0 and the icon returns to the seat-order image.
                                if (remoteUsers != null && remoteUsers.size() == 0) {
                                    seatButton.setImageResource(R.drawable.ic_seat_order);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // For any departure other than the host's, the tiles are rebuilt so that
                        // the departed user's view is dropped.
                        ArrayList<RCRTCVideoOutputStream> outputStreams = new ArrayList<>();
                        ArrayList<RCRTCVideoInputStream> inputStreams = new ArrayList<>();
                        anchorRoomManager.getVideoStreams(outputStreams, inputStreams);
                        updateVideoViews(outputStreams, inputStreams);
                    }
                }
            });
        }

        @Override
        public void onSubscribeFailed() {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onSubscribeFailed");
        }

        @Override
        public void onSubscribeSuccess() {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onSubscribeSuccess");
            //订阅成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every successful subscribe triggers a full rebuild from the manager's
                    // current local and remote video streams.
                    ArrayList<RCRTCVideoOutputStream> outputStreams = new ArrayList<>();
                    ArrayList<RCRTCVideoInputStream> inputStreams = new ArrayList<>();
                    anchorRoomManager.getVideoStreams(outputStreams, inputStreams);
                    updateVideoViews(outputStreams, inputStreams);
                }
            });
        }

        @Override
        public void onSetMixLayoutFailed(RTCErrorCode error) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onSetMixLayoutFailed");
            //合流布局 失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onSetMixLayoutSuccess(String mixLayoutId) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onSetMixLayoutSuccess");
            //合流布局 成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> inputStreams) {
            LogUtil.logDebug("RoomVerticalActivity", "AnchorStatus---onRemoteUserUnpublishResource");
            //远端流取消发布
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When a remote user unpublishes, the rebuilt lists no longer carry that
                    // stream, so its tile disappears.
                    ArrayList<RCRTCVideoOutputStream> outputStreams = new ArrayList<>();
                    ArrayList<RCRTCVideoInputStream> inputStreams = new ArrayList<>();
                    anchorRoomManager.getVideoStreams(outputStreams, inputStreams);
                    updateVideoViews(outputStreams, inputStreams);
                }
            });
        }

    }

    /**
     * Callbacks for the viewer role. The flow is join success, then subscribeLiveStreams, then
     * onSubscribeSuccess, which renders through showSubscribedStreams. onPublishLiveStreams
     * subscribes again when the live stream is published anew.
     */
    class AudienceStatusHandler implements AudienceRoomManager.AudienceStatusListener {

        @Override
        public void onUserJoined(final RCRTCRemoteUser remoteUser) {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onUserJoined");
            //当前房间中已经存在的用户进房后回调本方法
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reminder toast appears only when the user who joined is the host.
                    if (!TextUtils.isEmpty(hostUserId) && hostUserId.equals(remoteUser.getUserId())) {
                        Toast.makeText(RoomVerticalActivity.this, "开播提醒", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        @Override
        public void onUserLeft(final RCRTCRemoteUser remoteUser) {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onUserLeft" + remoteUser.getUserId());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the anchor handler, this path shows the placeholder and clears the
                    // views but leaves the control visibility untouched.
                    if (!TextUtils.isEmpty(hostUserId) && hostUserId.equals(remoteUser.getUserId())) {
                        noLiveView.setVisibility(View.VISIBLE);
                        Toast.makeText(RoomVerticalActivity.this, "本次直播结束", Toast.LENGTH_LONG).show();
                        releaseRoomManager();
                        List<RCRTCVideoView> videoViews = new ArrayList<>();
                        videoViewManager.update(videoViews);
                    }
                }
            });
        }

        @Override
        public void onJoinRoomSuccess(RCRTCRoom room) {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onJoinRoomSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Viewers never see seat controls, and subscribing to the live stream starts
                    // straight after the join.
                    hideSeatViews();
                    audienceRoomManager.subscribeLiveStreams();
                }
            });
        }

        @Override
        public void onJoinRoomFailed(RTCErrorCode error) {
            // A failed viewer join is only logged; the posted runnable is empty.
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onJoinRoomFailed");
            //加入房间失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onSubscribeSuccess(final List<RCRTCInputStream> inputStreams) {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus 观众订阅合流成功---onSubscribeSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // inputStreams is the list handed over by the callback. It is captured as
                    // final for the posted runnable.
                    showSubscribedStreams(inputStreams);
                }
            });
        }

        @Override
        public void onSubscribeFailed() {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onSubscribeFailed");
            //订阅失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On a failed subscribe the placeholder is shown and every video tile is
                    // removed by passing an empty list.
                    noLiveView.setVisibility(View.VISIBLE);
                    List<RCRTCVideoView> videoViews = new ArrayList<>();
                    videoViewManager.update(videoViews);
                }
            });

        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> inputStreams) {
            LogUtil.logDebug("RoomVerticalActivity", "AudienceStatus---onPublishLiveStreams");
            //当房间中的合流发布后，会重新订阅下
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every publish of live streams leads to a fresh subscription. Its result
                    // comes back through onSubscribeSuccess or onSubscribeFailed.
                    audienceRoomManager.subscribeLiveStreams();
                }
            });
        }
    }

    /**
     * Builds the lock only on the first call, guarded by powerManager being null. Reference
     * counting is off, so a single release in onPause drops it however many onResume acquires came
     * before. The dim flag keeps the screen on, and ACQUIRE_CAUSES_WAKEUP turns it on at acquire
     * time.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void initWakeLock() {
        if (powerManager == null) {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "RoomVerticalActivity");
            wakeLock.setReferenceCounted(false);
        }
    }


    private void showDemotedDialog() {
        // Shown by handleMessage right after downWheatRoom has moved this client back to the
        // audience room.
        DialogHelper.showTipDialog(this, "您被主播下麦");
    }

    /**
     * Accepting acts only while the role is still VIEWER. It switches to the anchor room first,
     * then sends ACCEPT with the room id privately to the inviter, so a repeated accept after
     * becoming HOST sends nothing. Refusing resets the role to VIEWER, sends HANGUP to the inviter
     * and closes the dialog.
     */
    private void showInviteDialog(final String senderUserId) {
        LogUtil.logDebug("RoomVerticalActivity", "showInviteDialog");
        DialogHelper.showChoiceDialog(this, "邀请您上麦!", "接受", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (currentRole.get() == RoleType.VIEWER) {
                    upWheatRoom();
                    LiveCmdMessage liveCmdMessage = new LiveCmdMessage(LiveCmdMessage.LiveCmd.ACCEPT, roomId);
                    ImMessageHelper.sendMessage(Message.obtain(senderUserId, Conversation.ConversationType.PRIVATE, liveCmdMessage));
                }
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentRole.set(RoleType.VIEWER);
                LiveCmdMessage liveCmdMessage = new LiveCmdMessage(LiveCmdMessage.LiveCmd.HANGUP, roomId);
                ImMessageHelper.sendMessage(Message.obtain(senderUserId, Conversation.ConversationType.PRIVATE, liveCmdMessage));
                dialog.dismiss();
            }
        });

    }

    private void showConnectDialog(final OnlineUserInfo userInfo) {
        // The prompt text depends on the user's current role in the panel.
        String message = userInfo.roleType == RoleType.VIEWER ? "是否邀请他连麦？" : "取消与他连麦？";
        DialogHelper.showConfirmDialog(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm branch sends INVITE whatever the prompt said, marks the user VIEWER
                // in the panel and refreshes it before sending the private message.
                LiveCmdMessage.LiveCmd cmd = LiveCmdMessage.LiveCmd.INVITE;
                userInfo.roleType = RoleType.VIEWER;
                onlineUserPanel.notifyDataSetChanged();
                LiveCmdMessage liveCmdMessage = new LiveCmdMessage(cmd, roomId);
                ImMessageHelper.sendMessage(Message.obtain(userInfo.getUserId(), Conversation.ConversationType.PRIVATE, liveCmdMessage));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs only for viewers whose audience room exists and reports a remote-user list. It
     * subscribes again to the room's live streams and redisplays them on the UI thread. The new
     * views then choose their scaling against the orientation current at the next frame-size
     * change.
     */
    @Override
    public void updateConfigurationChangedView() {
        LogUtil.logDebug("RoomVerticalActivity", "updateConfigurationChangedView");
        if (currentRole.get() == RoleType.VIEWER) {
            RCRTCRoom room = audienceRoomManager.getRoom();
            if (room != null && room.getRemoteUsers() != null) {
                final List<RCRTCInputStream> inputStreams = room.getLiveStreams();
                room.getLocalUser().subscribeStreams(inputStreams, new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSubscribedStreams(inputStreams);
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        LogUtil.logDebug("RoomVerticalActivity", "updateConfigurationChangedView---onFailed");
                    }
                });
            }
        }
    }

    @Override
    public void showLeaveDialog() {
        // The anchor manager's room decides the path. With no room, or with an empty remote-user
        // list, the base leave dialog is shown. A null remote-user list shows nothing, and
        // exceptions are printed.
        try {
            RCRTCRoom rcrtcRoom = anchorRoomManager.getRoom();
            if (rcrtcRoom == null) {
                super.showLeaveDialog();
                return;
            }
            final List<RCRTCRemoteUser> remoteUsers = rcrtcRoom.getRemoteUsers();
            if (remoteUsers != null) {
                if (remoteUsers.size() == 0) {
                    super.showLeaveDialog();
                } else {
                    // Hanging up does not call the base leave dialog; it only ends the connections
                    // described below.
                    DialogHelper.showChoiceDialog(this, "正在进行视频连线,是否挂断连接?", "挂断", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (RCRTCRemoteUser remoteUser : remoteUsers) {
                                LogUtil.logDebug("RoomVerticalActivity", "onClickOnlineMember--remoteUser.getUserId()==" + remoteUser.getUserId());
                                // DEMOTION goes to every remote user, but only when this client is
                                // HOST. The role check runs once per user inside the loop.
                                if (currentRole.get() == RoleType.HOST) {
                                    //主播点击下麦,发送私信消息给观众，下麦
                                    LiveCmdMessage liveCmdMessage = new LiveCmdMessage(LiveCmdMessage.LiveCmd.DEMOTION, roomId);
                                    ImMessageHelper.sendMessage(Message.obtain(remoteUser.getUserId(), Conversation.ConversationType.PRIVATE, liveCmdMessage));
                                }
                            }
                            // After the hangup, every panel entry is reset to VIEWER, not only the
                            // users who were demoted.
                            List<OnlineUserInfo> onlineUserInfos = onlineUserPanel.getAllUsers();
                            for (OnlineUserInfo onlineUserInfo : onlineUserInfos) {
                                onlineUserInfo.roleType = RoleType.VIEWER;
                            }
                            onlineUserPanel.notifyDataSetChanged();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upWheatRoom() {
        // The order matters. releaseRoomManager runs while currentRole is still VIEWER, so it
        // takes the audience branch. The role becomes HOST only after the anchor join has been
        // started.
        super.upWheatRoom();
        LogUtil.logDebug("RoomVerticalActivity", "upWheatRoom");
        releaseRoomManager();
        showSeatViews();
        joinAnchorRoom();
        currentRole.set(RoleType.HOST);
    }

    @Override
    public void downWheatRoom() {
        // Mirror of upWheatRoom: release while still HOST so the anchor room is left, then join
        // the audience room and only afterwards set VIEWER.
        super.downWheatRoom();
        LogUtil.logDebug("RoomVerticalActivity", "downWheatRoom");
        releaseRoomManager();
        hideSeatViews();
        joinAudienceRoom();
        currentRole.set(RoleType.VIEWER);
    }

    /**
     * Leaves the room of the manager that matches currentRole and clears that manager's listener.
     * The role must still hold the old value when this is called.
     */
    public void releaseRoomManager() {
        if (currentRole.get() == RoleType.HOST) {
            if (anchorRoomManager != null) {
                anchorRoomManager.leaveRoom();
                anchorRoomManager.setStatusListener(null);
            }

        } else {
            if (anchorRoomManager != null) {
                audienceRoomManager.leaveRoom();
                audienceRoomManager.setStatusListener(null);
            }
        }
    }

    /**
     * Reached from onCreate when permissions are already held, or later from onPermissionsGranted.
     * The join starts before the wake lock is created.
     */
    @Override
    public void initRTCData() {
        super.initRTCData();
        LogUtil.logDebug("RoomVerticalActivity", "initRTCData");
        joinRoomByRole();
        initWakeLock();
    }

    protected void joinRoomByRole() {
        // Room configuration is set up before either join path.
        initRoomConfig();
        if (isViewer()) {
            LogUtil.logDebug("RoomVerticalActivity", "观众身份加入");
            joinAudienceRoom();
        } else if (currentRole.get() == RoleType.HOST) {
            LogUtil.logDebug("RoomVerticalActivity", "直播身份加入");
            joinAnchorRoom();
        } else {
            LogUtil.logDebug("RoomVerticalActivity", "onInit: 参数异常");
            showToast("参数异常");
        }
    }


    void showSeatViews() {
        // Only the device whose temp user id equals hostUserId gets the seat button. Other
        // anchors, such as invited co-hosts, see the seat and menu controls without it.
        if (spUtil.getTempUserId().equals(hostUserId)) {
            seatButton.setVisibility(View.VISIBLE);
        } else {
            seatButton.setVisibility(View.GONE);
        }
        seatControlView.setVisibility(View.VISIBLE);
        viewerControlView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
    }

    void hideSeatViews() {
        viewerControlView.setVisibility(View.GONE);
        seatControlView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
    }

    void joinAnchorRoom() {
        // The listener is attached before init and join, so callbacks from this join reach the
        // anchor handler.
        anchorRoomManager.setStatusListener(anchorStatusListener);
        anchorRoomManager.init(this);
        anchorRoomManager.joinRoom(roomId);
    }


    void joinAudienceRoom() {
        // Same ordering as joinAnchorRoom, using the audience handler.
        audienceRoomManager.setStatusListener(audienceStatusListener);
        audienceRoomManager.init(this);
        audienceRoomManager.joinRoom(roomId);
    }


    /**
     * The loop stops at the first VIDEO stream, so at most one view is built and audio streams are
     * skipped. Views are not added to the container here. That happens only when
     * onFrameSizeChanged fires and replaces the container's children.
     */
    void showSubscribedStreams(final List<RCRTCInputStream> inputStreams) {
        noLiveView.setVisibility(View.GONE);
        final List<RCRTCVideoInputStream> videoInputStreams = new ArrayList<>();
        for (RCRTCInputStream inputStream : inputStreams) {
            if (inputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                videoInputStreams.add((RCRTCVideoInputStream) inputStream);
                break;
            }
        }
        final List<RCRTCVideoView> videoViews = new ArrayList<>();
        for (final RCRTCVideoInputStream videoInputStream : videoInputStreams) {
            final RCRTCVideoView videoView = new RCRTCVideoView(RoomVerticalActivity.this);
            videoInputStream.setVideoView(videoView);
            videoInputStream.setStreamEventListener(new RCRTCVideoInputStreamEventListener() {
                @Override
                public RCRTCVideoFrame onRenderFrame(RCRTCVideoInputStream stream, RCRTCVideoFrame renderedBuffer) {
                    // Frames are passed through unchanged.
                    return renderedBuffer;
                }

                @Override
                public void onFrameSizeChanged(RCRTCVideoInputStream stream, final int width, final int height) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isLandscape = isLandscape(ZxxApplication.getInstance());
                            LogUtil.logDebug("RoomVerticalActivity", "onFrameSizeChanged.width : " + width + " height :" + height);
                            // The choice depends on orientation and frame shape. In a landscape
                            // device a wide frame fits and the landscape controls appear, while a
                            // tall frame fills. In portrait the rule flips: a 1280x720 frame has
                            // width greater than height, so it fills, and a 720x1280 frame fits.
                            if (isLandscape) {
                                if (width > height) {
                                    videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                                    landscapeControlView.setVisibility(View.VISIBLE);
                                } else {
                                    videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                }
                            } else {
                                if (width > height) {
                                    videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                } else {
                                    videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                                }
                            }
                            // Old children are removed first so that repeated size changes do not
                            // stack views. Each view is added at full size and centered.
                            surfaceContainer.removeAllViews();
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.gravity = Gravity.CENTER;
                            for (RCRTCVideoView videoView : videoViews) {
                                surfaceContainer.addView(videoView, params);
                            }
                        }

                    });
                }

                @Override
                public void onFrameRotationChanged(RCRTCVideoInputStream stream, int rotation) {
                }
            });
            videoViews.add(videoView);
        }
    }

    /**
     * Local output streams are wrapped first and remote input streams after them, so local views
     * lead the list given to the manager. A null list is skipped, and every call creates new
     * views.
     */
    void updateVideoViews(List<RCRTCVideoOutputStream> outputStreams, List<RCRTCVideoInputStream> inputStreams) {
        ArrayList<RCRTCVideoView> videoViews = new ArrayList<>();
        if (outputStreams != null) {
            for (RCRTCVideoOutputStream outputStream : outputStreams) {
                RCRTCVideoView videoView = new RCRTCVideoView(this);
                outputStream.setVideoView(videoView);
                videoViews.add(videoView);
            }
        }
        if (inputStreams != null) {
            for (RCRTCVideoInputStream inputStream : inputStreams) {
                RCRTCVideoView videoView = new RCRTCVideoView(this);
                inputStream.setVideoView(videoView);
                videoViews.add(videoView);
            }
        }
        videoViewManager.update(videoViews);
    }


    @Override
    public boolean handleMessage(android.os.Message message) {
        if (message != null) {
            // Logging runs only for a non-null message. The base handler then runs first and its
            // result is what this method returns.
            LogUtil.logDebug("RoomVerticalActivity", "handleMessage: " + message.what + "----" + MessageLogUtil.toLogString(message.obj));
        }
        boolean r = super.handleMessage(message);
        switch (message.what) {
            // What 0 carries a received IM Message. Commands are acted on only when their room id
            // matches this room; TextUtils.equals also treats two nulls as equal.
            case 0:
                Message msgData = (Message) message.obj;
                MessageContent messageContent = msgData.getContent();


                if (messageContent instanceof LiveCmdMessage) {
                    LiveCmdMessage liveCmdMessage = ((LiveCmdMessage) messageContent);
                    if (TextUtils.equals(liveCmdMessage.getRoomId(), roomId)) {

                        switch (liveCmdMessage.getCmdType()) {
                            case DEMOTION:
                                // Demotion moves this client back to the audience room before the
                                // tip is shown.
                                downWheatRoom();
                                showDemotedDialog();
                                break;
                            case INVITE:
                                // The sender id is passed on so that the dialog's accept or hangup
                                // reply goes back to the inviter.
                                showInviteDialog(msgData.getSenderUserId());
                                break;
                            case HANGUP:
                            case ACCEPT:
                                // Both replies look up the panel user by the message's target id.
                                // If that user is not in the panel, no role changes. Otherwise
                                // HANGUP marks them VIEWER with a tip, and ACCEPT marks them HOST
                                // and hides the panel.
                                String senderUserId = msgData.getTargetId();
                                OnlineUserInfo onlineUserInfo = onlineUserPanel.getUserInfo(senderUserId);
                                if (onlineUserInfo != null) {
                                    if (liveCmdMessage.getCmdType() == LiveCmdMessage.LiveCmd.HANGUP) {
                                        onlineUserInfo.roleType = RoleType.VIEWER;
                                        onlineUserPanel.notifyDataSetChanged();
                                        DialogHelper.showTipDialog(this, "拒绝了您的邀请上麦");
                                    } else if (liveCmdMessage.getCmdType() == LiveCmdMessage.LiveCmd.ACCEPT) {
                                        onlineUserInfo.roleType = RoleType.HOST;
                                        onlineUserPanel.notifyDataSetChanged();
                                        onlineUserPanel.setVisibility(View.GONE);
                                    }
                                }
                                if (liveCmdMessage.getCmdType() == LiveCmdMessage.LiveCmd.ACCEPT) {
                                    LogUtil.logDebug("RoomVerticalActivity", "对方接受上麦");
                                }
                                break;
                        }
                    }
                }

                // A chat-room start message hides the no-live placeholder and shows the start
                // reminder.
                if (!(messageContent instanceof ChatroomSyncUserInfo) && messageContent instanceof ChatroomStart) {
                    noLiveView.setVisibility(View.GONE);
                    Toast.makeText(this,"开播提醒",Toast.LENGTH_LONG).show();
                }
                break;
            case -1:
                // For what -1 holding a LiveCmdMessage, the target user, when found in the panel,
                // is reset to VIEWER. A failure toast is shown in either case, with the user's
                // name when one is known.
                Message msg = (Message) message.obj;
                if (msg.getContent() instanceof LiveCmdMessage) {
                    String senderUserId = msg.getTargetId();
                    OnlineUserInfo onlineUserInfo = onlineUserPanel.getUserInfo(senderUserId);
                    if (onlineUserInfo != null) {
                        onlineUserInfo.roleType = RoleType.VIEWER;
                        onlineUserPanel.notifyDataSetChanged();
                        showToast("发送邀请：" + onlineUserInfo.getName() + "连麦失败!");
                    } else {
                        showToast("发送邀请：连麦失败!");
                    }

                }
                break;
        }
        return r;
    }

    @Override
    protected void initData() {
        super.initData();
        currentRole = new AtomicReference<>((RoleType) getIntent().getSerializableExtra("roletype"));
    }

    @Override
    protected void initView() {
        super.initView();
        surfaceContainer = findViewById(R.id.surfcecontainer);
        // The manager is built in a posted runnable so that the container has been laid out and
        // reports its real width and height.
        surfaceContainer.post(new Runnable() {
            @Override
            public void run() {
                videoViewManager = new VideoViewManager(surfaceContainer, surfaceContainer.getWidth(), surfaceContainer.getHeight());
                LogUtil.logDebug("RoomVerticalActivity", "updateConfigurationChangedView---initView---flSurfaceContainer.getWidth()==" + surfaceContainer.getWidth() + "flSurfaceContainer.getHeight()==" + surfaceContainer.getHeight());

            }

        });
        onlineUserPanel.setListenr(new OnlineUserPanel.UserPanelItemClickListenr() {
            @Override
            public void onItemClick(UserInfo userInfo) {
                // Only a HOST clicking a VIEWER entry gets the connect dialog. Every other case
                // shows the already-on-mic tip, including any click made by a viewer.
                if ((currentRole.get() == RoleType.HOST) && userInfo instanceof OnlineUserInfo) {
                    OnlineUserInfo onlineUserInfo = ((OnlineUserInfo) userInfo);
                    if (onlineUserInfo.roleType == RoleType.VIEWER) {
                        showConnectDialog(onlineUserInfo);
                        return;
                    }
                }
                DialogHelper.showTipDialog(RoomVerticalActivity.this, "该用户已在麦上");
            }
        });
        // Both roles show the bottom menu; the host additionally hides the chat input's option
        // view.
        if (currentRole.get() == RoleType.HOST) {
            chatInputPanel.setOptionViewIsDisplay(false);
            bottomMenuView.setVisibility(View.VISIBLE);
        } else {
            bottomMenuView.setVisibility(View.VISIBLE);
        }
        menuLayout = findViewById(R.id.ll_menu);
        switchCameraCheckBox = findViewById(R.id.menu_switch_camera);
        micCheckBox = findViewById(R.id.menu_mic);
        speakerCheckBox = findViewById(R.id.menu_speaker);

        switchCameraCheckBox.setOnClickListener(this);
        speakerCheckBox.setOnClickListener(this);
        micCheckBox.setOnClickListener(this);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        headsetReceiver = new HeadsetReceiver(audioManager);
        headsetReceiver.setHeadsetListener(new HeadsetReceiver.HeadsetListener() {
            @Override
            public void onHeadsetChanged(boolean headsetEnable) {
                if (!isViewer() && speakerCheckBox != null) {
                    speakerCheckBox.setEnabled(!headsetEnable);
                    LogUtil.logDebug("RoomVerticalActivity", "headsetEnable==" + headsetEnable);
                    if (headsetEnable) {
                        RCRTCEngine.getInstance().enableSpeaker(false);
                        speakerCheckBox.setSelected(false);
                    }
                }
            }
        });
        headsetReceiver.register(this);
        // Covers a headset that is already attached when the screen opens.
        if (headsetReceiver.isWiredHeadsetOn() || headsetReceiver.isBluetoothHeadsetOn()) {
            speakerCheckBox.setEnabled(false);
        }
        //默认使用听筒
        RCRTCEngine.getInstance().enableSpeaker(false);
        // The box is left unselected to match the earpiece default set just above.
        speakerCheckBox.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // The flag is set after super, but before the onPause that finishing brings about, which
        // reads it.
        super.onBackPressed();
        backPressed = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_switch_camera:
                // A failed camera switch shows a toast; a successful one does nothing further.
                RCRTCEngine.getInstance().getDefaultVideoStream().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean b) {

                    }

                    @Override
                    public void onCameraSwitchError(String s) {
                        showToast("切换摄像头失败");
                    }
                });
                break;
            case R.id.menu_mic:
                // The new muted state is the inverse of the current selection. From unselected,
                // mic becomes true, the microphone is disabled, the box is selected and the muted
                // toast appears.
                boolean mic = !micCheckBox.isSelected();
                RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(mic);
                micCheckBox.setSelected(mic);
                showToast(mic ? "已静音" : "已解除静音");
                break;
            case R.id.menu_speaker:
                // Selected means speaker on. The engine, the box and the toast all take the
                // flipped value.
                boolean isSpeak = speakerCheckBox.isSelected();
                RCRTCEngine.getInstance().enableSpeaker(!isSpeak);
                speakerCheckBox.setSelected(!isSpeak);
                showToast(!isSpeak ? "已开启扬声器模式" : "已开启听筒模式");
                break;
            default:
                // Any other view id is left to the base class.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. spUtil and initData come before initView, which needs the role, and
        // both managers exist before any RTC join. If permissions are missing, the join waits for
        // onPermissionsGranted.
        super.onCreate(savedInstanceState);
        spUtil = ZxxApplication.getInstance().getSpUtil();
        initData();
        initView();
        joinChatRoom();
        audienceRoomManager = new AudienceRoomManager(this);
        anchorRoomManager = new AnchorRoomManager(this);
        if (checkAndRequestPermissions()) {
            initRTCData();
        }
    }

    @Override
    public void onPermissionsGranted() {
        initRTCData();
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: stop the notification service, drop the headset receiver, leave the
        // active room, restore normal audio mode, and only then uninitialise the engine.
        LogUtil.logDebug("RoomVerticalActivity", "onDestroy");
        super.onDestroy();
        stopService(new Intent(this, RTCNotificationService.class));
        if (headsetReceiver != null) {
            headsetReceiver.setHeadsetListener(null);
            headsetReceiver.unregister(this);
            headsetReceiver = null;
        }
        releaseRoomManager();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        RCRTCEngine.getInstance().unInit();
    }

    @Override
    public void onPause() {
        // Going to the background other than by back press starts the notification service. The
        // wake lock is released here whenever it is held.
        super.onPause();
        if (!backPressed) {
            startService(new Intent(this, RTCNotificationService.class));
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        // Reverses onPause: stops the service, takes the wake lock again if one exists and
        // switches audio to communication mode.
        super.onResume();
        stopService(new Intent(this, RTCNotificationService.class));
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_COMMUNICATION);
    }
}
