/*
 * Shows a popup that scans for nearby Bluetooth devices through the given BleManager and lists
 * each newly found device in a RecyclerView. For each new device it asks the server for a serial
 * code by MAC address and passes the accumulated MAC-to-code map to the adapter. The constructor
 * wires the buttons, and initView sets up the list and starts the first scan. The scan callbacks
 * share the loading AnimationDrawable, the hint text and the loading image. Creating the popup
 * dims the host Activity's window to 0.7 alpha, and dismissing it stops the search, stops the
 * animation and restores 1.0.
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
import com.taldedex.zxx.yjx.adapter.HuaweiWearListAdapter;
import com.taldedex.zxx.yjx.entity.SNMacBean;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiWearSearchPopupWindow extends PopupWindow {
    /**
     * Used only when logging the server response in getData.
     */
    private String TAG = "BluetoothSearchPopupWindow==";
    private View mMenuView;
    private RecyclerView mRv;
    private Context mContext;
    private BleManager mBleManager;
    private HuaweiWearListAdapter mAdapter;
    /**
     * Maps a MAC address to its serial code and is never cleared, so codes from earlier scans
     * survive a re-search; a repeated MAC overwrites its earlier code, and the whole map is handed
     * to the adapter after each response.
     */
    private HashMap<String, String> cacheMap = new HashMap<>();
    private TextView bleTopDesTv;
    private ImageView loadingImg;
    private AnimationDrawable animation;

    /**
     * The context must be an Activity because setBackgroundAlpha casts it, and a BaseActivity when
     * re-search is tapped with Bluetooth off; the first scan starts here through initView, before
     * the popup is shown.
     */
    public HuaweiWearSearchPopupWindow(Context context, BleManager bleManager) {
        super(context);
        this.mContext = context;
        this.mBleManager = bleManager;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.bluetooth_search_popu_layout, null);
        mRv = (RecyclerView) mMenuView.findViewById(R.id.ble_search_recycler_view);
        TextView titleTv = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_title_tv);
        TextView cancelTv = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_select_cancel);
        TextView reSearchTv = (TextView) mMenuView.findViewById(R.id.bluetooth_pop_select_research);
        bleTopDesTv = (TextView) mMenuView.findViewById(R.id.ble_select_des_tv);
        loadingImg = (ImageView) mMenuView.findViewById(R.id.ble_loading_img);

        loadingImg.setBackgroundResource(R.drawable.ble_loading_animation);
        // The AnimationDrawable only exists once the background resource is set, and this field is
        // replaced in onScanStarted whenever the background is reset.
        animation = (AnimationDrawable) loadingImg.getBackground();

        titleTv.setText("华为手机");

        //重新搜索
        reSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the old animation so that onScanStarted can restart it from a fresh
                // drawable.
                if (animation.isRunning()) {
                    animation.stop();
                }
                Log.e("zdw", "reSearchTv" + "--animation.isRunning()" + animation.isRunning());

                // If Bluetooth is unsupported, only a toast is shown; if it is off, scanning waits
                // for the BaseActivity open callback; if it is on, scanning starts at once.
                if (mBleManager.isBluetoothSupported()) {
                    if (!mBleManager.isBluetoothOpened()) {
                        ((BaseActivity) context).openBluetoothWithPermission(mBleManager, new BleOpenListener() {
                            @Override
                            public void onBleOpen() {
                                bleScan();
                            }
                        });
                    } else {
                        //蓝牙已经打开
                        bleScan();
                    }
                } else {
                    Toast.makeText(mContext, "当前设备不支持", Toast.LENGTH_LONG).show();
                }
            }
        });

        //关闭弹窗
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出界面的时候停止搜索
                mBleManager.stopSearch();
                // Dismissing also runs the dismiss listener, so stopSearch is called a second time
                // on this path.
                dismiss();

            }
        });

        initView();

        // Dims the host window as soon as the popup is constructed, not when it is shown;
        // onDismiss undoes this.
        setBackgroundAlpha(0.7f);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        // Runs for every way the popup closes, so the scan and animation are stopped even when the
        // cancel button is not used.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mBleManager.stopSearch();
                if (animation.isRunning()) {
                    animation.stop();
                }
                setBackgroundAlpha(1.0f);
            }
        });


    }


    /**
     * The adapter has to exist before bleScan, because the scan callbacks read and fill it; the
     * divider follows the manager's orientation.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        //设置分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, manager.getOrientation());
        mRv.addItemDecoration(decoration);
        mAdapter = new HuaweiWearListAdapter(mContext);
        mRv.setAdapter(mAdapter);

        bleScan();

    }

    /**
     * 搜索周围的蓝牙设备
     */
    private void bleScan() {
        // The expected sequence is started, then devices found, then stop or cancel; each start
        // clears the list but not cacheMap.
        mBleManager.startSearch(new BleScanCallback() {

            @Override
            public void onDeviceFounded(SearchResult device) {
                Log.e("all数据", "device--name==" + device.getName() + "addres===" + device.getAddress());
                // Devices already in the adapter, by its contains check, are ignored, so a
                // repeated result does not trigger another server request.
                if (!mAdapter.getData().contains(device)) {
                    Log.e("zdw", "device--name==" + device.getName() + "addres===" + device.getAddress());
                    mAdapter.addData(device);
                    getData(device.getAddress());
                    // Only the first new device of a scan finds the animation running, so only it
                    // swaps the loading image for the hint; later devices skip this block.
                    if (animation.isRunning()) {
                        animation.stop();
                        bleTopDesTv.setVisibility(View.VISIBLE);
                        loadingImg.setVisibility(View.GONE);
                    }
                }
                Log.e("zdw", "onScanning");
            }

            @Override
            public void onScanCanceled() {
                Log.e("zdw", "---onScanCanceled-------");

                if (animation.isRunning()) {
                    animation.stop();
                }
                // With no devices, the loading image stays visible but shows the empty icon;
                // otherwise the hint is shown and the image is hidden.
                if (mAdapter.getData().size() == 0) {
                    bleTopDesTv.setVisibility(View.INVISIBLE);
                    loadingImg.setBackgroundResource(R.drawable.ble_search_empty_icon);
                } else {
                    bleTopDesTv.setVisibility(View.VISIBLE);
                    loadingImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScanStarted() {
                Log.e("zdw", "---onScanStarted-------");
                //搜索数据之前清空上一次数据
                mAdapter.setDataList(new ArrayList<>());

                if (animation.isRunning()) {
                    animation.stop();
                }
                bleTopDesTv.setVisibility(View.INVISIBLE);
                loadingImg.setVisibility(View.VISIBLE);
                // The background is set again and the drawable fetched again because an earlier
                // stop or cancel may have replaced it with the empty icon.
                loadingImg.setBackgroundResource(R.drawable.ble_loading_animation);
                animation = (AnimationDrawable) loadingImg.getBackground();
                animation.start();

            }

            @Override
            public void onScanStop() {
                Log.e("zdw", "---onScanStop-------");
                if (animation.isRunning()) {
                    animation.stop();
                }
                // Same end-of-scan handling as onScanCanceled.
                if (mAdapter.getData().size() == 0) {
                    bleTopDesTv.setVisibility(View.INVISIBLE);
                    loadingImg.setBackgroundResource(R.drawable.ble_search_empty_icon);
                } else {
                    bleTopDesTv.setVisibility(View.VISIBLE);
                    loadingImg.setVisibility(View.GONE);
                }
                Log.e("zdw", "onScanFinished");
            }
        });
    }

    /**
     * Changes the alpha of the host Activity's whole window, not the popup's own window; a context
     * that is not an Activity throws ClassCastException.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Only a status of "200" with a non-null data object that parses to a bean updates the map;
     * any other response or a failed request leaves it unchanged.
     */
    private void getData(String mac) {
        ApiRequests.getDeviceByMac(mac, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d(TAG, jsonObject.toString());
                try {
                    // The status is read with optString, so a numeric 200 and a string "200" both
                    // compare equal here.
                    JSONObject root = new JSONObject(jsonObject.toString());
                    String code = root.optString("status");
                    if (code.equals("200")) {
                        JSONObject data = root.optJSONObject("data");
                        if (data!=null) {
                            SNMacBean snBean = JsonUtil.fromJson(data.toString(), SNMacBean.class);
                            if (snBean!=null){
                                String mac = snBean.getMac();
                                String snCode = snBean.getSnCode();
                                // The key is the MAC returned in the response, not the requested
                                // mac parameter, which the local variable shadows.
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
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

}
