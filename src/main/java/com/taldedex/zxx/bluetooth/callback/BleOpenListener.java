/*
 * Called by BleManager when the adapter reports Bluetooth switched on.
 */
package com.taldedex.zxx.bluetooth.callback;

public interface BleOpenListener {

    void onBleOpen();
}
