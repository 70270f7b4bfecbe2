/*
 * Listens for wired-plug and Bluetooth headset connection broadcasts and turns each one into a
 * single boolean for the listener. Callers pair register with unregister on the same context. The
 * two is…On methods ask AudioManager for the current audio route on demand, apart from any
 * broadcast.
 */
package com.taldedex.zxx.yjx.live.until;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Hears wired and Bluetooth headsets come and go, and tells its listener whether one is now in use. */
public class HeadsetReceiver extends BroadcastReceiver {
    /** BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED */
    private static final String ACTION_BLUETOOTH_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

    public interface HeadsetListener {
        void onHeadsetChanged(boolean headsetEnable);
    }

    private final AudioManager audioManager;
    private HeadsetListener headsetListener;

    public HeadsetReceiver(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setHeadsetListener(HeadsetListener headsetListener) {
        this.headsetListener = headsetListener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(ACTION_BLUETOOTH_HEADSET);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        // Calling this without an earlier register makes the platform throw
        // IllegalArgumentException.
        context.unregisterReceiver(this);
    }

    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    public boolean isBluetoothHeadsetOn() {
        // Either a SCO route (call audio) or an A2DP route (media) counts as a Bluetooth headset.
        return audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean plugged;
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // The wired plug broadcast's state extra is 1 when plugged in and 0 when unplugged; a
            // missing extra counts as unplugged.
            plugged = intent.getIntExtra("state", 0) == 1;
        } else {
            // Any other action arriving here is the Bluetooth one. Only STATE_CONNECTED counts, so
            // the connecting and disconnecting states report false.
            plugged = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED;
        }
        if (headsetListener != null) {
            // The listener hears every broadcast, even one that does not change the state, and the
            // call is skipped when no listener is set.
            headsetListener.onHeadsetChanged(plugged);
        }
    }
}
