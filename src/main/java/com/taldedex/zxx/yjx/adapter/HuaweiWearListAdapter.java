/*
 * Shows Bluetooth scan results (SearchResult) as rows of name and address, and opens
 * SocketPressureActivity for the tapped device. Results arrive one at a time through addData or
 * all at once through setDataList, and setMap supplies a lookup from address to serial code; each
 * of these calls notifyDataSetChanged so the rows are rebound. When the lookup holds a serial of
 * four or more characters for a row's address, its last four characters are appended to the
 * displayed name.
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

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.SocketPressureActivity;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuaweiWearListAdapter extends RecyclerView.Adapter<HuaweiWearListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;

    private List<SearchResult> dataList = new ArrayList<>();

    /**
     * Keyed by the address returned by SearchResult.getAddress; onBindViewHolder appends the last
     * four characters of the value to the device name.
     */
    private HashMap<String, String> snCodeByMac = new HashMap<>();

    public HuaweiWearListAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the end and redraws the whole list, so a result added twice shows as two rows.
     */
    public void addData(SearchResult data) {
        this.dataList.add(data);
        notifyDataSetChanged();
    }

    public List<SearchResult> getData() {
        return this.dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_ble_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final SearchResult item = dataList.get(position);
        final String address = item.getAddress();
        String name = item.getName();

        // Set unconditionally first so a recycled holder drops any suffix left from the row it
        // showed before.
        holder.name.setText(name);


        if (!TextUtils.isEmpty(address)) {
            holder.address.setText(address);

            holder.macDesTv.setText("");

            if (null != snCodeByMac) {
                if (snCodeByMac.containsKey(address)) {
                    String snCode = snCodeByMac.get(address);
                    if (!TextUtils.isEmpty(snCode) && snCode.length() >= 4) {
                        // For example, a name "Band" with serial "AB123456" is shown as
                        // "Band(3456)"; a serial of three characters or fewer leaves the plain
                        // name.
                        String last4Str = snCode.substring(snCode.length() - 4, snCode.length());
                        holder.name.setText(name + "(" + last4Str + ")");
                    }
                }
            }

        }

        // The listener captures the item bound now rather than the position, and sends it as the
        // "device" extra along with an empty "snCode" extra.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getAddress();
                Intent i = new Intent(mContext, SocketPressureActivity.class);
                i.putExtra("device", item);
                i.putExtra("snCode", "");
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView address;
        private TextView macDesTv;
        private LinearLayout itemLayout;

        MyViewHolder(View v) {
            super(v);
            this.name = (TextView) v.findViewById(R.id.ble_name_tv);
            this.address = (TextView) v.findViewById(R.id.ble_address_tv);
            this.itemLayout = (LinearLayout) v.findViewById(R.id.ble_item_layout);
            this.macDesTv = (TextView) v.findViewById(R.id.ble_last_mac_des_tv);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it, including changes made through
     * getData, show once the adapter is notified again.
     */
    public void setDataList(List<SearchResult> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setMap( HashMap<String, String> map){
        this.snCodeByMac=map;
        notifyDataSetChanged();
    }
}
