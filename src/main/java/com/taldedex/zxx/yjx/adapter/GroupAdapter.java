/*
 * Backs a GridView of image folders, one cell per ImageBean, with each cell showing the folder's
 * cover image, name and image count. Cells are recycled through a ViewHolder stored as a keyed
 * view tag. ImageLoader loads the cover into a MyImageView with a placeholder drawable. A measure
 * callback on each image view records the latest measured size in a field shared by all cells.
 */
package com.taldedex.zxx.yjx.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ImageBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.view.MyImageView;
import com.taldedex.zxx.yjx.activity.FirstAlbumActivity;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
    private FirstAlbumActivity mainActivity;
    /**
     * The list is used as passed in and never copied, so changes to it only show after the caller
     * refreshes the adapter.
     */
    private List<ImageBean> list;

    private GridView mGridView;
    protected LayoutInflater mInflater;

    public GroupAdapter(FirstAlbumActivity mainActivity, List<ImageBean> list, GridView mGridView) {
        super();
        this.mainActivity = mainActivity;
        this.list = list;
        this.mGridView = mGridView;
        mInflater = LayoutInflater.from(mainActivity);
    }


    /**
     * 图片控件测量后的宽高
     */
    private Point mPoint = new Point(0, 0);


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        ImageBean item = list.get(position);
        String path = item.getTopImagePath();
        // Views and the measure listener are only set up for new cells. Recycled cells get their
        // holder back from the tag and are rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.card_group_item, null);

            holder.mImageView = (MyImageView) convertView.findViewById(R.id.group_image);
            holder.mTextViewTitle = (TextView) convertView.findViewById(R.id.group_title);
            holder.mTextViewCounts = (TextView) convertView.findViewById(R.id.group_count);

            holder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });

            // The keyed setTag form requires an application resource id as its key, which is why a
            // string resource id is used here. getTag has to use the same key.
            convertView.setTag(R.string.group_adapter_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.group_adapter_name);
        }

        holder.mTextViewTitle.setText(item.getFolderName());
        holder.mTextViewCounts.setText(Integer.toString(item.getImageCounts()));
        // Runs on every bind, new or recycled, so a reused cell always shows the current folder's
        // cover, with the placeholder shown until it loads.
        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), path, holder.mImageView, R.drawable.default_black1_140_140);

        return convertView;
    }


    public static class ViewHolder {
        public MyImageView mImageView;
        public TextView mTextViewTitle;
        public TextView mTextViewCounts;
    }

}
