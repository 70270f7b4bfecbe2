package cn.rongcloud.rtc.api.stream;

/** Stand-in for RongCloud RTC's microphone stream (a device): it can be muted. */
public class RCRTCMicOutputStream {
    private boolean microphoneDisable;

    public void setMicrophoneDisable(boolean disable) {
        this.microphoneDisable = disable;
    }
}
