package com.inuker.bluetooth.library.receiver.listener;

/**
 * Stand-in for BluetoothKit's bond-state listener (MAC and BluetoothDevice.BOND_* state).
 */
public interface BluetoothBondListener {

    void onBondStateChanged(String mac, int bondState);
}
