/*
 * Imitates the library's client, with every callback posted to the main looper. Search posts
 * onSearchStarted, then the meters in StandInMeter.inRange for each BLE phase, then
 * onSearchStopped. Connect and write reach meters found by MAC, and each answer a meter returns to
 * a write is posted as a notification to every characteristic subscribed on that MAC. Connected
 * MACs, status listeners and subscriptions are shared state, and disconnect drops the MAC's
 * subscriptions and tells its status listeners. Request callbacks are posted under one token per
 * MAC and request kind, which lets clearRequest drop those not yet run. Successes report code 0
 * and failures -1.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which no registry
 * serves. There is no radio: the devices are the StandInMeter objects a test puts in range.
 * Search reports them phase by phase, connect and write reach them, and what a meter answers
 * comes back on the characteristics the app subscribed to. Every callback is posted to the main
 * looper, as the library does. Adapter state is Android's own (BluetoothAdapter and its
 * ACTION_STATE_CHANGED broadcast). Meters connect without bonding, so bond listeners are kept
 * but never called.
 */
public class BluetoothClient {

    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;
    /** Request kinds for clearRequest; 0 clears them all. */
    public static final int REQUEST_READ = 1;
    public static final int REQUEST_WRITE = 2;
    public static final int REQUEST_NOTIFY = 4;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final Map<String, Map<String, BleNotifyResponse>> subscriptions = new HashMap<>();
    private final Map<String, Object> requestTokens = new HashMap<>();
    private final Map<BluetoothStateListener, BroadcastReceiver> stateReceivers = new HashMap<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private Object searchToken;
    private SearchResponse searching;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void registerBluetoothStateListener(final BluetoothStateListener listener) {
        if (stateReceivers.containsKey(listener)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        stateReceivers.put(listener, receiver);
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        BroadcastReceiver receiver = stateReceivers.remove(listener);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
    }

    /**
     * Runs the request's phases in order; each BLE phase reports the meters then in range. A
     * search still running is replaced and ends without a callback.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        if (searchToken != null) {
            main.removeCallbacksAndMessages(searchToken);
        }
        final Object token = searchToken = new Object();
        searching = response;
        long at = SystemClock.uptimeMillis();
        main.postAtTime(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
            }
        }, token, at);
        for (SearchRequest.Phase phase : request.getPhases()) {
            if (phase.ble) {
                main.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        for (StandInMeter meter : StandInMeter.inRange()) {
                            response.onDeviceFounded(meter.advertisement);
                        }
                    }
                }, token, at);
            }
            at += phase.millis;
        }
        main.postAtTime(new Runnable() {
            @Override
            public void run() {
                searching = null;
                response.onSearchStopped();
            }
        }, token, at);
    }

    /** Ends a search still running; it reports canceled. */
    public void stopSearch() {
        final SearchResponse response = searching;
        if (response == null) {
            return;
        }
        main.removeCallbacksAndMessages(searchToken);
        searching = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchCanceled();
            }
        });
    }

    /** Connects to a meter in range; any other MAC fails once every attempt has timed out. */
    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        if (StandInMeter.find(mac) == null) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(-1, null);
                }
            }, options.getFailAfterMillis());
            return;
        }
        final boolean wasConnected = !connected.add(mac);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!wasConnected) {
                    tellStatus(mac, STATUS_CONNECTED);
                }
                response.onResponse(0, new BleGattProfile());
            }
        });
    }

    public void disconnect(final String mac) {
        if (!connected.remove(mac)) {
            return;
        }
        subscriptions.remove(mac);
        main.post(new Runnable() {
            @Override
            public void run() {
                tellStatus(mac, STATUS_DISCONNECTED);
            }
        });
    }

    private void tellStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            statusListeners.put(mac, listeners = new ArrayList<>());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Drops the callbacks of this kind of request to the MAC that have not run yet. */
    public void clearRequest(String mac, int type) {
        for (int kind : new int[]{REQUEST_READ, REQUEST_WRITE, REQUEST_NOTIFY}) {
            if (type == 0 || type == kind) {
                main.removeCallbacksAndMessages(token(mac, kind));
            }
        }
    }

    /** The stand-in keeps no GATT cache. */
    public void refreshCache(String mac) {
    }

    /** Writes to the meter; its answer frames follow as notifications. */
    public void write(final String mac, UUID service, UUID character, byte[] value,
                      final BleWriteResponse response) {
        final StandInMeter meter = connected.contains(mac) ? StandInMeter.find(mac) : null;
        final byte[] frame = value == null ? null : value.clone();
        later(mac, REQUEST_WRITE, new Runnable() {
            @Override
            public void run() {
                response.onResponse(meter == null ? -1 : 0);
            }
        });
        if (meter == null) {
            return;
        }
        for (final byte[] answer : meter.onWrite(frame)) {
            later(mac, REQUEST_NOTIFY, new Runnable() {
                @Override
                public void run() {
                    Map<String, BleNotifyResponse> subs = subscriptions.get(mac);
                    if (subs == null) {
                        return;
                    }
                    for (Map.Entry<String, BleNotifyResponse> sub : new ArrayList<>(subs.entrySet())) {
                        String[] uuids = sub.getKey().split("/");
                        sub.getValue().onNotify(UUID.fromString(uuids[0]), UUID.fromString(uuids[1]),
                                answer.clone());
                    }
                }
            });
        }
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        final boolean ok = connected.contains(mac);
        if (ok) {
            Map<String, BleNotifyResponse> subs = subscriptions.get(mac);
            if (subs == null) {
                subscriptions.put(mac, subs = new LinkedHashMap<>());
            }
            subs.put(service + "/" + character, response);
        }
        later(mac, REQUEST_NOTIFY, new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? 0 : -1);
            }
        });
    }

    public void unnotify(String mac, UUID service, UUID character, final BleUnnotifyResponse response) {
        Map<String, BleNotifyResponse> subs = subscriptions.get(mac);
        final boolean ok = subs != null && subs.remove(service + "/" + character) != null;
        later(mac, REQUEST_NOTIFY, new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? 0 : -1);
            }
        });
    }

    private void later(String mac, int kind, Runnable r) {
        main.postAtTime(r, token(mac, kind), SystemClock.uptimeMillis());
    }

    private Object token(String mac, int kind) {
        String key = mac + "#" + kind;
        Object token = requestTokens.get(key);
        if (token == null) {
            requestTokens.put(key, token = new Object());
        }
        return token;
    }
}
