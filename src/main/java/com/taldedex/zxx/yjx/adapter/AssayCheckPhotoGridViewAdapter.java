/*
 * Shows a read-only grid of photos given as an array of path or URL strings. getView reuses cells
 * through a ViewHolder kept under a resource-id tag. It picks the image address from the hosting
 * context: inside AssayMergeDetailActivity or CheckMergeDetailActivity each string first passes
 * through ServerUrls.withAppImageStyle. Anywhere else the string is loaded unchanged.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.activity.CheckMergeDetailActivity;
import com.taldedex.zxx.yjx.view.ZQImageViewRoundOval;

public class AssayCheckPhotoGridViewAdapter extends BaseAdapter {
    private String TAG = "AssayCheckPhotoGridViewAdapter===";
    private Context mContext;
    private LayoutInflater inflater;
    private String[] list;
    private int width;

    public AssayCheckPhotoGridViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }


    @Override
    public int getCount() {
        // A null array, which is the state before setList runs, shows as an empty grid.
        return list == null ? 0 : list.length;
    }

    @Override
    public Object getItem(int position) {
        return this.list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_assay_check_look_photo_grid_image, parent, false);
            holder = new ViewHolder();
            holder.image = (ZQImageViewRoundOval) convertView.findViewById(R.id.item_image);
            holder.image.setType(1);
            holder.image.setRoundRadius(8);
            ViewGroup.LayoutParams imageLayoutParams = holder.image.getLayoutParams();
            holder.image.setLayoutParams(imageLayoutParams);
            // The holder is stored under a keyed tag instead of the plain tag, which leaves the
            // plain tag free for other uses.
            convertView.setTag(R.string.assy_check_photo_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.assy_check_photo_name);
        }

        String personalPhotoBean = this.list[position];
        // A null array entry produces a cell with no image loaded.
        if (personalPhotoBean != null) {
            // The type check works only when the adapter is built with the activity itself as its
            // context. An application context or a wrapped context falls through to the raw
            // string.
            if (mContext instanceof AssayMergeDetailActivity) {
                String imageUrl = ServerUrls.withAppImageStyle(personalPhotoBean);
                ImageLoader.loadImage(ZxxApplication.getInstance(), imageUrl, holder.image);
            } else if (mContext instanceof CheckMergeDetailActivity) {
                String imageUrl = ServerUrls.withAppImageStyle(personalPhotoBean);
                ImageLoader.loadImage(ZxxApplication.getInstance(), imageUrl, holder.image);
            } else {
                ImageLoader.loadImage(ZxxApplication.getInstance(), personalPhotoBean, holder.image);
            }
        }

        return convertView;
    }

    public void setList(String[] list) {
        // The array is kept by reference, and notifyDataSetChanged redraws every cell.
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ZQImageViewRoundOval image;

    }
}
