/*
 * Feeds a photo grid with one cell per FishBonePhotoBean. A bean whose attachment path is exactly
 * "ADD" is drawn as the add-photo tile with no delete icon. Any other bean has its path loaded as
 * an image and shows a delete icon. Tapping a delete icon does not touch the list; it posts a
 * DelFishBonePhotoEvent with the cell position on the default EventBus. The grid changes only when
 * setList is called again.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.view.ZQImageViewRoundOval;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AssayCheckDoubleEightPhotoGridViewAdapter extends BaseAdapter {
    private String TAG = "AssayCheckDoubleEightPhotoGridViewAdapter===";
    private Context mContext;
    private LayoutInflater inflater;
    private List<FishBonePhotoBean> list;

    public AssayCheckDoubleEightPhotoGridViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_assay_check_photo_grid_image, parent, false);
            holder = new ViewHolder();
            holder.image = (ZQImageViewRoundOval) convertView.findViewById(R.id.item_image);
            holder.delImg = convertView.findViewById(R.id.item_del_img);
            // The rounded-corner styling is applied once, when the cell is inflated, and recycled
            // cells keep it.
            holder.image.setType(1);
            holder.image.setRoundRadius(8);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions index straight into the list, so the add tile is a real element of it and
        // appears wherever that element sits.
        FishBonePhotoBean photoEntity = this.list.get(position);

        if (photoEntity != null) {
            // "ADD" marks the placeholder cell used to add a new photo
            if ("ADD".equals(photoEntity.getAttachmentPath())) {
                LogUtil.logDebug(TAG, "path11111111111111111==" + photoEntity.getAttachmentPath());
                // Clearing the drawable removes any photo a recycled cell was showing before the
                // selector background shows through.
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.gray_add_white_square_icon_selector);
                holder.delImg.setVisibility(View.GONE);
            } else {
                LogUtil.logDebug(TAG, "path22222222222222222==" + photoEntity.getAttachmentPath());
                ImageLoader.loadImage(ZxxApplication.getInstance(), photoEntity.getAttachmentPath(), holder.image);
                holder.delImg.setVisibility(View.VISIBLE);
            }
            // The listener is attached even to the add tile, whose delete icon is hidden. It
            // captures this bind's position, so tapping the icon in cell 2 posts position 2.
            holder.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries only the "DEL" marker and the index.
                    EventBus.getDefault().post(new DelFishBonePhotoEvent("DEL", position));
                }
            });
        }
        return convertView;
    }

    public void setList(List<FishBonePhotoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }



    class ViewHolder {
        ZQImageViewRoundOval image;
        public ImageView delImg;
    }
}
