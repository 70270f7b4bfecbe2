/*
 * Grid adapter for one album's photos, where each cell has an image and a select button. Tapping
 * the button flips the photo's isSelect flag between 0 and 1, swaps the button background, posts
 * an UpdateAlbumEvent on the EventBus and calls the owning activity's updateSelection. A new
 * selection goes through only while the activity's count is below 12. The constructor derives the
 * cell size from the width it is given for a four-column grid.
 */
package com.taldedex.zxx.yjx.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.SecondAlbumActivity;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.UpdateAlbumEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChildAdapter extends BaseAdapter {

    /**
     * Photos of one album. The click handler writes each toggled bean back into this same list at
     * its position.
     */
    private List<FishBonePhotoBean> childList;
    protected LayoutInflater mInflater;
    private int width;
    private SecondAlbumActivity secondAlbumActivity;
    int columnSpacingDp = 2;
    /**
     * Passed unchanged in every UpdateAlbumEvent, so listeners can tell which top-level entry the
     * toggled photo came from.
     */
    private int posi;//一级目录的下标位置

    public ChildAdapter(SecondAlbumActivity secondAlbumActivity, List<FishBonePhotoBean> list, int posi, int widthLong) {
        this.childList = list;
        this.secondAlbumActivity = secondAlbumActivity;
        this.mInflater = LayoutInflater.from(secondAlbumActivity);
        this.posi = posi;

        int columnSpace = DensityUtils.dip2px(secondAlbumActivity, columnSpacingDp);
        // Four columns share five gaps (both edges plus three between). With widthLong 1080 and a
        // 6 px gap, the cell is (1080 - 30) / 4 = 262 px after integer division.
        this.width = (widthLong - columnSpace * (4 + 1)) / 4;
    }

    /**
     * Pop effect on the select button: both axes scale from half size up to 1.3 and settle back at
     * 1.0 within 150 ms. It runs only when a photo becomes selected.
     */
    private void addAnimation(View view) {
        float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules), ObjectAnimator.ofFloat(view,
                "scaleY", vaules));
        set.setDuration(150);
        set.start();
    }

    @Override
    public int getCount() {

        return childList.size();

    }

    @Override
    public Object getItem(int position) {

        return childList.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    public static class ViewHolder {
        public ImageView mImageView;
        public Button mCheckBox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final FishBonePhotoBean bean = childList.get(position);
        String imgUrl = bean.getAttachmentPath();
        final String imgUrlChild = bean.getAttachmentPath();
        final int iss = bean.getIsSelect();

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_child_item, parent, false);
            holder = new ViewHolder();
            holder.mImageView = convertView.findViewById(R.id.child_image);
            holder.mCheckBox = convertView.findViewById(R.id.child_checkbox);

            //////set image height
            ViewGroup.LayoutParams lp = holder.mImageView.getLayoutParams();
            // Height is set to the computed column width only when a cell is first inflated, and
            // recycled cells keep it.
            lp.height = width;
            holder.mImageView.setLayoutParams(lp);
            //////set image height

            convertView.setTag(R.string.child_adapter_name, holder);

        } else {
            // The holder is stored under the R.string.child_adapter_name tag key, so it has to be
            // read back with that same key rather than the default tag.
            holder = (ViewHolder) convertView.getTag(R.string.child_adapter_name);
        }

        // The background is refreshed on every bind, because a recycled cell may still show
        // another photo's state.
        if (iss == 1) {
            holder.mCheckBox.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
        } else {
            holder.mCheckBox.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_unselected);
        }
        final ViewHolder viewHolder = holder;

        // A new listener is attached on each bind, so it captures this position and bean rather
        // than those of the cell's previous item.
        viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FishBonePhotoBean albumBean = childList.get(position);
                // State is read from the list at click time. Selecting goes through only while the
                // activity's count is below 12; otherwise a toast is shown and nothing changes.
                if (albumBean.getIsSelect() == 0) {
                    if (secondAlbumActivity.count < 12) {
                        addAnimation(viewHolder.mCheckBox);
                        bean.setIsSelect(1);
                        childList.set(position, bean);
                        viewHolder.mCheckBox.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
                        // The event carries the position, the new flag (1 here), the image path
                        // and posi, and the activity is then also told directly.
                        EventBus.getDefault().post(new UpdateAlbumEvent("updateAlbum", position, 1,
                                imgUrlChild, posi));
                        secondAlbumActivity.updateSelection(1, position, imgUrlChild, albumBean);
                    } else {
                        secondAlbumActivity.showToast("最多选取12张");
                    }
                } else {
                    bean.setIsSelect(0);
                    childList.set(position, bean);
                    viewHolder.mCheckBox.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_unselected);
                    EventBus.getDefault().post(new UpdateAlbumEvent("updateAlbum", position, 0,
                            imgUrlChild, posi));
                    secondAlbumActivity.updateSelection(0, position, imgUrlChild, albumBean);
                }
            }
        });
        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), imgUrl, holder.mImageView, R.drawable.default_black1_140_140);
        return convertView;

    }

}
