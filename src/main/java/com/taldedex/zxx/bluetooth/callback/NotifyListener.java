package com.taldedex.zxx.bluetooth.callback;

/**
 * Callbacks from BleManager.enableNotify, which passes only -1 to onNotifyFailed.
 */
public interface NotifyListener {


     void onNotifySuccess();


     void onNotifyFailed(int code);


     void onDataReceived(byte[] data);

}
