/*
 * Lists the meal categories of a self-added food record, each row showing the meal title, its
 * energy in 千卡 and a nested list of its foods. Each inflated row owns one
 * MySelfFoodRecordItemAdapter, which is refilled with that category's foods and type code on every
 * bind. setList turns null into an empty list, and an empty list is drawn as a single placeholder
 * row rather than nothing.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.MySelfFoodRecordListCategoryBean;
import com.taldedex.zxx.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 自主添加饮食接口
 */
public class MySelfFoodRecordAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    private List<MySelfFoodRecordListCategoryBean> list;

    public MySelfFoodRecordAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Before any setList the count is 0. After it, an empty list still yields 1 so the
        // placeholder appears: 0 categories give 1 row, 3 categories give 3 rows.
        if (list == null) return 0;
        else
        {
            if (list.size() ==0) return 1;
            else
                return list.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.add_self_food_record_layout_item, parent, false);
            holder.text_cal = (TextView) convertView.findViewById(R.id.text_cal);
            holder.text_type = (TextView) convertView.findViewById(R.id.text_type);
            holder.myListview = (MyListView) convertView.findViewById(R.id.myListview);
            holder.lin_nodata = convertView.findViewById(R.id.lin_nodata);
            holder.lin_data = convertView.findViewById(R.id.lin_data);
            // The nested adapter is made once per inflated row and kept in the holder, so a bind
            // only swaps its data.
            holder.mySelfFoodRecordItemAdapter = new MySelfFoodRecordItemAdapter(mContext);
            holder.myListview.setAdapter(holder.mySelfFoodRecordItemAdapter);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The placeholder returns before list.get, because position 0 has no category behind it
        // when the list is empty.
        if (list.size() == 0)
        {
            holder.lin_nodata.setVisibility(View.VISIBLE);
            holder.lin_data.setVisibility(View.GONE);
            // A listener with an empty body still makes the placeholder clickable, so the
            // placeholder takes the taps itself.
            holder.lin_nodata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return convertView;

        }
        else
        {
            holder.lin_nodata.setVisibility(View.GONE);
            holder.lin_data.setVisibility(View.VISIBLE);
        }
         MySelfFoodRecordListCategoryBean bean = list.get(position);
         // Passing the type code with the foods lets each food's tap report which meal it belongs
         // to.
         holder.mySelfFoodRecordItemAdapter.setList(bean.getRecipesVos(), bean.getTypeCode());

        holder.text_type.setText(bean.getTypeTitle());
        holder.text_cal.setText(bean.getMealEnergy() + "千卡");


        return convertView;
    }

    public void setList(List<MySelfFoodRecordListCategoryBean> list) {
        this.list = list;
        if (list == null) {
            this.list = new ArrayList<MySelfFoodRecordListCategoryBean>();
        }
        notifyDataSetChanged();
    }

    public class Holder {
        MyListView myListview;
        TextView text_type;
        TextView text_cal;
        private MySelfFoodRecordItemAdapter mySelfFoodRecordItemAdapter;
        private View lin_data;
        private View lin_nodata;
    }

}
