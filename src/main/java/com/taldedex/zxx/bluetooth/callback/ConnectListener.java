/*
 * Receives BleManager's connect events; onConnectStart fires after the 300 ms delay, and failures
 * carry no code.
 */
package com.taldedex.zxx.bluetooth.callback;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface ConnectListener {


    void onConnected(int code, BleGattProfile data,String MAC);


    void onConnectFailed();

    void onConnectStart();


    void onDisconnected(String mac);

}
