/*
 * Shows one food as a selectable row with an avatar, a name and a state icon. A tap flips the
 * food's selected flag, posts an add or delete event on the default EventBus, and redraws the
 * whole list so every icon matches its flag again. Foods whose enable flag is false get a gray
 * icon and a disabled row.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.ChooseFoodAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.FoodItemBean;
import com.taldedex.zxx.eventbus.AddDelDayFoodEvent;
import com.taldedex.zxx.utils.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 选择食物用 item holder
 *
 */
public class ChooseFoodHolder extends BaseViewHolder<FoodItemBean> {

    private ChooseFoodAdapter mAdapter;
    private Context mContext;

    private ImageView foodImg;
    private TextView name;
    private ImageView chooseImg;
    public LinearLayout itemLayout;

    public ChooseFoodHolder(ViewGroup parent, Context context, ChooseFoodAdapter chooseDoctorNurseAdapter) {
        super(parent, R.layout.item_choose_food_recycleview);
        this.mContext = context;
        this.mAdapter = chooseDoctorNurseAdapter;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item_choose_food_layout);
        foodImg = (ImageView) itemView.findViewById(R.id.item_choose_food_img);
        name = (TextView) itemView.findViewById(R.id.item_choose_food_name);
        chooseImg = (ImageView) itemView.findViewById(R.id.item_choose_food_choose_img);
    }

    @Override
    public void onItemViewClick(FoodItemBean object) {
        super.onItemViewClick(object);
        // The flag is changed on the bean itself, so the change lives in the adapter's data and
        // survives rebinding. The posted event carries "del" when the food was selected and "add"
        // when it was not.
        if (object.getSelectedFlag()) {
            object.setSelectedFlag(false);
            EventBus.getDefault().post(new AddDelDayFoodEvent("del", object));
        } else {
            object.setSelectedFlag(true);
            EventBus.getDefault().post(new AddDelDayFoodEvent("add", object));
        }
        // Rebinds every row, which makes setData redraw this row's icon from the new flag.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(FoodItemBean data) {
        super.setData(data);
        if (data != null) {
            // The icon follows the selected flag first. A disabled item then overrides it in the
            // next block.
            if (data.getSelectedFlag()) {
                chooseImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.white_ok_blue_icon));
            } else {
                chooseImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.white_cricle_unselect_bg));
            }
            // Both branches set the enabled state explicitly, so a recycled row that was disabled
            // for an earlier item is enabled again. A disabled item always shows the gray icon,
            // whatever its selected flag.
            if (data.getEnableFlag()) {
                itemLayout.setEnabled(true);
            } else {
                chooseImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.white_ok_gray_bg_icon));
                itemLayout.setEnabled(false);
            }

            ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), data.getCoverUrl(), foodImg);
            name.setText(data.getTitle());
        }

    }
}
