package cn.rongcloud.rtc.base;

/**
 * Stand-in for RongCloud RTC's room roles in a live room: an anchor publishes audio and video;
 * an audience member only subscribes to the room's mixed live streams and is no user of the room.
 */
public enum RCRTCRoomType {
    LIVE_AUDIO_VIDEO, LIVE_AUDIENCE
}
