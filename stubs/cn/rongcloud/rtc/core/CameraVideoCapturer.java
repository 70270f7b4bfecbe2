package cn.rongcloud.rtc.core;

/** Stand-in for RongCloud RTC's camera capturer: the result of a front/back camera switch. */
public interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        /** isFrontCamera: the camera now capturing. */
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
