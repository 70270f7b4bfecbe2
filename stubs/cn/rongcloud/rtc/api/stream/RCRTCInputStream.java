package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

/** Stand-in for RongCloud RTC's stream published by another user (or the room's mix) that one can subscribe to. */
public class RCRTCInputStream {
    private final String userId;
    private final RCRTCMediaType mediaType;
    boolean subscribed;

    public RCRTCInputStream(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    /** Called by the room when a subscription starts or ends. */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
