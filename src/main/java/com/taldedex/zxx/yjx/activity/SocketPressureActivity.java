/*
 * Drives one blood-pressure measurement over BLE. The activity takes a device and an optional
 * serial from its intent, gets location permission and, where needed, Bluetooth permission, then
 * either connects straight away or scans for that same address. Once connected it subscribes to
 * notifications, writes a first command, and routes each incoming packet by its third byte either
 * to serial-number parsing or to process-value, result and error handling. The boolean fields
 * connected, scanning, servicesDiscovered, resultShown and hadFocus tie the scan loop, the connect
 * callbacks and the result page together. A start tap writes the start command, and a final result
 * packet opens the result activity with the readings, brand name, address and serial.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.taldedex.zxx.ble.util.HexUtils;
import com.taldedex.zxx.ble.util.PermissionHelper;
import com.taldedex.zxx.ble.util.PressureCommand;
import com.taldedex.zxx.ble.util.SerialNumberDecoder;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.CloseBleActivityEvent;
import com.taldedex.zxx.yjx.view.BleBloodPressureUseMethodPopupWindow;
import com.taldedex.zxx.yjx.view.DashboardView1;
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
 * Acts as its own PermissionListener for the location request and as the BleOpenListener passed to
 * enableBluetooth, so onGranted, onDenied and onBleOpen below continue those requests.
 */
public class SocketPressureActivity extends RxActivity implements View.OnClickListener, PermissionListener, BleOpenListener {

