package com.inuker.bluetooth.library.connect.response;

/**
 * Stand-in for BluetoothKit's BleWriteResponse: the result of a write request: 0 written, -1 failed.
 */
public interface BleWriteResponse {

    void onResponse(int code);
}
