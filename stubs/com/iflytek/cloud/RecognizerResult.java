package com.iflytek.cloud;

/** Stand-in for the speech SDK's result: the dictation JSON (format in SpeechRecognizer). */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
