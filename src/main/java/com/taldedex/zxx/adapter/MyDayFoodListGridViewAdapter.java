/*
 * Shows a day's foods as a grid, where an entry whose cover URL is the literal "edit" is drawn as
 * a control cell with add and delete icons instead of a food picture. The host passes the full
 * list, control cell included, to setList, which redraws the grid. getList hands back a copy with
 * those control entries stripped. Taps on the two icons go to the single OnAddDeleteListener
 * registered through setOnAddDeleteListener, which must be set before any icon is tapped.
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
import com.taldedex.zxx.entity.FoodItemBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDayFoodListGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    //数据源
    private List<FoodItemBean> list = new ArrayList<>();
    private String TAG = "DiscussionMemberHeadGridViewAdapter==";


    public MyDayFoodListGridViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell inflates the layout and caches its views in a ViewHolder on the tag. A
        // recycled cell reuses that holder, so each bind below must reset every view it touches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_day_food_gridview, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_day_food_name_tv);
            holder.delImg = (ImageView) convertView.findViewById(R.id.item_day_food_del_img);
            holder.addImg = (ImageView) convertView.findViewById(R.id.item_day_food_add_img);
            holder.foodImg = (ImageView) convertView.findViewById(R.id.item_day_food_img);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_day_food_add_del_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoodItemBean food = list.get(position);
        // A null entry skips binding, leaving a recycled cell's previous content in place.
        if (food != null) {
            // The control cell shows the add/delete layout and hides the picture with INVISIBLE,
            // which keeps its space in the layout. It also blanks any name left over from
            // recycling.
            if ("edit".equals(food.getCoverUrl())) {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.foodImg.setVisibility(View.INVISIBLE);
                holder.nameTv.setText("");
            } else {
                holder.foodImg.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.INVISIBLE);
                holder.nameTv.setText(food.getTitle());
                ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), food.getCoverUrl(), holder.foodImg);
            }

        }
        // Both listeners are set again on every bind, replacing those of the cell's previous
        // position. Neither passes a position, so the host learns only which button was tapped.
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddDeleteListener.OnAddListener();

            }
        });
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddDeleteListener.OnDeleteListener();

            }
        });

        return convertView;
    }

    public void setList(List<FoodItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns a copy of the foods without the "edit" entries; the adapter's own list keeps its
     * control cell.
     */
    public List<FoodItemBean> getList() {
        // Copies first so that removing control entries leaves the adapter's list, and so the
        // grid, unchanged. For example, [rice, egg, edit] yields [rice, egg].
        return removeEditEntries(new ArrayList<>(list));
    }

    /**
     * Removes in place through the iterator, which avoids the ConcurrentModificationException a
     * for-each removal would throw. It returns the same list object it was given.
     */
    public List<FoodItemBean> removeEditEntries(ArrayList<FoodItemBean> foods) {
        for (Iterator iterator = foods.iterator(); iterator.hasNext(); ) {
            FoodItemBean food = (FoodItemBean) iterator.next();
            if ("edit".equals(food.getCoverUrl())) {
                iterator.remove();
            }
        }
        return foods;
    }

    class ViewHolder {
        public ImageView delImg;
        public ImageView addImg;
        public TextView nameTv;
        public ImageView foodImg;
        public LinearLayout itemLayout;
    }


    /**
     * addImg点击事件和delImg点击事件
     *
     */
    public interface OnAddDeleteListener {
        public void OnAddListener();

        public void OnDeleteListener();
    }

    public OnAddDeleteListener onAddDeleteListener;

    public void setOnAddDeleteListener(OnAddDeleteListener onAddDeleteListener) {
        this.onAddDeleteListener = onAddDeleteListener;
    }
}
