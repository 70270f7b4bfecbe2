package cn.rongcloud.rtc.base;

/** Stand-in for RongCloud RTC's error codes. */
public enum RTCErrorCode {
    RongRTCCodeParameterError,
    RongRTCCodeNotInRoom,
    RongRTCCodeEngineNotInit,
    RongRTCCodeIMError,
    RongRTCCodeNoPermission,
    RongRTCCodeSubscribeStreamFailed
}
