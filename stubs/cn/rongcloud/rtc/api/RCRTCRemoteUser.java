package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for RongCloud RTC's other anchor in a room, with the streams it publishes. */
public class RCRTCRemoteUser {
    private final String userId;
    private final List<RCRTCInputStream> streams;

    RCRTCRemoteUser(String userId, List<RCRTCInputStream> streams) {
        this.userId = userId;
        this.streams = new ArrayList<>(streams);
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }
}
