package cn.rongcloud.rtc.core;

/** Stand-in for RongCloud RTC's renderer settings: how a video fills its view. */
public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
