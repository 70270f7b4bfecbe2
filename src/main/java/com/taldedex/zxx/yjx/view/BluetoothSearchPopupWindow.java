/*
 * Scans for Bluetooth LE devices, keeps only those whose name matches the requested type, and
 * lists them in a RecyclerView. For each newly listed device it asks the server for a serial code
 * by MAC and hands the adapter a MAC-to-code map. The first scan starts inside the constructor.
 * The re-search button starts a scan again, and both the cancel button and any dismiss stop it. A
 * frame animation spins while a scan runs; it gives way to a description once the first device
 * appears, or to an empty icon if a scan ends with nothing found. The host activity is dimmed
 * while the popup is up.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.bluetooth.callback.BleOpenListener;
import com.taldedex.zxx.bluetooth.callback.BleScanCallback;
import com.taldedex.zxx.ble.util.BleManager;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.yjx.adapter.BleListAdapter;
import com.taldedex.zxx.yjx.entity.SNMacBean;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothSearchPopupWindow extends PopupWindow {

    /**
     * This tag is used only when logging server responses for the MAC lookup.
     */
    private String TAG = "BluetoothSearchPopupWindow==";
    private Context mContext;
    private View mMenuView;
    private BleListAdapter mAdapter;
    private RecyclerView mRv;
    private AnimationDrawable animation;

    private ImageView loadingImg;
    private TextView bleTopDesTv;

    /**
     * "BGM" or "BPM" chooses both the title and the device-name filter. Any other value keeps the
     * layout's title and lists every device found.
     */
    private String mType;//BGM或BPM
    private BleManager mBleManager;
    /**
     * Maps a MAC address to a serial code. It grows across scans and is never cleared here, and
     * after each successful lookup the whole map is passed to the adapter again.
     */
    private HashMap<String, String> cacheMap = new HashMap<>();



    /**
     * The context must be an Activity for dimming and a BaseActivity for the re-search path, which
     * asks it to open Bluetooth.
     */
    public BluetoothSearchPopupWindow(Context context, BleManager bleManager, String type) {
        super(context);

        this.mContext = context;
        this.mType = type;
        mBleManager = bleManager;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bluetooth_search_popu_layout, null);
        mRv = (RecyclerView) mMenuView.findViewById(R.id.ble_search_recycler_view);

        TextView titleTv = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_title_tv);
        TextView mCancelBtn = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_select_cancel);
        TextView reSearchTv = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_select_research);
        bleTopDesTv = (TextView) mMenuView.findViewById(R.id.ble_select_des_tv);


        //加载动画的处理

        loadingImg = (ImageView) mMenuView.findViewById(R.id.ble_loading_img);
        loadingImg.setBackgroundResource(R.drawable.ble_loading_animation);
        // This field holds the current spinner drawable and is replaced whenever a scan start sets
        // the background again.
        animation = (AnimationDrawable) loadingImg.getBackground();


        // The title is set only for the two known types.
        if ("BGM".equals(mType)) {
            titleTv.setText("爱奥乐蓝牙血糖仪");
        } else if ("BPM".equals(mType)) {
            titleTv.setText("爱奥乐蓝牙血压计");
        }

        reSearchTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any running spinner is stopped first; onScanStarted restarts it once the new
                // scan actually begins.
                if (animation.isRunning()) {
                    animation.stop();
                }
                Log.e("BleSearch", "reSearchTv--animation.isRunning()" + animation.isRunning());

                // Unsupported hardware only shows a toast. If Bluetooth is off, scanning waits for
                // the onBleOpen callback after the activity handles the open request, and if it is
                // already on, scanning starts right away.
                if (mBleManager.isBluetoothSupported()) {
                    //蓝牙未打开，弹出打开蓝牙的对话框
                    if (!mBleManager.isBluetoothOpened()) {
                        ((BaseActivity) context).openBluetoothWithPermission(mBleManager, new BleOpenListener() {
                            @Override
                            public void onBleOpen() {
                                bleScan();
                            }
                        });
                    } else {
                        //开始扫描
                        bleScan();
                    }

                } else {
                    Toast.makeText(mContext, "当前设备不支持", Toast.LENGTH_LONG).show();
                }


            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The scan is stopped before dismissing. The dismiss listener stops it again,
                // since it also runs when the popup is closed in other ways.
                mBleManager.stopSearch();
                dismiss();

            }
        });
        // initView creates the adapter before calling bleScan, because every scan callback uses
        // mAdapter. This also means scanning begins before the popup is shown.
        initView();
        // The window is dimmed at construction, and only the dismiss listener restores it.
        this.setBackgroundAlpha(0.7f);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);


        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                // Stops the search and the spinner and restores host window opacity.
                mBleManager.stopSearch();
                if (animation.isRunning()) {
                    animation.stop();
                }
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 蓝牙搜索
     */
    private void bleScan() {
        // All four callbacks update the same spinner, description and icon views. Their order
        // across repeated scans follows the BleManager callbacks.
        mBleManager.startSearch(new BleScanCallback() {
            @Override
            public void onScanStarted() {
                Log.e("BleSearch", "---onScanStarted-------");
                // Each new scan empties the visible list but leaves cacheMap untouched, so serial
                // codes from earlier scans stay known.
                mAdapter.setDataList(new ArrayList<SearchResult>());
                if (animation.isRunning()) {
                    animation.stop();
                }
                bleTopDesTv.setVisibility(View.INVISIBLE);
                loadingImg.setVisibility(View.VISIBLE);
                // The background is set again because a previous scan end may have swapped it for
                // the empty icon, which is not an AnimationDrawable. Fetching the drawable again
                // gives a runnable spinner.
                loadingImg.setBackgroundResource(R.drawable.ble_loading_animation);
                animation = (AnimationDrawable) loadingImg.getBackground();
                animation.start();

            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                //根据档案类型筛选对应的设备
                Log.e("all数据", "device--name==" + result.getName() + "addres===" + result.getAddress());

                // Filtering is by substring of the advertised name, so "Bioland-BGM" anywhere in
                // the name passes for BGM.
                if ("BGM".equals(mType)) {
                    // A device with a null name is skipped for BGM or BPM types.
                    if (result.getName() == null || !result.getName().contains("Bioland-BGM")) {
                        return;
                    }
                } else if ("BPM".equals(mType)) {
                    if (result.getName() == null || !result.getName().contains("Bioland-BPM")) {
                        return;
                    }
                }


                // 刷新列表
                if (!mAdapter.getData().contains(result)) {

                    Log.e("BleSearch", "device--name==" + result.getName() + "addres===" + result.getAddress());
                    mAdapter.addData(result);
                    // One server lookup is sent per newly listed device, and its answer arrives
                    // asynchronously through getData.
                    getData(result.getAddress());
                    // Only the first accepted device finds the spinner running, so only that
                    // device swaps the spinner for the description.
                    if (animation.isRunning()) { // 返回true代表动画正在进行
                        animation.stop();
                        bleTopDesTv.setVisibility(View.VISIBLE);
                        loadingImg.setVisibility(View.GONE);
                    }
                }

                Log.e("BleSearch", "onScanning");
            }

            @Override
            public void onScanCanceled() {
                Log.e("BleSearch", "---onScanCanceled-------");
                if (animation.isRunning()) { // 返回true代表动画正在进行
                    animation.stop();
                }

                // If nothing was found, the spinner view stays visible but shows the empty icon.
                // Otherwise the list is shown with its description.
                if (mAdapter.getData().size() == 0) {
                    bleTopDesTv.setVisibility(View.INVISIBLE);
                    loadingImg.setBackgroundResource(R.drawable.ble_search_empty_icon);
                } else {
                    bleTopDesTv.setVisibility(View.VISIBLE);
                    loadingImg.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScanStop() {
                Log.e("BleSearch", "---onScanStop-------");
                if (animation.isRunning()) { // 返回true代表动画正在进行
                    animation.stop();
                }


                // The outcome is the same as for a cancelled scan: an empty icon when the list is
                // empty, and the description otherwise.
                if (mAdapter.getData().size() == 0) {
                    bleTopDesTv.setVisibility(View.INVISIBLE);
                    loadingImg.setBackgroundResource(R.drawable.ble_search_empty_icon);
                } else {
                    bleTopDesTv.setVisibility(View.VISIBLE);
                    loadingImg.setVisibility(View.GONE);
                }


                Log.e("BleSearch", "onScanFinished");
            }
        });

    }

    /**
     * The lookup succeeds only when status is the string "200" and a data object parses into an
     * SNMacBean. The map key is the MAC from the response body, not the argument. Any other
     * status, missing data or null bean leaves the map unchanged.
     */
    private void getData(String mac) {

        ApiRequests.getDeviceByMac(mac, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                try {
                    // The response is parsed again from its text and read with opt accessors, so a
                    // missing status gives an empty string instead of an exception.
                    JSONObject resultJson = new JSONObject(response.toString());
                    String status = resultJson.optString("status");
                    if (status.equals("200")) {

                        JSONObject data = resultJson.optJSONObject("data");
                        if (data != null) {
                            SNMacBean snMacBean = JsonUtil.fromJson(data.toString(), SNMacBean.class);
                            if (snMacBean != null) {
                                String mac = snMacBean.getMac();
                                String snCode = snMacBean.getSnCode();
                                // Storing a MAC again overwrites its earlier code.
                                cacheMap.put(mac, snCode);
                                mAdapter.setMap(cacheMap);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // A network or server error adds nothing to the map, so that device is listed without
            // a serial code.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    private void initView() {

        // The default LinearLayoutManager is vertical, and the divider uses the same orientation
        // so that rows are separated.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        // 添加分割线
        mRv.addItemDecoration(new DividerItemDecoration(mContext, layoutManager.getOrientation()));
        // 初始化自定义的适配器
        mAdapter = new BleListAdapter(mContext, mType);
        // 为mRv设置适配器
        mRv.setAdapter(mAdapter);

        //开始扫描设备
        bleScan();

    }


    /**
     * Sets the alpha of the activity window; 0.7f dims it and 1f restores it. The context must be
     * an Activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
