package cn.rongcloud.rtc.base;

/** Stand-in for RongCloud RTC's video frame handed to a render listener (no pixels: no decoder here). */
public class RCRTCVideoFrame {
}
