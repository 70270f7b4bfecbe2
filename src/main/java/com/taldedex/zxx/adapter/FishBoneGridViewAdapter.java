/*
 * Shows at most three photos from a list in a grid, each loaded from its attachment path after
 * ServerUrls.withAppImageStyle turns the path into the image address, with a placeholder until the
 * image arrives. The caller sets the list through setDy_list and then calls notifyDataSetChanged;
 * getCount and getView both read that list.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.util.List;

public class FishBoneGridViewAdapter extends BaseAdapter {

    private List<FishBonePhotoBean> dy_list;
    private Context mContext;
    private LayoutInflater inflater;
    private int flag = 0;
    private int count;
    private static final String TAG = "FishBoneGridViewAdapter=";

    public FishBoneGridViewAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dy_list == null) {
            return 0;
        } else {
            // Caps the cell count at three: five photos give 3 cells, two give 2, and an empty
            // list gives 0.
            if (dy_list.size() > 2) {
                return 3;
            } else {
                return dy_list.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return dy_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fishbone_grid_image, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_image);
            // The holder is stored under a resource-id key; the reuse branch reads it back with
            // the same key.
            convertView.setTag(R.string.my_fish_bone_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.my_fish_bone_name);
        }
        String attachmentPath = dy_list.get(position).getAttachmentPath();
        // Every bind starts a load for the cell's current photo, reused cells included.
        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), ServerUrls.withAppImageStyle(attachmentPath), holder.image, R.drawable.default_140_140);

        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }

    /**
     * A null list (a record without photos) counts as empty, as in getCount. The grid does not
     * refresh until the caller calls notifyDataSetChanged.
     */
    public void setDy_list(List<FishBonePhotoBean> dy_list) {
        this.count = dy_list == null ? 0 : dy_list.size();
        this.dy_list = dy_list;
    }
}
