package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Stand-in for the speech SDK's built-in dictation dialog (see com.iflytek.cloud.SpeechRecognizer).
 * The app makes one but shows its own dialog, so this only sets up the engine.
 */
public class RecognizerDialog {

    public RecognizerDialog(Context context, InitListener listener) {
        SpeechRecognizer.createRecognizer(context, listener);
    }
}
