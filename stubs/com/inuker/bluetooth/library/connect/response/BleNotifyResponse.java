package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * Stand-in for BluetoothKit's BleNotifyResponse: onResponse tells whether the subscription took
 * (0) or not (-1); onNotify then brings each value the device sends on that characteristic.
 */
public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
