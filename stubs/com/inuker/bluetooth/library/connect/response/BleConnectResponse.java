package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Stand-in for BluetoothKit's BleConnectResponse: the result of a connect request, 0 and the
 * device's profile, or -1.
 */
public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
