package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's recognizer (com.iflytek.cloud), which no registry serves:
 * there is no microphone and no cloud service here, so it is a plain stand-in.
 *
 * A test hands it what the user says with {@link #setNextSpeech(String)}. The next listening
 * session then reports onBeginOfSpeech, onEndOfSpeech and one final onResult (isLast true) whose
 * result string is the dictation JSON the app's result parser reads:
 *   {"sn":1,"ls":true,"ws":[{"cw":[{"w":"<the text>"}]}]}
 * (sn: the segment number, ls: last segment, ws: words, each with candidate words cw, whose w is
 * the text). With no text handed, the session reports onBeginOfSpeech and then the no-speech
 * error {@link ErrorCode#NO_SPEECH} through onError. Handed text is used once.
 * Callbacks come on the main thread, posted after startListening returns.
 */
public class SpeechRecognizer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String nextSpeech;

    /**
     * Kept but never read: unlike the SDK, these values (language, VAD timeouts, audio path)
     * change nothing in a session here.
     */
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** Test hook: the text the user speaks in the next listening session. */
    public static void setNextSpeech(String text) {
        nextSpeech = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return new SpeechRecognizer();
    }

    /** Sets a session parameter; PARAMS with a null value clears them all. */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    public int startListening(final RecognizerListener listener) {
        final String text = nextSpeech;
        nextSpeech = null;
        // onVolumeChanged is never called here, unlike the SDK, which reports the volume while it
        // records.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                if (text == null) {
                    listener.onError(new SpeechError(ErrorCode.NO_SPEECH));
                    return;
                }
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(dictationJson(text)), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Ends recording; what was said up to now is still delivered. */
    public void stopListening() {
    }

    private static String dictationJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject()
                    .put("sn", 1)
                    .put("ls", true)
                    .put("ws", new JSONArray().put(segment))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
