/*
 * Lists the foods of one meal category inside a row of MySelfFoodRecordAdapter, showing each
 * food's round picture, title, energy and content. setList stores the foods together with the
 * meal's type code. Tapping a row calls showRulerForFood on the hosting MySelfFoodRecordActivity
 * with that food and code.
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
import com.taldedex.zxx.activity.MySelfFoodRecordActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.List;

/**
 * @Description: 自主添加饮食接口
 */
public class MySelfFoodRecordItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<DietitianFoodBean> list;
    /**
     * Assigned only by setList, so it stays null until the first setList and then matches the meal
     * whose foods are bound.
     */
    private String typeCode;

    public MySelfFoodRecordItemAdapter(Context context) {
        this.mContext = context;
        this.typeCode = typeCode;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        else return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.add_self_food_record_layout_detail_item, parent, false);
            holder.text_weight = (TextView) convertView.findViewById(R.id.text_weight);
            holder.text_type = (TextView) convertView.findViewById(R.id.text_type);
            holder.text_cal = (TextView) convertView.findViewById(R.id.text_cal);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final DietitianFoodBean foodDeatil = list.get(position);
        // Energy goes into text_weight with 千卡 and content into text_cal with a g suffix; for
        // example, 120 and 50 show as 120千卡 and 50g.
        holder.text_weight.setText(foodDeatil.getEnergy() + "千卡");
        holder.text_type.setText(foodDeatil.getTitle());
        holder.text_cal.setText(foodDeatil.getContent()+"g");
        ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), foodDeatil.getCoverUrl(), holder.image);
        // The cast requires the adapter's context to be a MySelfFoodRecordActivity. The captured
        // final bean makes the tap refer to the food bound here, until a later bind replaces the
        // listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MySelfFoodRecordActivity)mContext).showRulerForFood(foodDeatil,typeCode);
            }
        });
        return convertView;
    }

    /**
     * The parent reuses this adapter across categories, so the list and the type code are replaced
     * together in one call.
     */
    public void setList(List<DietitianFoodBean> list, String typeCode) {
        this.list = list;
        this.typeCode = typeCode;
        notifyDataSetChanged();
    }

    public class Holder {
        TextView text_weight;
        TextView text_type;
        TextView text_cal;
        private ImageView image;
    }

}
