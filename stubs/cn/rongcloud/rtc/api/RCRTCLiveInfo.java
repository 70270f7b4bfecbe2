package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

/** Stand-in for RongCloud RTC's live info an anchor gets on publishing: the layout of the room's mix. */
public class RCRTCLiveInfo {
    public enum MixLayoutMode {
        /** the first anchor fills the picture, the others float over it */
        SUSPENSION
    }

    private final RCRTCRoom room;

    RCRTCLiveInfo(RCRTCRoom room) {
        this.room = room;
    }

    /** Sets how the media server mixes the anchors for the audience; fails once the anchor stopped publishing. */
    public void setMixLayoutMode(MixLayoutMode mode, IRCRTCResultCallback callback) {
        if (!room.getLocalUser().isPublished()) {
            room.engine.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        room.engine.setMixLayoutMode(room.getRoomId(), mode);
        room.engine.post(() -> callback.onSuccess());
    }
}
