/*
 * Lists health food recipes. Each row shows a circular cover, a title, a 1-based position number
 * and one sub-row per ingredient with its amount in grams. Rows are recycled through a ViewHolder
 * kept in the view's plain tag, and the ingredient container is rebuilt from the bean on each
 * bind. setDataList replaces the list and redraws.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthFoodItemBean;
import com.taldedex.zxx.entity.HeathFoodMaterialBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthFoodListViewAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setDataList. getCount has no null guard, so the
     * list passed in must not be null.
     */
    private List<HealthFoodItemBean> mList = new ArrayList<>();

    private String TAG = "HealthFoodListViewAdapter===";

    private final LayoutInflater inflater;

    private Context mContext;
    public HealthFoodListViewAdapter(Context ctx) {
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return mList.size();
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

        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_health_food_listview,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_health_food_listview_name);
            viewHolder.pos = (TextView) convertView.findViewById(R.id.item_health_food_listview_pos_tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_health_food_listview_img);
            viewHolder.materialLayout = (LinearLayout) convertView.findViewById(R.id.item_health_food_listview_material_layout) ;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HealthFoodItemBean itemBean = mList.get(position);
        LogUtil.logDebug(TAG,"pos===="+(position+1));
        if(itemBean != null){
             //一些材料
            List<HeathFoodMaterialBean> materialList = itemBean.getFoodVoList();
            // Sub-rows are cleared and rebuilt only when the bean has an ingredient list. With a
            // null list the container is not touched.
            if(materialList != null){
                // Clearing first keeps a recycled row from piling up sub-rows from earlier beans:
                // a row bound to three ingredients and then to two ends with two, not five.
                viewHolder.materialLayout.removeAllViews();
                for(HeathFoodMaterialBean bean:materialList){
                    // Inflated with the container as the parent for layout params but not
                    // attached, which is why the explicit addView below is needed.
                    View layout = LayoutInflater.from(mContext).inflate(R.layout.item_heath_food_custom_layout,viewHolder.materialLayout,false);
                    TextView materialName = (TextView) layout.findViewById(R.id.item_heath_food_custom_name);
                    TextView materialCount = (TextView) layout.findViewById(R.id.item_heath_food_custom_count);
                    materialName.setText(bean.getTitle());
                    // The content is shown with a gram suffix, so a value of 200 appears as 200g.
                    materialCount.setText(bean.getContent()+"g");
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each ingredient
                    // sub-row spans the container.
                    layout.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
                    viewHolder.materialLayout.addView(layout);
                }

            }
            // The cover is loaded as a circular image through the application context.
            ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), itemBean.getCoverUrl(), viewHolder.img);
            viewHolder.name.setText(itemBean.getTitle());
            // The number shown is 1-based, so the first row reads 1.
            viewHolder.pos.setText("" + (position + 1));
        }

        return convertView;
    }

    class ViewHolder{
        TextView name;
        TextView pos;
        ImageView img;
        LinearLayout materialLayout ;
    }

    /**
     * Stores the caller's list by reference and redraws.
     */
    public void setDataList(List<HealthFoodItemBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }


}
