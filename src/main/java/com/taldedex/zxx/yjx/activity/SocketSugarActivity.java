/*
 * Drives a BLE glucose meter session. It reads the target device from the launching intent, checks
 * location permission, turns Bluetooth on if needed, then either connects at once or scans for a
 * device with the expected name and the same address. Once linked, it subscribes to notifications
 * and writes a time-sync packet. Each notification goes to two parsers: one extracts the serial
 * number and device type, the other shows progress steps and, once per arming, the final reading,
 * which opens the result screen. The connected, subscribed, scanning, windowFocused and
 * waitingResult flags are shared by the scan, connection and notification callbacks, and they
 * decide when scanning restarts and when a reading is accepted.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.bluetooth.BleUuids;
import com.taldedex.zxx.bluetooth.callback.BleOpenListener;
import com.taldedex.zxx.bluetooth.callback.BleScanCallback;
import com.taldedex.zxx.bluetooth.callback.ConnectListener;
import com.taldedex.zxx.bluetooth.callback.NotifyListener;
import com.taldedex.zxx.bluetooth.callback.PermissionListener;
import com.taldedex.zxx.bluetooth.callback.WriteListener;
import com.taldedex.zxx.ble.util.BleManager;
import com.taldedex.zxx.ble.util.DateUtils2;
import com.taldedex.zxx.ble.util.GlucoseFormatter;
import com.taldedex.zxx.ble.util.HexUtils;
import com.taldedex.zxx.ble.util.PermissionHelper;
import com.taldedex.zxx.ble.util.SerialNumberDecoder;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.CloseBleActivityEvent;
import com.taldedex.zxx.yjx.view.BleBloodSugarUseMethodPopupWindow;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.trello.rxlifecycle2.components.RxActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click listener, Bluetooth-open listener and location-permission
 * listener, so onClick, onBleOpen, onGranted and onDenied below are the callbacks for those
 * requests.
 */
