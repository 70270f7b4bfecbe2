package cn.rongcloud.rtc.base;

/** Stand-in for RongCloud RTC's error codes. */
public enum RTCErrorCode {
    RongRTCCodeParameterError(50001, "parameter error"),
    RongRTCCodeNotInRoom(50003, "not in the room"),
    RongRTCCodeEngineNotInit(50010, "engine not initialised"),
    RongRTCCodeIMError(50020, "IM not connected"),
    RongRTCCodeNoPermission(50030, "role may not do this"),
    RongRTCCodeSubscribeStreamFailed(50040, "no such published stream");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
