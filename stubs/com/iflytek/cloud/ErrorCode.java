package com.iflytek.cloud;

/** Stand-in for the speech SDK's result codes (see SpeechRecognizer). */
public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was said; the app finds it by this number in SpeechError's description. */
    public static final int NO_SPEECH = 10118;

    private ErrorCode() {
    }
}
