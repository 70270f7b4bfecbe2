/*
 * Fills a list of map places from a PoiItem list. Each row shows the place's title and snippet
 * text. A row's check mark shows only when its position equals selectedPosition. A left marker
 * shows on every row or on none, by one flag. The setters change state without redrawing, so the
 * caller calls notifyDataSetChanged afterwards.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.taldedex.zxx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found on the map or by keyword: each row shows the place's name and address; the
 * selected row is marked, and with the left flag on, every row has a place marker at its left.
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiItem> data = new ArrayList<>();
    /**
     * -1 matches no row, since positions start at 0, so no row is marked until a position is set.
     * For example, with 2 set, only the third row shows its mark.
     */
    private int selectedPosition = -1;
    private boolean showLeftFlag;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PoiItem> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.data = data == null ? new ArrayList<PoiItem>() : data;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setShowLeftFlag(boolean showLeftFlag) {
        this.showLeftFlag = showLeftFlag;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused. Every view it holds is set again below, so no earlier
            // row's text or marks carry over.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_layout, parent, false);
        }
        PoiItem item = data.get(position);
        ((TextView) convertView.findViewById(R.id.search_result_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.search_result_address)).setText(item.getSnippet());
        ImageView leftFlag = (ImageView) convertView.findViewById(R.id.search_result_left_flag);
        // GONE removes the marker and its space, so the text moves left when the flag is off.
        leftFlag.setVisibility(showLeftFlag ? View.VISIBLE : View.GONE);
        ImageView selected = (ImageView) convertView.findViewById(R.id.search_result_selected);
        // INVISIBLE keeps the mark's space, so rows keep the same width whether or not they are
        // selected.
        selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
