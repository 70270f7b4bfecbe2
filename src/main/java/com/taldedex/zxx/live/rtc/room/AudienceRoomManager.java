/*
 * Drives a viewer through the live room. joinRoom as LIVE_AUDIENCE stores the room and registers
 * the events listener. subscribeLiveStreams then subscribes to the room's live streams and passes
 * them to the listener on success, and leaveRoom unregisters and drops the room. When anchors
 * publish after the join, onPublishLiveStreams only reports the streams, so subscribing again is
 * left to the status listener. Every listener call is guarded against a null listener.
 */
package com.taldedex.zxx.live.rtc.room;

import android.content.Context;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;

/**
 * The live room as audience: joins the RTC room as a viewer, subscribes to the room's mixed live
 * streams, and tells its status listener about it and about anchors coming and going.
 */
public class AudienceRoomManager {
    private static final String TAG = "AudienceRoomManager";

    public interface AudienceStatusListener {
        void onJoinRoomSuccess(RCRTCRoom room);

        void onJoinRoomFailed(RTCErrorCode error);

        void onSubscribeSuccess(List<RCRTCInputStream> inputStreams);

        void onSubscribeFailed();

        void onUserJoined(RCRTCRemoteUser remoteUser);

        void onUserLeft(RCRTCRemoteUser remoteUser);

        void onPublishLiveStreams(List<RCRTCInputStream> inputStreams);
    }

    /**
     * May be null or set later; events are dropped while it is null.
     */
    private AudienceStatusListener statusListener;
    private RCRTCRoom room;

    private final IRCRTCRoomEventsListener roomEventsListener = new IRCRTCRoomEventsListener() {
        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            if (statusListener != null) statusListener.onUserJoined(remoteUser);
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            if (statusListener != null) statusListener.onUserLeft(remoteUser);
        }

        @Override
        public void onPublishLiveStreams(List<RCRTCInputStream> streams) {
            if (statusListener != null) statusListener.onPublishLiveStreams(streams);
        }
    };

    public AudienceRoomManager(Context context) {
        // Initialises the shared RCRTCEngine singleton, the same engine the anchor side uses.
        RCRTCEngine.getInstance().init(context);
    }

    public void setStatusListener(AudienceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void init(Context context) {
        RCRTCEngine.getInstance().init(context);
    }

    public RCRTCRoom getRoom() {
        return room;
    }

    public void joinRoom(String roomId) {
        RCRTCEngine.getInstance().joinRoom(roomId, RCRTCRoomType.LIVE_AUDIENCE, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom joined) {
                // Stored before the listener hears of success, so onJoinRoomSuccess can call
                // subscribeLiveStreams right away.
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

    /** Subscribes to the room's live mix; fails while no anchor publishes (no live yet). */
    public void subscribeLiveStreams() {
        // A missing room and a room with no live streams both end in onSubscribeFailed, reported
        // synchronously with no SDK call.
        final List<RCRTCInputStream> streams = room == null ? null : room.getLiveStreams();
        if (streams == null || streams.isEmpty()) {
            if (statusListener != null) statusListener.onSubscribeFailed();
            return;
        }
        // streams is final so the success callback hands back the same list it subscribed to.
        room.getLocalUser().subscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (statusListener != null) statusListener.onSubscribeSuccess(streams);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                Log.d(TAG, "subscribe failed: " + errorCode);
                if (statusListener != null) statusListener.onSubscribeFailed();
            }
        });
    }

    public void leaveRoom() {
        // Calling before a join, or a second time, does nothing.
        if (room == null) {
            return;
        }
        // Unregistering first stops room events from reaching the listener while the leave is in
        // flight; the room is forgotten even if leaving then fails.
        room.unregisterRoomListener(roomEventsListener);
        room = null;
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
