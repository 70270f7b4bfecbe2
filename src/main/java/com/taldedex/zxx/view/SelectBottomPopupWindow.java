/*
 * Bottom popup with a cancel/confirm bar above a NumberPicker wheel built from a list of Pickers.
 * The constructor fills the wheel with each option's text, chooses the first row to show, and
 * wires both buttons. On confirm, the wheel's value is used as an index back into the same list,
 * and that option's id and text go to the listener. The window is focusable and closes on outside
 * touches; showing it is left to the caller.
 */
package com.taldedex.zxx.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.utils.DensityUtils;

import java.util.List;

/**
 * 底部滚轮选择框：取消 / 确定，确定时回调选中项的编号与文字。
 * 初始选中编号等于 selectId 或文字等于 selectName 的一项，都没有时选中间一项。
 */
public class SelectBottomPopupWindow extends PopupWindow {

    public interface OnPickSelectListener {
        void OnSelectListener(String value, String select);
    }

    /**
     * list must not be null, but it may be empty; the wheel then stays blank and confirm only
     * closes the popup.
     */
    public SelectBottomPopupWindow(Activity context, final List<Pickers> list, String selectId,
                                   String selectName, final OnPickSelectListener listener) {
        super(context);
        int padding = DensityUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#1D90F6"));
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        final NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes only by scrolling the wheel.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // No wrapping, so the wheel stops at the first and last options.
        picker.setWrapSelectorWheel(false);
        if (!list.isEmpty()) {
            String[] names = new String[list.size()];
            // Default is the middle option: 5 options give index 2, and 4 options also give 2.
            int selected = list.size() / 2;
            for (int i = 0; i < list.size(); i++) {
                names[i] = list.get(i).getShowConetnt();
            }
            for (int i = 0; i < list.size(); i++) {
                // The first option whose id equals selectId or whose text equals selectName wins;
                // a null or empty selectId or selectName never matches.
                if ((!TextUtils.isEmpty(selectId) && selectId.equals(list.get(i).getShowId()))
                        || (!TextUtils.isEmpty(selectName) && selectName.equals(names[i]))) {
                    selected = i;
                    break;
                }
            }
            // A range of 0 to n-1 matches names exactly, so the picker value is an index into both
            // names and list.
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setValue(selected);
        }
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // With an empty list or no listener, confirm only closes the popup.
            if (!list.isEmpty() && listener != null) {
                Pickers p = list.get(picker.getValue());
                listener.OnSelectListener(p.getShowId(), p.getShowConetnt());
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events, such as back, while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
