package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.core.CameraVideoCapturer;

/** Stand-in for RongCloud RTC's camera stream (a device): it captures once started and switches front/back. */
public class RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    private boolean started;
    private boolean frontCamera = true;

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!started) {
            handler.onCameraSwitchError("camera not started");
            return;
        }
        frontCamera = !frontCamera;
        handler.onCameraSwitchDone(frontCamera);
    }
}
