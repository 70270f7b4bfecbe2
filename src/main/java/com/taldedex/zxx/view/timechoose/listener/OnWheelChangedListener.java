/*
 * Receives a DataChooseView's previous and new selected item indexes.
 */
package com.taldedex.zxx.view.timechoose.listener;

import com.taldedex.zxx.view.timechoose.view.DataChooseView;

/**
 * 滚轮选中项改变（序号从 0 开始）
 */
public interface OnWheelChangedListener {
    void onChanged(DataChooseView wheel, int oldValue, int newValue);
}
