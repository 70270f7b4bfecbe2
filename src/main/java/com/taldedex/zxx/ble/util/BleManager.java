/*
 * Keeps one process-wide BluetoothClient and turns its scan, connect, write, notify and
 * adapter-state responses into calls on the app's own listener interfaces. init must run before
 * the other methods, because it builds the client and the shared response objects. Most methods
 * return early while the client is null, but isBluetoothOpened calls it unchecked. Each request
 * stores the caller's listener in a field, and the responses read that field when they fire, so a
 * newer request of the same kind takes over the callbacks of one still in flight. release
 * unregisters and nulls the shared listeners but leaves the client itself in place.
 */
package com.taldedex.zxx.ble.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.taldedex.zxx.bluetooth.BleUuids;
import com.taldedex.zxx.bluetooth.callback.BleOpenListener;
import com.taldedex.zxx.bluetooth.callback.BleScanCallback;
import com.taldedex.zxx.bluetooth.callback.ConnectListener;
import com.taldedex.zxx.bluetooth.callback.NotifyListener;
import com.taldedex.zxx.bluetooth.callback.WriteListener;
import com.inuker.bluetooth.library.BluetoothClient;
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
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   :蓝牙管理类
 * </pre>
 */
public class BleManager {

    /**
     * Created by init and never reset, so it is null only before the first init.
     */
    private BluetoothClient client;
    private SearchResponse searchResponse;
    private BluetoothStateListener bluetoothStateListener;
    private BleConnectStatusListener connectStatusListener;
    private BluetoothBondListener bondListener;
    /**
     * Devices gathered across scans without duplicates; startSearch does not clear it, and release
     * sets it to null.
     */
    private List<SearchResult> searchResults;
    /**
     * Only the most recent connect timer is kept here; release disposes it so that a connect still
     * waiting on its delay never starts.
     */
    private Disposable timerDisposable;

    private BleScanCallback scanListener;
    private ConnectListener connectListener;
    private NotifyListener notifyCallback;
    private WriteListener writeCallback;
    private BleOpenListener stateListener;

    //记录是否蓝牙连接
    private boolean connected = false;

    private BluetoothClient createClient(Context context) {
        return new BluetoothClient(context);
    }

    private BleManager() {
    }

    /**
     * Holder idiom: the class initializer creates INSTANCE on the first getInstance call, and the
     * JVM runs that initializer once.
     */
    private static class InstanceHolder {
        private static final BleManager INSTANCE = new BleManager();
    }

    public static BleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Each init replaces the client and starts an empty result list.
        searchResults = new ArrayList<>();
        client = createClient(context);

        searchResponse = new SearchResponse() {

            @Override
            public void onSearchStarted() {
                if (scanListener != null) {
                    scanListener.onScanStarted();
                }
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // After release the list is null, so devices found then are neither stored nor
                // passed to scanListener.
                if (searchResults == null) {
                    return;
                }
                // Duplicates are judged by SearchResult.equals; scanListener still hears every
                // report, repeats included.
                if (!searchResults.contains(device)) {
                    searchResults.add(device);
                }
                if (scanListener != null) {
                    scanListener.onDeviceFounded(device);
                }
            }

            @Override
            public void onSearchStopped() {
                if (scanListener != null) {
                    scanListener.onScanStop();
                }
            }

            @Override
            public void onSearchCanceled() {
                if (scanListener != null) {
                    scanListener.onScanCanceled();
                }
            }
        };

        connectStatusListener = new BleConnectStatusListener() {

            @Override
            public void onConnectStatusChanged(String mac, int status) {
                // Status 16 sets connected to true; 32 sets it false and reports the mac to
                // onDisconnected; any other value changes nothing.
                if (status == 16) {
                    connected = true;
                } else if (status == 32) {
                    connected = false;
                    if (connectListener != null) connectListener.onDisconnected(mac);
                }
            }
        };

        bondListener = new BluetoothBondListener() {

            @Override
            public void onBondStateChanged(String mac, int bondState) {

            }
        };
        client.registerBluetoothBondListener(bondListener);

        bluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                // Only the switch to on is relayed; a switch to off is ignored.
                if (stateListener != null && openOrClosed) {
                    stateListener.onBleOpen();
                }
            }
        };
    }

    /**
     * 判断蓝牙是否支持
     */
    public boolean isBluetoothSupported() {
        // Reads the platform adapter directly, so it works before init.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }


    /**
     * 判断蓝牙是否开启
     *
     */
    public boolean isBluetoothOpened() {
        // Uses the client without a null check, so init must have run.
        return client.isBluetoothOpened();
    }

    /**
     * 请求打开蓝牙
     */
    public void enableBluetooth(Context context, BleOpenListener listener) {
        if (client == null) {
            return;
        }
        this.stateListener = listener;
        // The intent carries no new-task flag, so context should be an Activity; this returns at
        // once, and the adapter turning on is reported later through bluetoothStateListener.
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        // The state listener is registered only here, so onBleOpen is never heard unless
        // enableBluetooth was called.
        client.registerBluetoothStateListener(bluetoothStateListener);
    }


    /**
     * 开始搜索
     *
     * @param listener 回调
     */
    public void startSearch(BleScanCallback listener) {
        if (client == null) {
            return;
        }
        this.scanListener = listener;
        // Three phases in order: an LE scan of 3000 ms done twice, a classic scan of 5000 ms, then
        // an LE scan of 2000 ms; the durations add up to 13000 ms.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 2).searchBluetoothClassicDevice(5000).searchBluetoothLeDevice(2000)
                .build();
        // searchResponse is null after release, so a search then silently does nothing until init
        // runs again.
        if (searchResponse != null) {
            client.search(request, searchResponse);
        }
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        if (client != null) {
            client.stopSearch();
        }
    }

    /**
     * 连接
     */
    @SuppressLint("CheckResult")
    public void connect(String mac, ConnectListener listener) {
        if (client == null) {
            return;
        }
        this.connectListener = listener;

        // The connect itself starts 300 ms later on the main thread, so connect() returns before
        // onConnectStart or any result; disposing timerDisposable before then cancels it.
        timerDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Up to 3 retries with a 5000 ms timeout apply both to the link and to
                        // service discovery.
                        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3)
                                .setConnectTimeout(5000).setServiceDiscoverRetry(3).setServiceDiscoverTimeout(5000)
                                .build();
                        if (connectListener != null) connectListener.onConnectStart();
                        // The mac is captured by the callbacks, so onConnected reports the address
                        // this call asked for.
                        client.connect(mac, options, new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile data) {
                                // Code 0 reports success; any other code reports failure.
                                if (code == 0) {
                                    if (connectListener != null) {
                                        if (connectListener != null) {
                                            connectListener.onConnected(code, data, mac);
                                        }
                                    }
                                } else {
                                    if (connectListener != null) connectListener.onConnectFailed();
                                }
                            }
                        });
                    }
                });
        // Registered right away, ahead of the delayed connect, so status changes for this mac
        // reach connectStatusListener from the first attempt on.
        client.registerConnectStatusListener(mac, connectStatusListener);
    }

    /**
     * 断开
     */
    public void disconnect(String mac) {
        // Any resulting status change comes back through connectStatusListener, which updates
        // connected and notifies connectListener.
        if (client != null) {
            client.disconnect(mac);
        }
    }

    /**
     * 清除未完成的请求
     */
    public void clearRequests(String mac) {
        if (client != null) {
            client.clearRequest(mac, 0);
        }
    }


    /**
     * 释放
     *
     * @param mac 蓝牙mac地址
     */
    public void release(String mac) {
        // The client calls come first because the three unregister calls need the listener objects
        // that the lines below then set to null.
        if (client != null) {
            client.stopSearch();
            client.clearRequest(mac, 1);
            client.clearRequest(mac, 2);
            client.clearRequest(mac, 4);
            client.refreshCache(mac);
            client.unregisterConnectStatusListener(mac, connectStatusListener);
            client.unregisterBluetoothBondListener(bondListener);
            client.unregisterBluetoothStateListener(bluetoothStateListener);
        }
        // Turns off notifications on the fixed service and notify characteristic from BleUuids,
        // whatever characteristic enableNotify was given; the unnotify result is ignored.
        this.disableNotify(mac,BleUuids.UUID_SERVICE,BleUuids.UUID_NOTIFY_CHARACTERISTIC);
        if (connectStatusListener != null) connectStatusListener = null;
        if (bondListener != null) bondListener = null;
        if (scanListener != null) scanListener = null;
        if (connectListener != null) connectListener = null;
        if (notifyCallback != null) notifyCallback = null;
        if (writeCallback != null) writeCallback = null;
        if (searchResponse != null) searchResponse = null;
        // With the list null, onDeviceFounded drops any result that still arrives.
        searchResults = null;
        connected = false;
        // Stops a connect whose 300 ms delay has not yet run; a connect already started is not
        // touched by this.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * 写数据
     *
     * @param MAC              MAC
     * @param uuid_service     服务
     * @param uuid_write       写
     * @param data             数据
     * @param writeDataCallback 回调
     */
    public void write(String MAC, String uuid_service,
                      String uuid_write, byte[] data, WriteListener writeDataCallback) {
        if (client == null) {
            return;
        }
        this.writeCallback = writeDataCallback;
        // UUID.fromString throws IllegalArgumentException on a malformed service or characteristic
        // string. The response reads writeCallback when it arrives, so if two writes overlap, both
        // results go to the later call's listener. Code 0 reports success, and any other code is
        // passed to onWriteFailed.
        client.write(MAC, UUID.fromString(uuid_service), UUID.fromString(uuid_write),
                data, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            if (writeCallback != null) writeCallback.onWriteSuccess();
                        } else {
                            if (writeCallback != null) writeCallback.onWriteFailed(code);
                        }
                    }
                });
    }

    /**
     * 开启蓝牙通知
     *
     * @param MAC                 MAC
     * @param uuid_service        服务
     * @param uuid_notify         通知
     * @param characterNotifyCallback 回调
     */
    public void enableNotify(String MAC, String uuid_service,
                                String uuid_notify, NotifyListener characterNotifyCallback) {
        if (client == null) {
            return;
        }
        notifyCallback = characterNotifyCallback;
        // Both callbacks read notifyCallback when they fire, and onNotify drops the service and
        // characteristic, so with several characteristics enabled, all their data reaches the
        // listener from the latest enableNotify call.
        client.notify(MAC, UUID.fromString(uuid_service), UUID.fromString(uuid_notify), new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (notifyCallback != null)
                    notifyCallback.onDataReceived(value);
            }

            @Override
            public void onResponse(int code) {
                // Any nonzero code reports failure.
                if (code == 0) {
                    if (notifyCallback != null)
                        notifyCallback.onNotifySuccess();
                } else {
                    if (notifyCallback != null)
                        notifyCallback.onNotifyFailed(code);
                }
            }
        });
    }

    /**
     * 关闭通知
     * @param MAC  蓝牙mac地址
     * @param uuid_service  蓝牙服务
     * @param uuid_notify  蓝牙通道
     */
    public void disableNotify(String MAC, String uuid_service,
                                String uuid_notify) {
        if (client == null) {
            return;
        }
        // The unnotify result is ignored and notifyCallback is left set.
        client.unnotify(MAC, UUID.fromString(uuid_service), UUID.fromString(uuid_notify), new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
    }

}
