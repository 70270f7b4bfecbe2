package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

/** Stand-in for RongCloud RTC's room events: anchors joining, leaving and (un)publishing, the room's live streams. */
public abstract class IRCRTCRoomEventsListener {
    public void onUserJoined(RCRTCRemoteUser remoteUser) {
    }

    public void onUserLeft(RCRTCRemoteUser remoteUser) {
    }

    public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    /** Audience only: the room's mixed live streams were published. */
    public void onPublishLiveStreams(List<RCRTCInputStream> streams) {
    }
}