    @BindView(R.id.ble_left_layout)
    RelativeLayout bleLeftLayout;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ble_reconnection_btn)
    TextView reconnectBtn;
    @BindView(R.id.start_pressure_layout)
    LinearLayout startPressureLayout;
    @BindView(R.id.dashboard_view_1)
    DashboardView1 dashboardView1;
    @BindView(R.id.socket_pressure_process_value_status_tv)
    TextView processValueStatusTv;
    /**
     * Target device. It comes from the intent extra "device" and is replaced by the matching scan
     * result in onDeviceFound. Its address keys every connect, write, notify and cleanup call.
     */
    private SearchResult bleDevice;
    private CountDownHelper countDownTimer;
    /**
     * Name from getBrandName, filled only when a device-info packet arrives; it stays empty
     * otherwise and is passed unchanged to the result page.
     */
    private String source = "";
    /**
     * Set only by parseDeviceInfo; initIntentData reads the intent serial into a local variable,
     * so this stays null until a device-info packet arrives.
     */
    private String snCode;
    /**
     * Readings as decimal strings, written by the result packet and read by openResultPage.
     */
    private String lowBlood, highBlood, heartRate;
    private String emptyText = "";
    private BleManager bleManager;
    private int pressureMode = 2;
    private String receivedData;

    private String logTag = "SocketPressureActivity==";

    /**
     * Whether the window currently has focus; a scan that stops or is cancelled restarts only
     * while this is true.
     */
    private boolean hadFocus = true;
    /**
     * Connecting animation frames, each with one more dot; onTick picks one per 250 ms tick.
     */
    private String[] statusTexts = {"设备连接中", "设备连接中.", "设备连接中..", "设备连接中..."};

    byte[] buffer = new byte[0];
    int packetSize = 8;
    boolean ready = true;


    /**
     * Views are bound before initIntentData writes to tvSn and sets the back listener; the
     * EventBus registration is undone in onDestroy.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_pressure);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initIntentData();
        requestLocationPermission();
    }

    /**
     * EventBus calls this on the main thread for each posted CloseBleActivityEvent; only the
     * message "finish" closes this screen, and any other message is ignored.
     */
    public void onEventMainThread(CloseBleActivityEvent event) {
        if ("finish".equals(event.getMsg())) {
            finish();
        }
    }

    /**
     * Bluetooth setup waits for coarse location: if it is already granted, setup starts at once;
     * otherwise the answer arrives in this activity's onGranted or onDenied.
     */
    private void requestLocationPermission() {
        if (!PermissionHelper.getInstance()
                .isPermissionGranted(SocketPressureActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)){
            PermissionHelper.getInstance().requestPermissions(SocketPressureActivity.this,SocketPressureActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION);
        }else{
            initBluetooth();
        }
    }

    /**
     * Gets the shared BleManager and then takes one of three paths. Without Bluetooth support it
     * only shows a toast. If Bluetooth is off it asks to enable it and resumes in onBleOpen. If it
     * is on, a device from the intent is connected directly, and otherwise a scan starts.
     */
    private void initBluetooth() {
        bleManager = BleManager.getInstance();
        bleManager.init(this);
        if(bleManager.isBluetoothSupported()){
            if(!bleManager.isBluetoothOpened()){
                requestBluetoothPermission();
            }else{
                if(bleDevice != null){
                    onDeviceFound(bleDevice);
                }else{
                    startScan();
                }
            }

        }else{
            Toast.makeText(this,"当前设备不支持蓝牙",Toast.LENGTH_SHORT).show();
        }
    }

    private void requestBluetoothPermission() {
        // From Android 12 (API S), enabling Bluetooth needs the BLUETOOTH_CONNECT runtime
        // permission, so it is requested first through a separate listener whose denial shows a
        // toast rather than the location dialog; older versions enable right away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            PermissionHelper.getInstance().requestPermissions(SocketPressureActivity.this, new PermissionListener() {
                @Override
                public void onGranted() {
                    bleManager.enableBluetooth(SocketPressureActivity.this, SocketPressureActivity.this);
                }

                @Override
                public void onDenied() {
                    Toast.makeText(SocketPressureActivity.this,
                            "未授予蓝牙权限，无法打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.BLUETOOTH_CONNECT);
        }else{
            bleManager.enableBluetooth(SocketPressureActivity.this, SocketPressureActivity.this);
        }
    }
    /**
     * Reads the "device" and "snCode" extras; a missing serial becomes an empty string, and a
     * non-empty one is saved under the device address and shown. The back area closes the screen.
     */
    private void initIntentData() {
        bleDevice = getIntent().getParcelableExtra("device");
        String snCode = getIntent().getStringExtra("snCode") == null ? "" : getIntent().getStringExtra("snCode");
        if (!TextUtils.isEmpty(snCode)) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Needs the device extra to be present whenever a serial extra is given.
            hashMap.put(bleDevice.getAddress(), snCode);
            ZxxApplication.getInstance().getSpUtil().setBleBloodMac(hashMap);
            tvSn.setText(snCode);
        }

        bleLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Pending requests for the address are cleared before disconnecting, and the connecting
        // countdown is cancelled so onTick stops touching the views.
        if (bleDevice != null) {
            BleManager.getInstance().clearRequests(bleDevice.getAddress());
            BleManager.getInstance().disconnect(bleDevice.getAddress());
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转到系统详情页面，方便用户打开开启定位权限
     */
    private void openAppSettings(Context context) {
        // Opens this app's system details page so the user can grant location after a denial. API
        // 9 and later use the details-settings action with a package URI; older versions use the
        // legacy settings class with the package name as an extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivityForResult(localIntent, 101);
    }

    /**
     * 解析设备信息 根据数据更新界面状显示（序列号）
     */
    private void parseDeviceInfo(byte[] r) {
        if (r == null) {
            return;
        }
        // A device-info packet must be 18 bytes long, start with 0x55 and have 0 in byte 2. A
        // 15-byte packet passes this first check but is dropped by the length test inside.
        if (r.length == 18 || r.length == 15) {
            if (r[0] == (byte) 0x55) {
                //设备信息
                if (r[2] == (byte) 0x00) {
                    if (r.length != 18) {
                        return;
                    }
                    // The serial is the nine bytes at offsets 8 to 16, decoded by
                    // SerialNumberDecoder; byte 4 selects the brand name.
                    byte[] snBytes = new byte[9];
                    System.arraycopy(r, 8, snBytes, 0, 9);
                    String snString = SerialNumberDecoder.bytesToText(snBytes);
                    byte brandCode = r[4];
                    source = getBrandName(brandCode);
                    LogUtil.logErrorWithCaller("getBleInfo: ", String.format("\nSN号:%s---客户码:%s", snString, source));
                    this.snCode = snString;

                    tvSn.setText(snCode);
                    if (!TextUtils.isEmpty(snCode)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Stores the address-to-serial map under the blood key, as the serial passed
                        // in through the intent is.
                        hashMap.put(bleDevice.getAddress(), snCode);
                        ZxxApplication.getInstance().getSpUtil().setBleBloodMac(hashMap);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Dispatches on the command in byte 2 and acts only when the length fits that command: 8 bytes
     * for 0x02, 14 for 0x03 and 5 for 0xEE. Any other length or command is ignored.
     */
    private void handleResponse(byte[] r) {
        if (r == null || r.length < 3) {
            return;
        }
        byte command = r[2];
        switch (command) {
            case 0x02:
                if (r.length == 8) {
                    parseProcessValue(r);
                }
                break;
            case 0x03:
                if (r.length == 14) {
                    try {
                        // Offsets are counted from byte 3: status at byte 8; systolic from bytes
                        // 10 and 9, with byte 10 written first and so taken as the high-order
                        // part; diastolic at byte 11; heart rate at byte 12.
                        byte realStatus = r[3 + 5];
                        //收缩压
                        byte[] highStrength = {r[3 + 7], r[3 + 6]};
                        highBlood = String.valueOf(Integer.valueOf(HexUtils.toLowerHex(highStrength), 16));
                        //舒张压
                        byte[] lowStrength = {r[3 + 8]};
                        lowBlood = String.valueOf(Integer.valueOf(HexUtils.toLowerHex(lowStrength), 16));
                        //心率
                        byte[] heartRateStrength = {r[3 + 9]};
                        heartRate = String.valueOf(Integer.valueOf(HexUtils.toLowerHex(heartRateStrength), 16));
                        String str = String.format("收缩压:%s 舒张压:%s 心率:%s", highBlood, lowBlood, heartRate);
                        // Only a status of 0 or 1 counts as final, and other statuses only update
                        // the fields. resultShown makes repeated final packets open the result
                        // page just once.
                        if (realStatus == 0 || realStatus == 1) {
                            if (!resultShown) {
                                LogUtil.logErrorWithCaller("血压结果", str);
                                resultShown = true;
                                dashboardView1.setMeasuring(false);
                                dashboardView1.setRealTimeValue(0);
                                openResultPage();
                            }
                        }
                        ready = false;
                    } catch (Exception e) {
                        // A parse failure is logged and the packet dropped, so no result page
                        // opens for it.
                        LogUtil.logErrorWithCaller("zdw007", e.toString());
                    }
                }
                break;
            case (byte) 0xEE:
                if (r.length == 5) {
                    // An error packet shows a toast and clears resultShown so that a retried
                    // measurement can still open the result page.
                    Toast.makeText(this, "血压测量出错，测量中请保持坐姿、手势平稳，勿动", Toast.LENGTH_SHORT).show();
                    ready = false;
                    resultShown = false;
                }
                break;
        }
    }

    /**
     * 打开测量结果页面  传入参数
     */
    private void openResultPage() {
        // Passes the readings, brand name, device address and serial as extras; the result screen
        // must read them under these keys.
        Intent intent = new Intent(this, BloodPressureResultActivity.class);
        intent.putExtra("heightBlood", highBlood);
        intent.putExtra("lowBlood", lowBlood);
        intent.putExtra("heartRate", heartRate);
        intent.putExtra("source", source);
        intent.putExtra("mac", bleDevice.getAddress());
        intent.putExtra("sn", snCode);
        startActivity(intent);
    }

    /**
     * 订阅蓝牙消息
     */
    private void subscribeNotify() {
        // Subscribes to the notify characteristic. The first command is written only after this
        // succeeds, since every reply reaches this screen through the subscription.
        bleManager.enableNotify(bleDevice.getAddress(), BleUuids.UUID_SERVICE,
                BleUuids.UUID_NOTIFY_CHARACTERISTIC, new NotifyListener() {
            @Override
            public void onNotifySuccess() {
                // Success resets the per-connection state before any packet is handled.
                receivedData = "";
                ready = true;
                resultShown = false;
                LogUtil.logErrorWithCaller("zdw", "订阅成功");
                try {
                    // Waits 500 ms before the first write; this blocks whichever thread runs the
                    // callback.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Command 0 from PressureCommand is the first request sent on each new
                // subscription.
                byte[] getPacketSize = HexUtils.fromHex(PressureCommand.buildCommand(0));
                writeData(bleDevice.getAddress(), getPacketSize);
            }

            @Override
            public void onDataReceived(byte[] data) {
                LogUtil.logErrorWithCaller("zdw", "收到数据(10进制):" + Arrays.toString(data));
                // Packets of three bytes or fewer are dropped. A 0 in byte 2 marks device info,
                // and any other value marks a measurement response.
                if (data.length > 3) {
                    if (data[2] != 0x00) {
                        handleResponse(data);
                    } else {
                        parseDeviceInfo(data);
                    }
                }
            }

            @Override
            public void onNotifyFailed(int status) {
                LogUtil.logErrorWithCaller("zdw", "订阅失败");
            }
        });
    }

    /**
     * 解析过程值(压强)
     */
    private void parseProcessValue(byte[] r) {
        // Bytes 5 and 6 form a little-endian value, with byte 6 placed first as the high-order
        // part. If toLowerHex writes two hex digits per byte, 0x2C at byte 5 and 0x01 at byte 6
        // give "012c", which is 300.
        byte[] processValueBytes = {r[5 + 1], r[5]};
        try {
            // A malformed value is caught, and the dial keeps its previous reading.
            String res = String.valueOf(Integer.valueOf(HexUtils.toLowerHex(processValueBytes), 16));
            LogUtil.logErrorWithCaller("zdw", "过程值===" + res);
            updateProcessValue(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新过程值
     */
    public void updateProcessValue(String s) {
        // Moves the dial to the given value; a non-numeric string is caught and the dial is left
        // unchanged.
        try {
            dashboardView1.setRealTimeValue(Integer.valueOf(s));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the brand byte from a device-info packet to a display name. Codes 0 to 6 are known, and
     * any other code yields an empty string.
     */
    private String getBrandName(byte brandCode) {
        String name = "";
        switch (brandCode) {
            case 0:
                name = "苹果";
                break;
            case 1:
                name = "爱奥乐";
                break;
            case 2:
                name = "海尔";
                break;
            case 3:
                name = "爱奥乐";
                break;
            case 4:
                name = "通道";
                break;
            case 5:
                name = "爱奥乐";
                break;
            case 6:
                name = "KANWEI";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * 倒计时的小助手，每250毫秒更新一次，总时长30s
     */
    private void startCountDown() {
        // Runs for 30 s with a tick every 250 ms to animate the status text while connecting. It
        // is created in onConnectStart and cancelled by the connect callbacks or onDestroy;
        // onFinish changes nothing.
        countDownTimer = new CountDownHelper(30 * 1000, 250) {
            @Override public void onFinish() {
                if (!isFinishing()) {
                }
            }

            @Override public void onTick(long millisUntilFinished) {
                LogUtil.logErrorWithCaller("zdw", "millisUntilFinished--" + millisUntilFinished);
                if (!isFinishing()) {
                    // value counts the remaining ticks, so the frames cycle as it drops. 29750 ms
                    // gives 119, 119 mod 4 is 3, so pos is 0; 29500 ms gives pos 1, then 2 and 3,
                    // then back to 0. pos stays within 0 to 3 because the array holds four frames.
                    long value = millisUntilFinished / 250;
                    int pos = 3 - ((int) value % statusTexts.length);
                    tvStatus.setText(statusTexts[pos]);
                    LogUtil.logErrorWithCaller("zdw", "value--" + value + "pos==" + pos);
                } else {
                    // Once the activity is finishing, the timer stops itself.
                    countDownTimer.cancel();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * True once the result page has opened for the current measurement; cleared on subscription,
     * on a start tap and on an error packet.
     */
    boolean resultShown;

    /**
     * 写入数据
     */
    @SuppressLint("CheckResult")
    private void writeData(String address, byte[] bytes) {
        // Writes to the write characteristic of the given address. Success and failure are only
        // logged, so a failed command is not retried.
        bleManager.write(address, BleUuids.UUID_SERVICE, BleUuids.UUID_WRITE_CHARACTERISTIC,
                bytes, new WriteListener() {
                    @Override public void onWriteFailed(int failedCode) {
                        LogUtil.logErrorWithCaller("zdw",
                                "写入数据失败" + Arrays.toString(bytes));
                    }

                    @Override public void onWriteSuccess() {
                        LogUtil.logErrorWithCaller("zdw",
                                "写入数据（10进制）" + Arrays.toString(bytes));
                    }
                });


    }

    @Override
    @OnClick({R.id.temp_history_btn, R.id.blood_use_method_tv, R.id.start_pressure_layout, R.id.ble_reconnection_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ble_reconnection_btn:
                connectToDevice();
                break;
            case R.id.start_pressure_layout:
                //判断是否连接
                if (!connected) {
                    Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing resultShown lets this measurement's final packet open the result page
                // even if an earlier measurement already did.
                resultShown = false;
                //开始
                byte[] startData = HexUtils.fromHex(PressureCommand.buildCommand(1));
                writeData(bleDevice.getAddress(), startData);
                dashboardView1.setMeasuring(true);
                processValueStatusTv.setTextColor(getResources().getColor(R.color.c3));
                break;
            case R.id.temp_history_btn:
                break;
            case R.id.blood_use_method_tv:
                showUseMethodPopup();
                break;
        }
    }

    /**
     * 显示使用方法弹窗
     */
    private void showUseMethodPopup() {
        BleBloodPressureUseMethodPopupWindow popup = new BleBloodPressureUseMethodPopupWindow(this);
        popup.showAtLocation(tvSn, Gravity.CENTER, 0, 0);
    }

    private String connectedMac;

    /**
     * Accepts a device once: marks it found and connected, adopts it as bleDevice and connects.
     * Because connected is set before the connection exists, later scan hits for the same device
     * do not start a second connection.
     */
    private void onDeviceFound(SearchResult device) {
        if (device == null) {
            return;
        }
        deviceFound = true;
        if (!connected) {
            connected = true;
            connectedMac = device.getAddress();
            bleDevice = device;
            this.connectToDevice();
        }
    }

    private boolean canSearch = true;
    /**
     * Stays true while a link is up so that a repeated onConnected does not subscribe twice;
     * failure and disconnect clear it.
     */
    private boolean servicesDiscovered = false;
    private boolean deviceFound = false;
    /**
     * Becomes true when a device is accepted, before the link is up, and false again on connect
     * failure or disconnect.
     */
    private boolean connected = false;
    private boolean scanning = false;

    @SuppressLint("CheckResult")
    private void startScan() {
        // The scanning flag blocks overlapping scans. Both stop and cancel clear the flag; a scan
        // that ends restarts while the window has focus, and a cancel (stopSearch on connecting or
        // on losing focus) restarts only while not connected and focused, so scanning loops until
        // the connection or a focus loss stops the search.
        if (scanning) {
            return;
        }

        // Waits 500 ms before searching. Observing on the main thread lets the scan callbacks
        // change the flags and views, and the lifecycle binding stops a pending start once the
        // activity reaches the matching end event.
        Flowable.timer(500, TimeUnit.MILLISECONDS).distinct().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.bindToLifecycle()).
                subscribe(new Consumer<Object>() {
                    @Override public void accept(Object o) throws Exception {
                        bleManager.startSearch(new BleScanCallback() {
                            @Override
                            public void onDeviceFounded(SearchResult device) {
                                if (device == null) {
                                    return;
                                }
                                // Only devices whose name contains "Bioland-BPM" and whose address
                                // matches bleDevice are accepted; a device with no name is skipped.
                                if (device.getName() == null || !device.getName().contains("Bioland-BPM")) {
                                    return;
                                }
                                if (bleDevice == null) {
                                    return;
                                }
                                if (!bleDevice.getAddress().equals(device.getAddress())) {
                                    return;
                                }
                                onDeviceFound(device);
                            }

                            @Override
                            public void onScanCanceled() {
                                LogUtil.logErrorWithCaller("zdw", "---onScanCanceled-------");
                                scanning = false;
                                if (!connected && hadFocus) {
                                    startScan();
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
                                scanning = false;
                                if (hadFocus) {
                                    startScan();
                                }
                            }
                        });
                    }
                });


    }

    private void connectToDevice() {
        // Connects to bleDevice. The callbacks drive the status text, reconnect button, countdown
        // and flags, and the first onConnected subscribes to notifications and stops any running
        // search.
        bleManager.connect(bleDevice.getAddress(), new ConnectListener() {
            @Override
            public void onConnected(int code,
                          BleGattProfile data, String mac) {
                // countDownTimer is only created in onConnectStart. If that callback never fires
                // before this one, this line throws.
                countDownTimer.cancel();
                reconnectBtn.setVisibility(View.INVISIBLE);
                tvStatus.setText("设备已连接");
                if (!servicesDiscovered) {
                    subscribeNotify();
                }
                connected = true;
                canSearch = true;
                servicesDiscovered = true;
                bleManager.stopSearch();
            }

            @Override
            public void onConnectFailed() {
                // After a failure the reconnect button is the way to retry; no scan is started
                // here.
                countDownTimer.cancel();
                tvStatus.setText("设备连接失败");
                reconnectBtn.setVisibility(View.VISIBLE);
                connected = false;
                servicesDiscovered = false;
                Toast.makeText(SocketPressureActivity.this, "设备断开连接", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onConnectStart() {
                tvStatus.setText("设备连接中...");
                reconnectBtn.setVisibility(View.INVISIBLE);
                startCountDown();
            }

            @Override
            public void onDisconnected(String mac) {
                // Acts only on the first disconnect after a connection. It restarts the scan so
                // the device can be found and connected again, and it resets the dial.
                if (connected) {
                    countDownTimer.cancel();
                    tvStatus.setText("设备断开连接");
                    reconnectBtn.setVisibility(View.VISIBLE);
                    connected = false;
                    servicesDiscovered = false;
                    startScan();
                    dashboardView1.setMeasuring(false);
                    dashboardView1.setRealTimeValue(0);
                    processValueStatusTv.setTextColor(getResources().getColor(R.color.c15));
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.logDebug(logTag,"hasFocus==="+hasFocus);
        // Scanning pauses while the window loses focus and resumes on regaining it, but only when
        // not connected. Before initBluetooth has run (the location permission dialog takes the
        // focus on a first start) there is no bleManager and nothing to pause or resume.
        if (!hasFocus) {
            hadFocus = false;
            if (bleManager != null) {
                bleManager.stopSearch();
            }
        } else {
            // hasFocus is always true in this branch, so only a change from unfocused matters;
            // gaining focus again without a loss in between does nothing.
            if (hasFocus && !hadFocus) {
                if (!connected && bleManager != null) {
                    startScan();
                }
                hadFocus = true;
            }
        }
    }

    @Override
    public void onGranted() {
        // Location granted, so Bluetooth setup continues.
        initBluetooth();
    }

    @Override
    public void onDenied() {
        new AlertDialog.Builder(this).setMessage("该功能需要赋予位置的权限，不开启将无法正常工作！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(SocketPressureActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    @Override
    public void onBleOpen() {
        // Runs after Bluetooth has been switched on. The scan starts after 500 ms, and the
        // lifecycle binding skips it if the activity ends first.
        Flowable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startScan();
                    }
                });

    }
}
