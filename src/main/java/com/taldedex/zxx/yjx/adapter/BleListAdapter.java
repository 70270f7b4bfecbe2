/*
 * Lists Bluetooth search results for one meter type and opens the measurement screen for the
 * tapped device. Rows are bound from dataList. snCodeByMac supplies SN codes by MAC address, used
 * to suffix device names. A JSON map of previously used devices, saved in app preferences for each
 * type, marks rows and supplies the SN code passed on a tap. mType chooses both which saved map is
 * read and which activity is launched, so it must be fixed at construction and match one of the
 * two type strings for taps to do anything.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.yjx.activity.SocketPressureActivity;
import com.taldedex.zxx.yjx.activity.SocketSugarActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.search.SearchResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BleListAdapter extends RecyclerView.Adapter<BleListAdapter.MyViewHolder>{

    private Context mContext;

    /**
     * Holds rows in search order. addData appends, while setDataList swaps in the caller's list
     * object itself, so later changes to that list show after the next notify.
     */
    private List<SearchResult> dataList = new ArrayList<>();

    /**
     * Maps a device MAC address to its SN code. It is read when binding to suffix names and on a
     * tap as a fallback code.
     */
    private HashMap<String, String> snCodeByMac = new HashMap<>();

    private LayoutInflater layoutInflater;

    /**
     * Compared against "BGM" and "BPM". Any other value leaves rows unmarked, and a tap then shows
     * the toast instead of opening a screen.
     */
    private String mType;

    public BleListAdapter(Context context, String type) {
        this.mContext = context;
        this.mType = type;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Each call re-notifies the whole list, so n results added one by one rebind the visible rows
     * n times. Duplicate results are not filtered here.
     */
    public void addData(SearchResult device) {
        dataList.add(device);
        notifyDataSetChanged();
    }

    public List<SearchResult> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<SearchResult> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * A null map is tolerated when binding, but a tap would then throw at snCodeByMac.containsKey.
     */
    public void setMap(HashMap<String, String> map){
        this.snCodeByMac = map;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SearchResult item = dataList.get(position);

        // 设备Address
        String address = item.getAddress();
        String name = item.getName();

        // Set before any suffix is applied, so a recycled holder never keeps the suffixed name of
        // a previous device.
        holder.name.setText(name);
        if (!TextUtils.isEmpty(address)) {
            holder.address.setText(address);
            // Cleared before the saved-device check, so a recycled row loses a marker that
            // belonged to another address.
            holder.macDesTv.setText("");
            if (snCodeByMac != null && snCodeByMac.containsKey(address)) {
                String snCode = snCodeByMac.get(address);
                // For example, snCode "AB123456" gives substring(4, 8) = "3456", and name "Meter"
                // shows as "Meter(3456)". Codes shorter than 4 characters leave the plain name.
                if (!TextUtils.isEmpty(snCode) && snCode.length() >= 4) {
                    snCode = snCode.substring(snCode.length() - 4, snCode.length());
                    holder.name.setText(name + "(" + snCode + ")");        //获取最后4位
                }
            }

            if ("BGM".equals(mType)) {
                //本地是否有值
                String macJson = ZxxApplication.getInstance().getSpUtil().getBleSugarMac();
                Gson gsonTemp = new Gson();
                Type typeTemp = new TypeToken<HashMap<String, String>>() {
                }.getType();
                if(!TextUtils.isEmpty(macJson)){
                    HashMap<String, String> map = gsonTemp.fromJson(macJson, typeTemp);
                    if(map.containsKey(address)){
                        holder.macDesTv.setText("上次使用");
                    }
                }
            }else if ("BPM".equals(mType)) {
                String macJson = ZxxApplication.getInstance().getSpUtil().getBleBloodMac();
                Gson gsonTemp = new Gson();
                Type typeTemp = new TypeToken<HashMap<String, String>>() {
                }.getType();
                if(!TextUtils.isEmpty(macJson)){
                    HashMap<String, String> map = gsonTemp.fromJson(macJson, typeTemp);
                    if(map.containsKey(address)){
                        holder.macDesTv.setText("上次使用");
                    }
                }
            }
        }

        // A fresh listener is set on every bind and captures this row's item, so a tap acts on the
        // device currently shown.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty when nothing is saved for the MAC, when the JSON fails to parse, or
                // when both the saved and cached codes are empty. The activity is launched with it
                // anyway.
                String realCode = "";
                final SearchResult result = item;
                final String mac = result.getAddress();
                //连接之前查看以此是否已经连接过，有拿sncode
                try {
                    // Left empty for an unknown type, which skips parsing altogether.
                    String macJson = "";
                    if ("BGM".equals(mType)){
                        macJson = ZxxApplication.getInstance().getSpUtil().getBleSugarMac();
                    } else if ("BPM".equals(mType)) {
                        macJson = ZxxApplication.getInstance().getSpUtil().getBleBloodMac();
                    }
                    Gson gsonTemp = new Gson();
                    Type typeTemp = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    if (!TextUtils.isEmpty(macJson)) {
                        HashMap<String, String> map = gsonTemp.fromJson(macJson, typeTemp);
                        // The snCodeByMac cache is consulted only when the saved entry exists but its
                        // code is empty, not when the address is missing.
                        if (map.containsKey(mac)) {
                            String sn = map.get(mac);
                            if (!TextUtils.isEmpty(sn)) {
                                realCode = sn;
                            } else {
                                if (snCodeByMac.containsKey(mac)) {   //暂时存储的设备信息
                                    String sn1 = snCodeByMac.get(mac);
                                    if (!TextUtils.isEmpty(sn1)) {
                                        realCode = sn1;
                                    }
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // intent stays null only when mType matched neither type, which is what triggers
                // the toast.
                Intent intent = null;
                if ("BGM".equals(mType)) {
                    intent = new Intent(mContext, SocketSugarActivity.class);
                    intent.putExtra("device", result);
                    intent.putExtra("snCode", realCode);
                    mContext.startActivity(intent);
                } else if ("BPM".equals(mType)) {
                    intent = new Intent(mContext, SocketPressureActivity.class);
                    intent.putExtra("device", result);
                    intent.putExtra("snCode", realCode);
                    mContext.startActivity(intent);
                }
                if (intent == null){
                    Toast.makeText(mContext, "识别仪器型号失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.adapter_ble_list, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView address;
        private LinearLayout itemLayout;
        private TextView macDesTv;

        MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ble_name_tv);
            address = (TextView) itemView.findViewById(R.id.ble_address_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ble_item_layout);
            macDesTv = (TextView) itemView.findViewById(R.id.ble_last_mac_des_tv);
        }
    }
}
