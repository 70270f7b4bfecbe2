/*
 * Receives write results from BleManager; onWriteFailed gets the nonzero response code.
 */
package com.taldedex.zxx.bluetooth.callback;

public interface WriteListener {

    void onWriteSuccess();

    void onWriteFailed(int code);
}
