package com.inuker.bluetooth.library.model;

/**
 * Stand-in for BluetoothKit's GATT profile of a connected device. The app only hands it on, so it
 * carries nothing.
 */
public class BleGattProfile {
}
