package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for BluetoothKit's adapter-state listener: true when Bluetooth turns on, false when off.
 */
public interface BluetoothStateListener {

    void onBluetoothStateChanged(boolean openOrClosed);
}
