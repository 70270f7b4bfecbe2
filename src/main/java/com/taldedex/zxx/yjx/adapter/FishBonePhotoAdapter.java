/*
 * Shows a grid of photo cells. An entry whose path is "ADD" becomes an add tile with no delete
 * control. Other entries load as a local or server image and show a delete control. Tapping any
 * cell image opens the photo viewer with the whole list and the tapped index. The list is shared
 * with callers through getData and setData, and deleting changes it in place.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.ShowDynamicPhotoActivity;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FishBonePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;
    List<FishBonePhotoBean> dataList = new ArrayList<>();

    public FishBonePhotoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private FishBonePhotoBean getItem(int position) {
        return dataList.get(position);
    }

    public List<FishBonePhotoBean> getData(){
        // Replaces a null list left by setData with a new empty one, so callers can add to what is
        // returned.
        if (dataList==null){
            dataList=new ArrayList<>();
        }
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, the "ADD" tile included, as one cell.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FishBonePhotoBean questionAttachmentBean = getItem(position);
        ViewPicHolder m = (ViewPicHolder) holder;
        String attachmentPath = questionAttachmentBean.getAttachmentPath();
        // The "ADD" path marks the add tile: it shows the add icon and hides the delete control
        // instead of loading an image.
        if ("ADD".equals(attachmentPath)){
            m.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_white_icon));
            m.delImg.setVisibility(View.GONE);
        }else {
            String imgUrl=attachmentPath;
            // A path containing "file:" loads as it is; any other path goes through
            // ServerUrls.withAppImageStyle to become the URL loaded.
            if (!attachmentPath.contains("file:")){
                imgUrl= ServerUrls.withAppImageStyle(attachmentPath);
            }
            m.delImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, imgUrl, m.img);
        }
        //图片删除点击事件
        m.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured at bind time. The full refresh that
                // follows rebinds every cell, so each listener picks up its new position.
                notifyItemRemoved(position);
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
        //图片点击事件(查看图片)
        m.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList!=null){
                    //存图片列表和图片位置
                    Bundle bundle=new Bundle();
                    // The cast needs dataList to be a Serializable list, such as the ArrayList
                    // this class creates; a list given to setData must be one as well.
                    bundle.putSerializable("show_list", (Serializable) dataList);
                    bundle.putInt("index",position);
                    bundle.putInt("flag",0);
                    bundle.putInt("flagFrom",1);

                    Intent intent = new Intent(mContext, ShowDynamicPhotoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个View
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_add_activity_photo_edit_grid_image, parent, false);
        //创建viewholder，并返回
        return new ViewPicHolder(itemView);
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout delImg;
        public ViewPicHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.item_image);
            delImg = itemView.findViewById(R.id.item_image_del_layout);
        }
    }

    public void setData(List<FishBonePhotoBean> list) {
        this.dataList = list;
        // Stores the caller's list by reference and redraws every cell, so later deletes change
        // that same list.
        notifyDataSetChanged();
    }
}
