/*
 * Confirmation dialog built in code by a Builder: a centred title, a tappable date line and up to
 * two equal-width buttons. The setters only store values, and create() lays out the views from
 * them; tapping the date opens a DatePickerDialog whose choice replaces the date text and is
 * passed to the date listener. A button without text is left out, and one without a listener only
 * dismisses.
 */
package com.taldedex.zxx.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.utils.DensityUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 带日期的确认弹窗：标题、可点选的日期（yyyy-MM-dd，点开日期选择器）、取消与确定按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining; values changed after create do not affect a dialog
     * already built.
     */
    public static class Builder {

        public interface OnSelectDateLinstener {
            void onClickDate(String date);
        }

        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private String date;
        private OnSelectDateLinstener dateListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setDateTextView(String date, OnSelectDateLinstener listener) {
            this.date = date;
            this.dateListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Uses the default dialog theme; 16dp is converted to pixels once and reused for the
            // padding of the layout and of the date line.
            final CustomDialog dialog = new CustomDialog(context);
            int padding = DensityUtils.dip2px(context, 16);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);
            final TextView dateView = new TextView(context);
            dateView.setText(date);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextColor(Color.parseColor("#1D90F6"));
            dateView.setPadding(0, padding, 0, padding);
            // The listener captures dateView, so a picked date updates the text shown in this
            // dialog.
            dateView.setOnClickListener(v -> pickDate(dateView));
            layout.addView(dateView);
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added first so it sits on the left and positive on the right.
            addButton(buttons, negativeText, negativeListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, positiveText, positiveListener, dialog, DialogInterface.BUTTON_POSITIVE);
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(LinearLayout parent, String text, final DialogInterface.OnClickListener listener,
                               final Dialog dialog, final int which) {
            if (text == null) {
                return;
            }
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            // With a listener the dialog stays open unless the listener dismisses it; without one
            // the tap just closes it.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            // Zero width with weight 1 splits the row evenly among the buttons present.
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        private void pickDate(final TextView dateView) {
            // The picker opens on today's date, not on the date currently shown.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(context, (view, year, month, day) -> {
                // The picker's months are zero-based, hence +1; month index 0 becomes 01.
                String picked = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                dateView.setText(picked);
                if (dateListener != null) {
                    dateListener.onClickDate(picked);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
