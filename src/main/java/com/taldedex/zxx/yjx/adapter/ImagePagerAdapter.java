package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.util.List;

/**
 * Full-screen photo pager: one page per photo of the list it is given (the caller's own list, so a
 * photo the caller removes goes from the pager at the next notifyDataSetChanged).
 */
public class ImagePagerAdapter extends PagerAdapter {
    protected Context mContext;
    protected List<FishBonePhotoBean> dataList;

    public ImagePagerAdapter(Context context, List<FishBonePhotoBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's ImageView itself as the key, so identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = dataList.get(position).getAttachmentPath();
        // Local files ("file:") load as they are; server paths get the app's image style, as in
        // FishBonePhotoAdapter.
        ImageLoader.loadImage(mContext, path != null && !path.contains("file:") ? ServerUrls.withAppImageStyle(path) : path, imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /** Pages are rebuilt on every notifyDataSetChanged, so a removed or replaced photo is not shown. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
