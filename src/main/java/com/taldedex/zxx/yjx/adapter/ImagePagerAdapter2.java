package com.taldedex.zxx.yjx.adapter;

import android.content.Context;

import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo pager of the edit-or-look screen: starts empty and shows the list handed to
 * setDataList.
 */
public class ImagePagerAdapter2 extends ImagePagerAdapter {

    public ImagePagerAdapter2(Context context) {
        // Starts with an empty list, so the pager has no pages until setDataList is called.
        super(context, new ArrayList<FishBonePhotoBean>());
    }

    /**
     * Keeps the given list itself, not a copy, and refreshes the pages at once.
     */
    public void setDataList(List<FishBonePhotoBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
