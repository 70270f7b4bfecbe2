package cn.rongcloud.rtc.base;

/** Stand-in for RongCloud RTC's stream media types. */
public enum RCRTCMediaType {
    AUDIO, VIDEO
}
