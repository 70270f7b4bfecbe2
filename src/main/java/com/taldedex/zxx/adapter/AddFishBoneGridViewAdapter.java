/*
 * Feeds a GridView with FishBonePhotoBean items, drawing each as a rounded image loaded from its
 * attachment path. The marker paths "ADD" and "POINT" show the add-picture icon instead of loading
 * anything. setDy_list stores the list and redraws the grid; until it is called, getCount reports
 * 0.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.view.ZQImageViewRoundOval;

import java.util.List;

public class AddFishBoneGridViewAdapter extends BaseAdapter {
    private List<FishBonePhotoBean> dy_list;
    private LayoutInflater inflater;
    private Context mContext;

    public AddFishBoneGridViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so the grid can be attached before setDy_list is called.
        if (dy_list == null) {
            return 0;
        }
        return dy_list.size();
    }

    public Object getItem(int arg0) {
        return dy_list.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_image, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ZQImageViewRoundOval) convertView.findViewById(R.id.item_image);
            viewHolder.image.setType(1);
            viewHolder.image.setRoundRadius(8);
            // The holder is stored under a resource-id key, as View.setTag(int, Object) requires,
            // and read back with the same key when the view is reused.
            convertView.setTag(R.string.add_fish_bone_name, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.add_fish_bone_name);
        }
        String imageUrl = dy_list.get(position).getAttachmentPath();
        if (imageUrl != null && imageUrl.equals("ADD")) {
            // The background is set, and an image loaded into a recycled view earlier is
            // cleared here.
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setBackgroundResource(R.drawable.addpic_icon);
        } else if (imageUrl != null && imageUrl.equals("POINT")) {
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setBackgroundResource(R.drawable.addpic_icon);
        } else {
            // Any other path, null included, is handed to ImageLoader together with the
            // application context.
            ImageLoader.loadImage(ZxxApplication.getInstance(), imageUrl, viewHolder.image);
        }
        return convertView;
    }

    /**
     * Keeps the caller's list without copying it and redraws the grid.
     */
    public void setDy_list(List<FishBonePhotoBean> dy_list) {
        this.dy_list = dy_list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ZQImageViewRoundOval image;
    }
}
