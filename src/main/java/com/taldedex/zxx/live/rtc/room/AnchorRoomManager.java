/*
 * Drives an anchor through the live room: joinRoom, then publishStreams and subscribeStreams once
 * onJoinRoomSuccess arrives, setMixLayout after onPublishSuccess, and leaveRoom at the end. A
 * successful join sets room and a successful publish sets liveInfo. subscribedStreams grows with
 * each successful subscription and shrinks when a user leaves or unpublishes. The room events
 * listener subscribes to newly published streams by itself and forwards the other events.
 * getVideoStreams reads this state to say what to render.
 */
package com.taldedex.zxx.live.rtc.room;

import android.content.Context;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room as an anchor (the host, or a viewer on the mic): joins the RTC room, publishes
 * the camera and microphone into the room's live mix, subscribes to the other anchors' streams
 * and tells its status listener how each step went.
 */
public class AnchorRoomManager {
    private static final String TAG = "AnchorRoomManager";

    public interface AnchorStatusListener {
        void onJoinRoomSuccess(RCRTCRoom room);

        void onJoinRoomFailed(RTCErrorCode error);

        void onPublishSuccess();

        void onPublishFailed();

        void onSubscribeSuccess();

        void onSubscribeFailed();

        void onUserJoined(RCRTCRemoteUser remoteUser);

        void onUserLeft(RCRTCRemoteUser remoteUser);

        void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> inputStreams);

        void onSetMixLayoutSuccess(String mixLayoutId);

        void onSetMixLayoutFailed(RTCErrorCode error);
    }

    /**
     * May be null; every callback checks it, so events arriving before setStatusListener are
     * dropped.
     */
    private AnchorStatusListener statusListener;
    private RCRTCRoom room;
    /**
     * Set only by a successful publish and cleared by leaveRoom; setMixLayout and getVideoStreams
     * treat it as the sign that this anchor is live.
     */
    private RCRTCLiveInfo liveInfo;
    /** the other anchors' streams this anchor receives */
    private final List<RCRTCInputStream> subscribedStreams = new ArrayList<>();

    private final IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {
        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            if (statusListener != null) statusListener.onUserJoined(remoteUser);
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            // Drops the leaver's streams so getVideoStreams no longer returns them.
            removeStreamsOf(remoteUser.getUserId());
            if (statusListener != null) statusListener.onUserLeft(remoteUser);
        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            // Needs no room check: this listener is registered only after room is set and is
            // unregistered before leaveRoom clears it.
            subscribe(streams);
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            // The user's streams leave the subscribed list before the status listener hears of it.
            removeStreamsOf(remoteUser.getUserId());
            if (statusListener != null) statusListener.onRemoteUserUnpublishResource(remoteUser, streams);
        }
    };

    public AnchorRoomManager(Context context) {
        // RCRTCEngine is a singleton, so this init and init(Context) act on the same engine that
        // the audience manager also uses.
        RCRTCEngine.getInstance().init(context);
    }

    public void setStatusListener(AnchorStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void init(Context context) {
        RCRTCEngine.getInstance().init(context);
    }

    public RCRTCRoom getRoom() {
        return room;
    }

    public void joinRoom(String roomId) {
        RCRTCEngine.getInstance().joinRoom(roomId, RCRTCRoomType.LIVE_AUDIO_VIDEO, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom joined) {
                // room is stored before anything else runs, so the events listener can subscribe
                // and the status listener, told last, can call publishStreams or subscribeStreams
                // at once.
                room = joined;
                room.registerRoomListener(roomEventsListener);
                if (statusListener != null) statusListener.onJoinRoomSuccess(joined);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.d(TAG, "joinRoom failed: " + errorCode);
                if (statusListener != null) statusListener.onJoinRoomFailed(errorCode);
            }
        });
    }

    /** Publishes the default camera and microphone into the room's live mix. */
    public void publishStreams() {
        // Without a joined room the failure is reported synchronously, before any SDK call.
        if (room == null) {
            if (statusListener != null) statusListener.onPublishFailed();
            return;
        }
        room.getLocalUser().publishDefaultLiveStreams(new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
            @Override
            public void onSuccess(RCRTCLiveInfo info) {
                // Kept for setMixLayout, and so that getVideoStreams includes the local camera.
                liveInfo = info;
                if (statusListener != null) statusListener.onPublishSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.d(TAG, "publish failed: " + errorCode);
                if (statusListener != null) statusListener.onPublishFailed();
            }
        });
    }

    /** Subscribes to what the anchors already in the room publish; later ones are subscribed as they publish. */
    public void subscribeStreams() {
        if (room == null) {
            return;
        }
        // Gathers every remote user's streams so one subscribe call covers them; with none,
        // nothing is sent and no callback fires.
        List<RCRTCInputStream> streams = new ArrayList<>();
        for (RCRTCRemoteUser remoteUser : room.getRemoteUsers()) {
            streams.addAll(remoteUser.getStreams());
        }
        if (!streams.isEmpty()) {
            subscribe(streams);
        }
    }

    /**
     * Needs room to be set; both callers run only while it is. Streams are recorded only on
     * success, so a failed subscription leaves nothing to render.
     */
    private void subscribe(final List<RCRTCInputStream> streams) {
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                subscribedStreams.addAll(streams);
                if (statusListener != null) statusListener.onSubscribeSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.d(TAG, "subscribe failed: " + errorCode);
                if (statusListener != null) statusListener.onSubscribeFailed();
            }
        });
    }

    private void removeStreamsOf(String userId) {
        // Walks backwards so removing at i does not shift the indexes still to visit.
        for (int i = subscribedStreams.size() - 1; i >= 0; i--) {
            if (subscribedStreams.get(i).getUserId().equals(userId)) {
                subscribedStreams.remove(i);
            }
        }
    }

    /** The mix the audience sees: this anchor fills the picture and the anchors on the mic float over it. */
    public void setMixLayout() {
        if (liveInfo == null) {
            // Without a successful publish there is no live info to lay out, so the failure is
            // reported with RongRTCCodeNotInRoom.
            if (statusListener != null) statusListener.onSetMixLayoutFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        liveInfo.setMixLayoutMode(RCRTCLiveInfo.MixLayoutMode.SUSPENSION, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                // The listener receives the mode name, "SUSPENSION", as the layout id.
                if (statusListener != null) statusListener.onSetMixLayoutSuccess(RCRTCLiveInfo.MixLayoutMode.SUSPENSION.name());
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (statusListener != null) statusListener.onSetMixLayoutFailed(errorCode);
            }
        });
    }

    /** The videos to show: this anchor's camera once published, then the other anchors' videos it receives. */
    public void getVideoStreams(List<RCRTCVideoOutputStream> outputStreams, List<RCRTCVideoInputStream> inputStreams) {
        // Appends into the caller's lists without clearing them; the local camera comes first only
        // when the lists arrive empty.
        if (liveInfo != null) {
            outputStreams.add(RCRTCEngine.getInstance().getDefaultVideoStream());
        }
        for (RCRTCInputStream stream : subscribedStreams) {
            if (stream instanceof RCRTCVideoInputStream) {
                inputStreams.add((RCRTCVideoInputStream) stream);
            }
        }
    }

    public void leaveRoom() {
        if (room == null) {
            return;
        }
        // Local state is cleared before the engine call, so getRoom returns null and
        // getVideoStreams returns nothing at once, whether or not leaving then succeeds.
        room.unregisterRoomListener(roomEventsListener);
        room = null;
        liveInfo = null;
        subscribedStreams.clear();
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "left the room");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.d(TAG, "leaveRoom failed: " + errorCode);
            }
        });
    }
}
