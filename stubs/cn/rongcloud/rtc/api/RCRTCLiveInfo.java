package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

/** Stand-in for RongCloud RTC's live info an anchor gets on publishing: the mix's address and its layout. */
public class RCRTCLiveInfo {
    public enum MixLayoutMode {
        /** the first anchor fills the picture, the others float over it */
        SUSPENSION,
        /** every anchor gets an equal tile */
        ADAPTIVE
    }

    private final RCRTCRoom room;

    RCRTCLiveInfo(RCRTCRoom room) {
        this.room = room;
    }

    public String getRoomId() {
        return room.getRoomId();
    }

    public String getLiveUrl() {
        return "rtc-live://" + room.getRoomId();
    }

    /** Sets how the media server mixes the anchors for the audience; fails once the anchor stopped publishing. */
    public void setMixLayoutMode(MixLayoutMode mode, IRCRTCResultCallback callback) {
        if (!room.getLocalUser().isPublished()) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        room.engine.setMixLayoutMode(room.getRoomId(), mode);
        callback.onSuccess();
    }
}
