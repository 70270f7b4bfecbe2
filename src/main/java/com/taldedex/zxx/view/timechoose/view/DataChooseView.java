/*
 * Wraps a NumberPicker whose values are item indexes and whose labels come from a
 * NumericWheelAdapter, with a unit TextView beside it. Changes from user scrolling and from
 * setCurrentItem both reach the listeners through notifyChanged.
 */
package com.taldedex.zxx.view.timechoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.taldedex.zxx.view.timechoose.adapter.NumericWheelAdapter;
import com.taldedex.zxx.view.timechoose.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期/时间滚轮：一列数字选项加单位文字（年、月、时...）。选中项用从 0 开始的序号表示；
 * 滑动或 setCurrentItem 改变选中项时通知监听者。
 */
public class DataChooseView extends LinearLayout {

    private final NumberPicker picker;
    private final TextView labelView;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private NumericWheelAdapter adapter;

    public DataChooseView(Context context) {
        this(context, null);
    }

    public DataChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so it cannot be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> notifyChanged(oldVal, newVal));
        addView(picker);
        labelView = new TextView(context);
        addView(labelView);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        // The current index is kept if it still fits: at 30 with 12 items it becomes 11. This
        // clamp does not notify any listener.
        int current = Math.min(picker.getValue(), count - 1);
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = adapter.getItem(i);
        }
        // Clearing the old labels first means the range never spans more items than the labels in
        // place while it changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(count - 1);
        picker.setDisplayedValues(items);
        picker.setValue(Math.max(0, current));
    }

    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCurrentItem(int index) {
        if (adapter == null) {
            return;
        }
        int target = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = picker.getValue();
        // NumberPicker.setValue does not fire its own change listener, so this method notifies by
        // hand, and only on a real change.
        if (target != old) {
            picker.setValue(target);
            notifyChanged(old, target);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates over a copy so that a listener can add another listener during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
