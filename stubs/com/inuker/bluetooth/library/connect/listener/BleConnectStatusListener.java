package com.inuker.bluetooth.library.connect.listener;

/**
 * Stand-in for BluetoothKit's connect-status listener: the client calls it with the MAC and
 * 16 (connected) or 32 (disconnected).
 */
public interface BleConnectStatusListener {

    void onConnectStatusChanged(String mac, int status);
}
