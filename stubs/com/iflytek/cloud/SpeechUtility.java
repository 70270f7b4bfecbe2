package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK's set-up with the app's parameters, such as "appid=..." (see
 * SpeechRecognizer). There is no cloud service to register with, so nothing is kept.
 */
public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
