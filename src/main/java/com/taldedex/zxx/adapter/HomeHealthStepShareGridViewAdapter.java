/*
 * Feeds a grid of images, one cell per SelectShareImageBean. A bean whose type is "ADD" shows a
 * fixed add-photo background with no image. Any other bean shows its own drawable with the
 * background cleared. Cells are recycled through a ViewHolder kept in the view's tag, and
 * setDataList swaps in a new list and redraws.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.SelectShareImageBean;

import java.util.ArrayList;
import java.util.List;

public class HomeHealthStepShareGridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Public and replaced wholesale by setDataList. getCount and getView read whatever list this
     * currently refers to.
     */
    public List<SelectShareImageBean> list = new ArrayList<>();
    private LayoutInflater inflater;

    public HomeHealthStepShareGridViewAdapter(Context ctx) {
        mContext = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself as the item, not the bean at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public List<SelectShareImageBean> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.home_health_step_share_grid_item, parent,false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.step_share_item_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectShareImageBean bean = list.get(position);
        if (bean != null) {
            if ("ADD".equals(bean.getType())){
                // Both the image and the background are reset in each branch because a recycled
                // cell may have shown the other kind. For example, a cell that showed a photo and
                // is reused for ADD would otherwise keep the photo drawn over the add icon.
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.add_photo_icon2);
            }else {
                holder.image.setBackgroundResource(0);
                holder.image.setImageDrawable(bean.getDrawable());
            }
        }
       return convertView;
    }

    public void setDataList(List<SelectShareImageBean> dataList) {
        this.list = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image;
    }
}
