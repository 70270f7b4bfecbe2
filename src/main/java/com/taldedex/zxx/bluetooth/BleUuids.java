/*
 * UUID strings for the device's service and its write and notify characteristics, parsed with
 * UUID.fromString.
 */
package com.taldedex.zxx.bluetooth;

public class BleUuids {

    public static String UUID_SERVICE ="00001000-0000-1000-8000-00805f9b34fb";

    public static String UUID_WRITE_CHARACTERISTIC = "00001001-0000-1000-8000-00805f9b34fb";

    public static String UUID_NOTIFY_CHARACTERISTIC = "00001002-0000-1000-8000-00805f9b34fb";
}
