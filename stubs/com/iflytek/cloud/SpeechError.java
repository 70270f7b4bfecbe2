package com.iflytek.cloud;

/** Stand-in for the speech SDK's error (see SpeechRecognizer): a code and its description. */
public class SpeechError extends Exception {
    private final int errorCode;

    /**
     * Unlike the SDK's SpeechError, there is no getErrorCode here, and the message is one of two
     * fixed texts.
     */
    public SpeechError(int errorCode) {
        super(errorCode == ErrorCode.NO_SPEECH ? "no speech heard" : "speech recognition failed");
        this.errorCode = errorCode;
    }

    /** The description, followed by the code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error code " + errorCode + ")" : getMessage();
    }
}
