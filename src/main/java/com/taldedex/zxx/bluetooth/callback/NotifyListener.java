package com.taldedex.zxx.bluetooth.callback;

/**
 * Callbacks from BleManager.enableNotify, which passes any nonzero code to onNotifyFailed.
 */
public interface NotifyListener {


     void onNotifySuccess();


     void onNotifyFailed(int code);


     void onDataReceived(byte[] data);

}
