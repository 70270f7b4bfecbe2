/*
 * Static helpers that build and immediately show alert dialogs: a list of choices with a cancel
 * button, and a text message with one dismiss button. Each returns the dialog already showing, so
 * a caller can keep it and dismiss it later.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 通用弹窗：选项列表（拍照/相册、电话号码等）与说明文字
 */
public class PopDialog {

    public interface DialogItemClickListener {
        /** 选中的选项文字 */
        void confirm(String content);
    }

    /**
     * 列表弹窗，点选一项后关闭并回调该项文字；title 为空时不显示标题
     */
    public static AlertDialog showListDialog(Context context, String title, final String[] items,
                                             final DialogItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the dialog
        // without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // which is the index of the tapped entry in items, so the callback gets that entry's exact
        // text after the dialog closes.
        builder.setItems(items, (dialog, which) -> {
            dialog.dismiss();
            // A null listener is allowed; a tap then only closes the dialog.
            if (listener != null) {
                listener.confirm(items[which]);
            }
        });
        // Cancel closes the dialog without calling the listener.
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 说明弹窗，一个“知道了”按钮
     */
    public static AlertDialog showTextDialog(Context context, String title, String text) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("知道了", (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }
}
