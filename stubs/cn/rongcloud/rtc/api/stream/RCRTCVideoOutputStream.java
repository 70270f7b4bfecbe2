package cn.rongcloud.rtc.api.stream;

/** Stand-in for RongCloud RTC's local video stream: its view shows the local preview. */
public class RCRTCVideoOutputStream {
    private RCRTCVideoView videoView;

    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }
}
