package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.Arrays;
import java.util.List;

/** Stand-in for RongCloud RTC's local user in a joined room: publishes the camera and microphone, subscribes to streams. */
public class RCRTCLocalUser {
    private final RCRTCRoom room;
    private final String userId;
    private boolean published;
    /** this user's camera and microphone as the other members receive them */
    final List<RCRTCInputStream> publishedStreams;

    RCRTCLocalUser(RCRTCRoom room, String userId) {
        this.room = room;
        this.userId = userId;
        publishedStreams = Arrays.asList(new RCRTCVideoInputStream(userId, RCRTCCameraOutputStream.WIDTH, RCRTCCameraOutputStream.HEIGHT),
                new RCRTCInputStream(userId, RCRTCMediaType.AUDIO));
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPublished() {
        return published;
    }

    void setPublished(boolean published) {
        this.published = published;
    }

    /** Anchors only: publishes the default camera and microphone; the room's mixed live streams start with the first. */
    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {
        if (room.type != RCRTCRoomType.LIVE_AUDIO_VIDEO) {
            room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNoPermission));
        } else if (!room.engine.isJoined(room)) {
            room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
        } else {
            room.engine.publish(room);
            room.engine.post(() -> callback.onSuccess(new RCRTCLiveInfo(room)));
        }
    }

    /** Subscribes to streams that are published in this room now; any other stream fails the whole call. */
    public void subscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        if (streams == null || streams.isEmpty()) {
            room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeParameterError));
            return;
        }
        if (!room.engine.isJoined(room)) {
            room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        for (RCRTCInputStream stream : streams) {
            if (!room.engine.isPublished(room.getRoomId(), stream)) {
                room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeSubscribeStreamFailed));
                return;
            }
        }
        for (RCRTCInputStream stream : streams) {
            stream.setSubscribed(true);
        }
        room.engine.post(() -> callback.onSuccess());
    }
}
