package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

/** Stand-in for RongCloud RTC's events of a subscribed video stream as it renders. */
public abstract class RCRTCVideoInputStreamEventListener {
    public abstract RCRTCVideoFrame onRenderFrame(RCRTCVideoInputStream stream, RCRTCVideoFrame frame);

    public abstract void onFrameSizeChanged(RCRTCVideoInputStream stream, int width, int height);

    public abstract void onFrameRotationChanged(RCRTCVideoInputStream stream, int rotation);
}
