package com.taldedex.zxx.yjx.live.until;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.rong.imlib.model.Message;

import java.nio.charset.StandardCharsets;

/** Helpers of the live room's message list: a message as a log line, hiding the keyboard. */
public class MessageLogUtil {

    /** An IM message as "type sender->target: encoded content"; anything else as itself. */
    public static String toLogString(Object obj) {
        if (!(obj instanceof Message)) {
            return String.valueOf(obj);
        }
        Message message = (Message) obj;
        // Without content, both the type and the body are empty, leaving " sender->target: ".
        String content = message.getContent() == null ? "" : new String(message.getContent().encode(), StandardCharsets.UTF_8);
        String type = message.getContent() == null ? "" : message.getContent().getClass().getSimpleName();
        return type + " " + message.getSenderUserId() + "->" + message.getTargetId() + ": " + content;
    }

    public static void hideKeyboard(Activity activity, View view) {
        // Does nothing when the activity or the view is null.
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for this to hide
        // anything.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
