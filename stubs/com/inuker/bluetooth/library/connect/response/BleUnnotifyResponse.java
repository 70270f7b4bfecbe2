package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for BluetoothKit's BleUnnotifyResponse: the result of a unsubscribe request: 0 done, -1 failed.
 */
public interface BleUnnotifyResponse {

    void onResponse(int code);
}
