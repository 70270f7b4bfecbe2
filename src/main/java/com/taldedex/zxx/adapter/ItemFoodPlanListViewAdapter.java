/*
 * Lists the foods of a plan in an AdapterView, one row per HealthFoodItemBean. Each row shows a
 * round cover image, a title, a weight and an energy value. getView recycles rows through a
 * ViewHolder stored in each view's tag, and setDataList swaps in a new list and redraws.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthFoodItemBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ItemFoodPlanListViewAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Starts empty so getCount is 0 until setDataList replaces it with the caller's list.
     */
    private List<HealthFoodItemBean> mList = new ArrayList<>();
    private String TAG = "HealthFoodListViewAdapter===";

    private final LayoutInflater inflater;

    public ItemFoodPlanListViewAdapter(Context ctx) {
        mContext = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return mList.size();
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
        // Inflation and the four view lookups happen only for a new row; a recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_food_plan_listview, parent,false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_health_food_listview_name_tv);
            holder.count = (TextView) convertView.findViewById(R.id.item_health_food_listview_count_tv);
            holder.cal = (TextView) convertView.findViewById(R.id.item_health_food_listview_cal_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.item_health_food_listview_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HealthFoodItemBean bean = mList.get(position);
        if (bean != null) {
            // The cover is loaded with the application instance as context rather than mContext.
            ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(),bean.getCoverUrl(),holder.img);
            holder.name.setText(bean.getTitle());
            // Units are appended as plain text after the value. A content of 150 shows "150g", and
            // an energy of 200 shows "200千卡", meaning kilocalories.
            holder.count.setText(bean.getContent()+"g");
            holder.cal.setText(bean.getEnergy()+"千卡");
        }
        return convertView;
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setDataList(List<HealthFoodItemBean> plans){
        this.mList = plans;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView name;

        TextView count;

        TextView cal;

        ImageView img;
    }
}
