/*
 * Lists saved search strings in an AdapterView, one row per SearchItemBean, each with a delete
 * area. setDataList replaces the list and redraws. getView recycles row views through a ViewHolder
 * kept in the view's tag. A tap on a row's delete area goes to the ClickHisDelListen set with
 * setHisDelListen, along with that row's bean.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.drag.model.SearchItemBean;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Starts empty so getCount returns 0 before any data is set. setDataList swaps in the caller's
     * list itself, not a copy.
     */
    private ArrayList<SearchItemBean> mList = new ArrayList<>();
    public ClickHisDelListen clickHisDelListener;

    public HistoryAdapter(Context ctx) {
        mContext = ctx;
    }

    public int getCount() {
        return mList.size();
    }

    public ArrayList<SearchItemBean> getData() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in its tag is reused, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_history, null);
            holder = new ViewHolder();
            holder.history_item_tv = (TextView) convertView.findViewById(R.id.history_item_tv);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.item_history_right_clear_img_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchItemBean bean = mList.get(position);
        if(bean != null) {
            holder.history_item_tv.setText(bean.getSearchStr());
        }
        // Set again on every bind so a recycled row reports the bean now at its position, not the
        // one it first showed.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHisDelListener.onDelClick(bean);
            }
        });
        return convertView;
    }

    public void setDataList(ArrayList<SearchItemBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setHisDelListen(ClickHisDelListen listen){
        clickHisDelListener = listen;
    }

    class ViewHolder {
        TextView history_item_tv;
        public RelativeLayout deleteLayout;
    }

    public interface ClickHisDelListen {

       void onDelClick(SearchItemBean bean);
    }
}
