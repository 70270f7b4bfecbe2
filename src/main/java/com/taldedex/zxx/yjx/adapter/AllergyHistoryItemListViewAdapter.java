/*
 * Shows allergy-history entries in a ListView, one row per AllergyHistoryMemberItemBean with its
 * title and remark. setDataList swaps in a new list and asks the view to redraw. getView inflates
 * a row only when no recycled view is offered, and caches the row's two TextViews in a ViewHolder
 * stored as the view's tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.AllergyHistoryMemberItemBean;

import java.util.ArrayList;
import java.util.List;

public class AllergyHistoryItemListViewAdapter extends BaseAdapter {
    private String TAG = "AllergyHistoryItemListViewAdapter===";
    private Context mContext;
    private final LayoutInflater inflater;
    private List<AllergyHistoryMemberItemBean> mList = new ArrayList<>();

    public AllergyHistoryItemListViewAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // setDataList accepts null, and a null list shows as zero rows instead of failing.
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in the tag, so findViewById runs once per
        // inflated row, not once per bind.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_home_member_history_listview, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_home_member_history_name);
            holder.remark = (TextView) convertView.findViewById(R.id.item_home_member_history_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AllergyHistoryMemberItemBean bean = this.mList.get(position);
        // A null entry skips binding, and the row keeps whatever text it already had.
        if (bean != null) {
            holder.name.setText(bean.getAllergyTitle());
            holder.remark.setText(bean.getRemark());
        }
        return convertView;
    }

    public void setDataList(List<AllergyHistoryMemberItemBean> list) {
        // The list is stored as given, not copied, so later changes by the caller show up at the
        // next redraw.
        this.mList = list;
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView name;
        TextView remark;
    }



}
