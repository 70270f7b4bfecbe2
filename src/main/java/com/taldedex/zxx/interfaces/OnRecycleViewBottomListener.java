/*
 * Single-method callback signalling that a scrolled list has reached its bottom.
 */
package com.taldedex.zxx.interfaces;

public interface OnRecycleViewBottomListener {
    void onBottom();
}
