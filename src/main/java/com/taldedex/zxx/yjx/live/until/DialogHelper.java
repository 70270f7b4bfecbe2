/*
 * Builds every dialog through one private builder. That builder returns null for an Activity that
 * is already finishing, and each public method then shows nothing. showTip and showTipDialog end
 * in one 确定 button, and showConfirmDialog ends in a 确定/取消 pair. showChoiceDialog adds
 * setCancelable(false) to the two-button form.
 */
package com.taldedex.zxx.yjx.live.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The live room's dialogs: tips, confirmations and two-button choices. None is shown over a finishing screen. */
public class DialogHelper {

    private static AlertDialog.Builder builder(Context context, String message) {
        // Only an Activity context is checked; any other Context always gets a builder. Every
        // caller must handle the null return.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(context).setMessage(message);
    }

    /** A tip with one "确定" button that closes it. */
    public static void showTip(Context context, String message) {
        showSingleButtonDialog(context, message, "确定", null);
    }

    /**
     * Shows the same dialog as showTip.
     */
    public static void showTipDialog(Context context, String message) {
        showTip(context, message);
    }

    public static void showSingleButtonDialog(Context context, String message, String button, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = builder(context, message);
        if (builder != null) {
            // A null listener still gives a working button, because AlertDialog dismisses itself
            // on any button click.
            builder.setPositiveButton(button, listener).show();
        }
    }

    public static void showDoubleButtonDialog(Context context, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                              String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = builder(context, message);
        if (builder != null) {
            builder.setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
        }
    }

    /** A choice the user must answer with one of the buttons (back does not close it). */
    public static void showChoiceDialog(Context context, String message, String positive, DialogInterface.OnClickListener positiveListener,
                                        String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = builder(context, message);
        if (builder != null) {
            builder.setCancelable(false).setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
        }
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener confirmListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // Confirm is the positive button and cancel the negative one. Unlike showChoiceDialog,
        // back still closes this dialog, and it does so without calling cancelListener.
        showDoubleButtonDialog(context, message, "确定", confirmListener, "取消", cancelListener);
    }
}
