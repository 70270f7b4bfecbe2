/*
 * Binds a list of HomeMemberHistoryItemBean entries to two-line rows that show each entry's
 * disease title and remark. setDataList replaces the whole list and refreshes the view. getView
 * inflates a row once, caches its two TextViews in a ViewHolder stored as the view's tag, and
 * reuses them when the list recycles the row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.HomeMemberHistoryItemBean;

import java.util.ArrayList;
import java.util.List;

/*****
 * 家庭成员健康档案弹出框健康历史列表
 */
public class HomeMemberItemListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeMemberHistoryItemBean> mList = new ArrayList<>();

    private String TAG = "HomeMemberItemListViewAdapter===";
    private final LayoutInflater inflater;

    public HomeMemberItemListViewAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // setDataList stores whatever it is given, so this check keeps a null list from failing;
        // the count is then 0 and no row is ever requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // parameters, while the list itself does the adding.
            convertView = inflater.inflate(R.layout.item_home_member_history_listview, parent, false);
            holder = new ViewHolder();
            holder.name= convertView.findViewById(R.id.item_home_member_history_name);
            holder.remark= convertView.findViewById(R.id.item_home_member_history_remark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMemberHistoryItemBean item = mList.get(position);
        if (item != null) {
            holder.name.setText(item.getDiseaseTitle());
            holder.remark.setText(item.getRemark());
        }
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView remark;
    }


    /**
     * Holds the caller's list by reference instead of copying it, then notifies so the list asks
     * for the count again and rebinds the visible rows.
     */
    public void setDataList(List<HomeMemberHistoryItemBean> tempList) {
        mList = tempList;
        notifyDataSetChanged();
    }

}
