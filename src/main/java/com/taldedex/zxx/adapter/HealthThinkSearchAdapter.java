package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.drag.model.SearchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for search items. getView inflates and tags the cell but binds no item data to it.
 */
public class HealthThinkSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchItemBean> mList = new ArrayList<>();

    public HealthThinkSearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 返回item的个数
     *
     * @return
     */
    @Override
    public int getCount() {
        // There is no null check here, so setDataList must not be given null.
        return mList.size();
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setDataList(List<SearchItemBean> list) {
        // Keeps the caller's list by reference, so later changes to that list show up on the next
        // redraw.
        this.mList = list;
        notifyDataSetChanged();

    }

    public List<SearchItemBean> getDataList() {
        return mList;
    }

    /**
     * 获得position对应的item的数据对象
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either create a View manually or inflate it from an XML layout file.
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and find the views only when no recycled view is given. Otherwise reuse the
        // holder from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied to the cell.
            convertView = inflater.inflate(R.layout.item_health_think_search_gv, null);
            holder = new ViewHolder();
            holder.health_think_search_gv_ll = (LinearLayout) convertView.findViewById(R.id.health_think_search_gv_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is unused, so every cell looks the same whatever the data.
        return convertView;
    }

    /**
     * 存放控件
     */
    private static class ViewHolder {
        LinearLayout health_think_search_gv_ll;
    }


}
