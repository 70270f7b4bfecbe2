/*
 * Receives the three levels chosen when the picker is confirmed.
 */
package com.taldedex.zxx.yjx.widget.addresspicker;

/**
 * 省市区选定后回调
 */
public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
