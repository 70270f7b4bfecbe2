/*
 * Device binding screen that moves from a tap to a Bluetooth search. Tapping the start area checks
 * Bluetooth support, then whether it is on, then location permission. Only then does it open a
 * search popup built with the shared BleManager and the type "BGM". The activity is registered
 * with EventBus from onCreate to onDestroy, so a "finish" CloseBleActivityEvent, posted after a
 * successful blood pressure save, closes it. onPause stops any search and dismisses the popup.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.bluetooth.callback.BleOpenListener;
import com.taldedex.zxx.ble.util.BleManager;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.CloseBleActivityEvent;
import com.taldedex.zxx.yjx.view.BluetoothSearchPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BloodSugarActivity extends BaseActivity implements View.OnClickListener, BleOpenListener {

    private LinearLayout startLayout;
    private BluetoothSearchPopupWindow searchPopup;
    private BleManager bluetoothManager;
    private Boolean scanning = false;
    String tag = "BloodSugarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_layout);
        EventBus.getDefault().register(this);
        initView();
        initBluetooth();
    }

    private void initView() {
        this.setTopTitle("绑定设备");
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        startLayout.setOnClickListener(this);
    }

    /**
     * The manager is a singleton initialized with this activity. onClick and onPause depend on it,
     * so it is set up in onCreate.
     */
    private void initBluetooth() {
        bluetoothManager = BleManager.getInstance();
        bluetoothManager.init(this);
    }

    /**
     * A new popup is created on each call, replacing the earlier reference that onPause checks.
     */
    private void showSearchPopup(){
        searchPopup = new BluetoothSearchPopupWindow(this, bluetoothManager,"BGM");
        searchPopup.showAtLocation(startLayout, Gravity.CENTER,0,0);
    }
    public void checkPermissionAndScan() {

        // Uses request code 4. Only when every requested location permission is granted does the
        // search popup open; partial or full denial shows the same toast.
        requestPermissionWithCallback(4,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},
                getResources().getString(R.string.common_permission_location_bluetooth_description),
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        showSearchPopup();
                    }

                    @Override
                    public void onAllDenied(List<String> deniedList) {
                        Toast.makeText(BloodSugarActivity.this, "未授予定位权限，无法扫描蓝牙设备", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenied(List<String> grantedList, List<String> deniedList) {
                        Toast.makeText(BloodSugarActivity.this, "未授予定位权限，无法扫描蓝牙设备", Toast.LENGTH_SHORT).show();
                    }
                    
                });

    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:
                // An unsupported device gets a long toast. When Bluetooth is off, the request to
                // turn it on is made with this activity as the BleOpenListener. Only when
                // Bluetooth is already on does the permission check and search start.
                if (bluetoothManager.isBluetoothSupported()) {
                    if (!bluetoothManager.isBluetoothOpened()) {
                        openBluetoothWithPermission(bluetoothManager, this);
                    } else {
                        checkPermissionAndScan();
                    }
                } else {
                    Toast.makeText(BloodSugarActivity.this, "当前设备不支持蓝牙", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //关闭蓝牙活动
    public void onEventMainThread(CloseBleActivityEvent event){
        // Runs on the main thread, per the onEventMainThread naming used by this EventBus. Any
        // message other than "finish" is ignored.
        if("finish".equals(event.getMsg())){
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground. The popup is null until first
        // shown, hence the check.
        bluetoothManager.stopSearch();
        if(searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.logDebug(tag,"hasFocus==="+hasFocus);
    }

    @Override
    public void onBleOpen() {//蓝牙检测开启之后。。。
    }
    
}