public class SocketSugarActivity extends RxActivity implements View.OnClickListener, BleOpenListener, PermissionListener{
    @BindView(R.id.ble_reconnection_btn)
    TextView reconnectBtn;
    @BindView(R.id.ble_left_layout)
    RelativeLayout bleLeftLayout;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.blood_sugar_process_value_tv)
    TextView processValueTv;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private BleManager bleManager;
    private String deviceAddress;
    /**
     * Device passed in through the "device" extra, later replaced by the matching scan result.
     * Most BLE calls read its address, so it must be non-null before a connection starts.
     */
    private SearchResult selectedDevice;
    /**
     * Starts empty, so the result page receives an empty label until a serial packet sets it.
     */
    private String deviceType = "";
    private String serialNumber;


    private boolean connectedOnce = true;



    /**
     * Set after the first successful connection so a repeated onConnected does not subscribe
     * again. It is cleared on failure or disconnect so the next connection resubscribes.
     */
    private boolean subscribed = false;

    private String sugarValue;

    private boolean deviceFound = false;
    /**
     * True from the moment onDeviceFound starts a connection, not only after success. It blocks
     * duplicate connects from repeated scan hits and stops the scan loop from restarting.
     */
    private boolean connected = false;
    /**
     * Set by the scan's start callback and cleared by its stop or cancel callback; scanForDevices
     * returns early while it is true.
     */
    private boolean scanning = false;


    private String logTag = "SocketSugarActivity";
    /**
     * Arms acceptance of the next final-reading packet. It is set when the time packet is sent or
     * a type 0x05 packet arrives, and cleared after a type 0x03 packet, so only the first reading
     * after each arming opens the result page.
     */
    boolean waitingResult = true;
    private CountDownHelper connectTimer;
    /**
     * False between losing and regaining window focus; a cancelled scan restarts only while it is
     * true.
     */
    private boolean windowFocused = true;
    /**
     * Four frames of the connecting message with zero to three trailing dots, picked by index 0 to
     * 3 in startConnectTimer.
     */
    private String[] connectingTexts = new String[]{
            "设备连接中",
            "设备连接中.",
            "设备连接中..",
            "设备连接中..."
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_sugar_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind because it writes to the bound tvSn and bleLeftLayout
        // views.
        initFromIntent();
        requestLocationPermission();
    }



    /**
     * Passes the reading, the device type label, the address and the serial number to the result
     * screen. These are whatever the last parsed packets set, so serialNumber is still null if no
     * 18-byte serial packet has arrived.
     */
    private void openResultPage() {
        Intent intent = new Intent(this, BloodSugarResultActivity.class);
        intent.putExtra("sugarValue", sugarValue);
        intent.putExtra("source", deviceType);
        intent.putExtra("mac", selectedDevice.getAddress());
        intent.putExtra("sn", serialNumber);
        startActivity(intent);
    }

    private void subscribeData() {
        // Notification is disabled before being enabled again on the same service and
        // characteristic, so each connection begins with a fresh subscription.
        bleManager.disableNotify(selectedDevice.getAddress(), BleUuids.UUID_SERVICE, BleUuids.UUID_NOTIFY_CHARACTERISTIC);
        bleManager.enableNotify(selectedDevice.getAddress(), BleUuids.UUID_SERVICE, BleUuids.UUID_NOTIFY_CHARACTERISTIC, new NotifyListener() {
            @Override
            public void onNotifySuccess() {
                LogUtil.logErrorWithCaller("zdw", "订阅成功");
                try {
                    // Waits 500 ms after the subscription succeeds before writing. The time packet
                    // is then sent with index 0, and waitingResult is armed so the reading that
                    // follows is accepted.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                byte[] detectTime = HexUtils.fromHex(buildTimePacket(0));
                waitingResult = true;
                writeCommand(selectedDevice.getAddress(), detectTime);
            }

            @Override
            public void onDataReceived(byte[] data) {
                LogUtil.logErrorWithCaller("zdw", "收到数据(10进制)--" + Arrays.toString(data));
                // Every notification goes to both parsers. Each checks the header and type byte
                // itself, so a packet is acted on only by the parser whose type matches.
                parseSerialNumber(data);
                handleReceivedData(data);
            }

            @Override
            public void onNotifyFailed(int code) {
                LogUtil.logErrorWithCaller("zdw", "订阅失败，code:--" + code);
            }
        });

    }

    private void startBluetoothFlow() {
        // Reached once location permission is granted, either directly from
        // requestLocationPermission or through onGranted.
        bleManager = BleManager.getInstance();
        bleManager.init(this);
        if (bleManager.isBluetoothSupported()) {
            if (bleManager.isBluetoothOpened())
                // 4、搜索蓝牙
                if (selectedDevice != null) {
                    onDeviceFound(selectedDevice);
                } else {
                    startScan();
                }
            else {
                // Once Bluetooth is on, onBleOpen runs and starts a scan, even when a device was
                // supplied.
                requestBluetoothEnable();
            }
        } else {
            Toast.makeText(this, "当前设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        }
    }

    private void startScan() {
        scanForDevices();
    }


    private void initFromIntent() {
        selectedDevice = getIntent().getParcelableExtra("device");
        // A missing snCode extra becomes an empty string, which skips the block below.
        String snCode = getIntent().getStringExtra("snCode") == null ? "" : getIntent().getStringExtra("snCode");
        if (!TextUtils.isEmpty(snCode)) {
            HashMap<String, String> snMap = new HashMap<>();
            // Stores the code under the device's address, so a non-empty snCode also needs the
            // device extra to be present.
            snMap.put(selectedDevice.getAddress(), snCode);
            ZxxApplication.getInstance().getSpUtil().setBleSugarMac(snMap);
            tvSn.setText(snCode);
        }
        bleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestBluetoothEnable() {
        // From API level S, enabling Bluetooth needs the BLUETOOTH_CONNECT runtime permission, so
        // it is requested first; older versions enable directly. Both paths pass this activity as
        // the open listener, so onBleOpen follows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PermissionHelper.getInstance().requestPermissions(this, new PermissionListener() {
                @Override
                public void onGranted() {
                    bleManager.enableBluetooth(SocketSugarActivity.this, SocketSugarActivity.this);
                }

                @Override
                public void onDenied() {
                    Toast.makeText(SocketSugarActivity.this,
                            "未授予蓝牙权限，无法打开蓝牙连接设备",
                            Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            bleManager.enableBluetooth(this, this);
        }

    }

    private void requestLocationPermission() {
        // Coarse location is checked because BLE scan results need a location permission on many
        // Android versions. If it is not yet granted, the answer comes back through this
        // activity's onGranted or onDenied.
        if (PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startBluetoothFlow();
        } else {
            PermissionHelper.getInstance().requestPermissions(this, this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onGranted() {
        startBluetoothFlow();
    }

    @Override
    public void onDenied() {
        //引导用户去设置
        new AlertDialog.Builder(this).setMessage("该功能需要赋予位置的权限，不开启将无法正常工作！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(SocketSugarActivity.this);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create().show();
    }


    @Override
    @SuppressLint("CheckResult")
    public void onBleOpen() {
        // Waits 100 ms on the main thread before scanning; bindToLifecycle drops the timer if the
        // activity is destroyed first.
        Flowable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        scanForDevices();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending requests for the address and disconnects; skipped when no device was ever
        // set.
        if (selectedDevice != null) {
            BleManager.getInstance().clearRequests(selectedDevice.getAddress());
            BleManager.getInstance().disconnect(selectedDevice.getAddress());
        }

        // connectTimer exists only after a connection attempt has started.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread through the onEventMainThread naming convention;
     * any message other than "finish" is ignored.
     */
    public void onEventMainThread(CloseBleActivityEvent event) {
        String str = event.getMsg();
        if ("finish".equals(str)) {
            finish();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.logDebug(logTag, "hasFocus===" + hasFocus);

        // Losing focus stops the search and marks the window unfocused. Regaining focus after such
        // a loss restarts the scan if no connection is held or in progress. bleManager stays null
        // until startBluetoothFlow runs, hence the null checks.
        if (!hasFocus) {
            windowFocused = false;
            if (bleManager != null) {
                bleManager.stopSearch();
            }
        } else {
            if (hasFocus && !windowFocused) {
                if (!connected && bleManager != null) {
                    scanForDevices();
                }
                windowFocused = true;
            }
        }
    }

    /**
     * Maps the type byte at offset 4 of a serial packet to a display label. Codes 1, 3 and 5 give
     * the same label, and anything outside 0 to 6 gives an empty string.
     */
    private String deviceTypeName(byte type) {
        String s = "";
        switch (type) {
            case 0:
                s = "苹果";
                break;
            case 1:
                s = "爱奥乐";
                break;
            case 2:
                s = "海尔";
                break;
            case 3:
                s = "爱奥乐";
                break;
            case 4:
                s = "通道";
                break;
            case 5:
                s = "爱奥乐";
                break;
            case 6:
                s = "KANWEI";
                break;
        }
        return s;
    }

    @SuppressLint("CheckResult")
    private void handleReceivedData(byte[] data) {
        if (data == null)
            return;
        // Only packets starting with 85 (0x55) are handled, and the byte at index 2 selects the
        // packet type.
        if (data[0] != 85)
            return;

        switch (data[2]) {
            case 0x03:
                byte year = data[3];
                byte month = data[4];
                byte day = data[5];
                byte hour = data[6];
                byte minute = data[7];

                // The reading is a 16-bit value with data[10] as high byte and data[9] as low
                // byte, divided by 18.0 and kept to one decimal. For example, 0x00 at index 10 and
                // 0x6C at index 9 give 0x006C = 108, and 108 / 18.0 = 6.0. Packets of this type
                // must be at least 11 bytes long.
                sugarValue = GlucoseFormatter.formatOneDecimal(Integer.valueOf(HexUtils.toLowerHex(new byte[]{data[10], data[9]}), 16) / 18.0);
                // Only the first reading after arming opens the result page and sets the progress
                // view to step 5. Later 0x03 packets only update sugarValue until a 0x05 packet or
                // a new subscription re-arms.
                if (waitingResult) {
                    String info = String.format("\n客户码:%s\n日期：20%s-%s-%s %s:%s，\n血糖值:%smmol/L",
                            deviceType,
                            String.format("%02d", year),
                            String.format("%02d", month),
                            String.format("%02d", day),
                            String.format("%02d", hour),
                            String.format("%02d", minute),
                            sugarValue);
                    LogUtil.logDebug("sugar--", "valueStr--" + sugarValue);
                    openResultPage();
                    processValueTv.setText("5");
                }
                waitingResult = false;

                break;
            case 0x02:
                // Progress packet: the step number at index 4 is shown as is.
                byte index = data[4];
                processValueTv.setText(index + "");
                LogUtil.logDebug("sugar--", "index4--" + index);
                break;
            case 0x05:
                // Re-arms so the next reading opens the result page again.
                waitingResult = true;
                break;
        }
    }

    private void startConnectTimer() {
        // Counts down 30 s with a tick every 250 ms. A new helper is created on every connection
        // start and stored in connectTimer, which the connection callbacks cancel.
        connectTimer = new CountDownHelper(30 * 1000, 250) {
            @Override
            public void onTick(long value) {
                LogUtil.logErrorWithCaller("zdw", "millisUntilFinished--" + value);

                // The tick value is turned into 250 ms steps, and the step count picks a frame.
                // For example, 29750 gives 119, 119 % 4 = 3, so pos is 0 (no dots); 29500 gives
                // 118, so pos is 1. Each tick therefore adds one dot and wraps after three.
                value = value / 250;
                if (!isFinishing()) {
                    int pos = (3 - ((int) value) % connectingTexts.length);
                    tvStatus.setText(connectingTexts[pos]);
                    LogUtil.logErrorWithCaller("zdw", "value--" + value + "pos==" + pos);
                    reconnectBtn.setVisibility(View.INVISIBLE);
                } else {
                    // Stops updating views once the activity is finishing.
                    connectTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                }
            }
        };
        connectTimer.start();
    }

    /**
     * 写入指令
     */
    @SuppressLint("CheckResult")
    private void writeCommand(String mac, final byte[] value) {
        // Writes to the write characteristic of the same service whose notify characteristic is
        // subscribed. Success and failure are only logged, so a failed write is not retried.
        bleManager.write(mac, BleUuids.UUID_SERVICE, BleUuids.UUID_WRITE_CHARACTERISTIC, value, new WriteListener() {
            @Override
            public void onWriteFailed(int code) {
                LogUtil.logErrorWithCaller("zdw", "写入数据失败" + Arrays.toString(value));
            }

            @Override
            public void onWriteSuccess() {
                LogUtil.logErrorWithCaller("zdw", "写入数据（10进制）" + Arrays.toString(value));

            }
        });
    }

    @Override
    @OnClick({R.id.ble_reconnection_btn, R.id.temp_history_btn, R.id.blood_sugar_use_method_tv})
    public void onClick(View view) {

        // The reconnect button reconnects to the stored device without scanning. temp_history_btn
        // is also bound to this method but has no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.ble_reconnection_btn:
                connectToDevice();
                break;
            case R.id.blood_sugar_use_method_tv:
                showUseMethodPopup();
                break;
        }
    }

    private void showUseMethodPopup() {
        BleBloodSugarUseMethodPopupWindow pw = new BleBloodSugarUseMethodPopupWindow(this);
        // Shown centred; tvSn only supplies the window to attach to.
        pw.showAtLocation(tvSn, Gravity.CENTER, 0, 0);
    }

    private void onDeviceFound(SearchResult device) {
        if (device == null)
            return; // 未找到设备或连接
        deviceFound = true;
        // connected is set before connecting, so later scan hits for the same device are ignored
        // until a failure or disconnect clears it.
        if (!connected) {
            connected = true;
            deviceAddress = device.getAddress();
            selectedDevice = device;
            connectToDevice();
        }
    }

    @SuppressLint("CheckResult")
    private void scanForDevices() {
        if (scanning) return;
        // Starts the search after a 300 ms delay, delivered on the main thread and dropped if the
        // activity is destroyed first.
        Flowable.timer(300, TimeUnit.MILLISECONDS)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        bleManager.startSearch(new BleScanCallback() {
                            @Override
                            public void onDeviceFounded(SearchResult device) {
                                if (device == null)
                                    return; // 未找到设备或连接
                                // Only advertisements whose name contains the fixed model string
                                // and whose address matches selectedDevice lead to a connection;
                                // with no selectedDevice, a scan never connects.
                                if (device.getName() == null || !device.getName().contains("Bioland-BGM"))
                                    return;
                                LogUtil.logErrorWithCaller("zdw", "---onDeviceFounded-------");
                                if (selectedDevice != null) {
                                    if (selectedDevice.getAddress().equals(device.getAddress())) {
                                        onDeviceFound(device);
                                    }
                                }
                            }

                            @Override
                            public void onScanStarted() {
                                LogUtil.logErrorWithCaller("zdw", "---onScanStarted-------");
                                scanning = true;
                            }

                            @Override
                            public void onScanStop() {
                                LogUtil.logErrorWithCaller("zdw", "---onScanStop-------");
                                // This restart ignores windowFocused, unlike the cancel path
                                // below.
                                scanning = false;
                                // Scanning loops until connected. Cancellation restarts only while
                                // disconnected and focused.
                                if (!connected) {
                                    scanForDevices();
                                }
                            }

                            @Override
                            public void onScanCanceled() {
                                LogUtil.logErrorWithCaller("zdw", "---onScanCanceled-------");
                                scanning = false;
                                if (!connected && windowFocused) {
                                    scanForDevices();
                                }
                            }
                        });
                    }
                });

    }

    private void connectToDevice() {
        // Needs bleManager from startBluetoothFlow and a non-null selectedDevice. The start
        // callback shows the connecting animation; success subscribes once and stops scanning;
        // failure and disconnect show the reconnect button and clear connected and subscribed.
        bleManager.connect(selectedDevice.getAddress(), new ConnectListener() {

            @Override
            public void onConnected(int code, BleGattProfile profile, String mac) {
                LogUtil.logErrorWithCaller("zdw", "---onConnectSuccess");

                // The timer is started in onConnectStart, which precedes the other callbacks.
                connectTimer.cancel();

                reconnectBtn.setVisibility(View.INVISIBLE);
                tvStatus.setText("设备已连接");
                // Stops a repeated onConnected from enabling notification again and resending the
                // time packet.
                if (!subscribed) {
                    subscribeData();
                }
                connected = true;
                connectedOnce = true;
                subscribed = true;
                // With connected now true, neither scan callback restarts the stopped search.
                bleManager.stopSearch();
            }

            @Override
            public void onConnectFailed() {
                LogUtil.logErrorWithCaller("zdw", "---onConnectFail");
                connectTimer.cancel();
                tvStatus.setText("设备连接失败");
                reconnectBtn.setVisibility(View.VISIBLE);

                // Clearing connected lets a later scan hit or the reconnect button start a new
                // attempt. Unlike onDisconnected, no scan is started here.
                connected = false;
                subscribed = false;
                Toast.makeText(SocketSugarActivity.this, "设备断开连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectStart() {
                tvStatus.setText("设备连接中...");
                reconnectBtn.setVisibility(View.INVISIBLE);
                startConnectTimer();
            }

            @Override
            public void onDisconnected(String mac) {
                LogUtil.logErrorWithCaller("zdw", "---onDisConnected");
                // Acts only while connected is true, which includes an attempt still in progress;
                // otherwise the event is ignored. It then restarts scanning so the device can be
                // found again.
                if (connected) {
                    connectTimer.cancel();
                    tvStatus.setText("设备断开连接");
                    reconnectBtn.setVisibility(View.VISIBLE);
                    connected = false;
                    subscribed = false;
                    scanForDevices();
                }
            }
        });
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the app's detail page through a package URI; older versions use the
        // settings component with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        this.startActivityForResult(intent, 101);
    }

    private void parseSerialNumber(byte[] data) {
        if (data == null)
            return;
        // Serial packets are 15 or 18 bytes. Only an 18-byte one holds the 9 bytes copied from
        // offset 8, which need 17, so a 15-byte one is ignored.
        if (data.length != 18)
            return;
        if (data[0] != 85)
            return;
        // Type byte 0 marks the serial packet; 00 is an octal literal equal to 0.
        if (data[2] != 00) {
            return;
        }
        byte decodeByte[] = new byte[9];
        // Bytes 8 to 16 hold the serial number text; the type code is read from index 4 below.
        System.arraycopy(data, 8, decodeByte, 0, 9);
        serialNumber = (SerialNumberDecoder.bytesToText(decodeByte));

        deviceType = deviceTypeName(data[4]);
        LogUtil.logDebug(logTag, "mSnNumber==" + serialNumber + "--mType==" + deviceType);

        tvSn.setText(serialNumber);
        // A non-empty serial replaces the stored address-to-serial mapping, the same store that
        // initFromIntent writes to.
        if (!TextUtils.isEmpty(serialNumber)) {
            HashMap<String, String> snMap = new HashMap<>();
            snMap.put(selectedDevice.getAddress(), serialNumber);
            ZxxApplication.getInstance().getSpUtil().setBleSugarMac(snMap);
        }
    }

    /**
     * Builds the time-sync command: 0x5A 0x0A, the packet index, yy MM dd HH mm ss
     * and a one-byte checksum, returned as upper-case hex.
     */
    public static String buildTimePacket(int packetIndex) {
        // Takes the current time as two-digit fields. If the formatted string does not split into
        // six parts, an empty string is returned.
        String currentDate = DateUtils2.formatNow("yy-MM-dd-HH-mm-ss");
        String[] dateParts = currentDate.split("-");

        if (dateParts.length == 6) {
            int year = Integer.parseInt(dateParts[0]);
            int month = Integer.parseInt(dateParts[1]);
            int day = Integer.parseInt(dateParts[2]);
            int hour = Integer.parseInt(dateParts[3]);
            int minute = Integer.parseInt(dateParts[4]);
            int second = Integer.parseInt(dateParts[5]);
            // 计算校验位
            int sum = 0x64 + packetIndex + year + month + day + hour + minute + second + 2;
            // 构建数据包 building a packet
            if (sum > 255) {
                sum = sum % 255;
            }
            // Each field goes in as one byte whose number is the two-digit value, not BCD, so 45
            // seconds becomes 0x2D.
            String header = HexUtils.toLowerHex(new byte[]{
                    (byte) 0x5A, (byte) 0x0A, (byte) packetIndex, (byte) year, (byte) month, (byte) day, (byte) hour,
                    (byte) minute, (byte) second
            });

            String checkedHex = HexUtils.toLowerHex(new byte[]{(byte)sum});
            int totalLen = checkedHex.length();
            // Keeps the last two hex digits of the checksum byte.
            String checkCode = checkedHex.substring(totalLen-2, totalLen);

            String s = String.format("%s%s", header, checkCode);
            // Upper-cased for output; subscribeData passes the resulting 20 hex digits to
            // HexUtils.fromHex before writing.
            return s.toUpperCase();

        } else {
            return "";
        }
    }
}
