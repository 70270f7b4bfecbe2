/*
 * Shows one collected item as a row whose background follows the bean's selected flag. A click
 * flips that flag on the bean itself and then asks the shared adapter to redraw every row. Each
 * holder's next setData call then picks the matching background. Selection state lives only in the
 * beans, not in the holder.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.CircleShareCollectAdapter;
import com.taldedex.zxx.entity.ItemCollectionBean;

public class CircleShareCollectHolder extends BaseViewHolder<ItemCollectionBean> {
    TextView titleTv;
    TextView contentTv;
    ImageView img;
    TextView countTv;
    TextView praiseTv;
    TextView replyTv;
    private View itemLayout;
    private Context mContext;
    /**
     * Adapter that owns the list; kept so that a click can trigger a redraw of all rows.
     */
    private CircleShareCollectAdapter mAdapter;

    public CircleShareCollectHolder(ViewGroup parent, Context context, CircleShareCollectAdapter adapter) {
        super(parent, R.layout.item_circle_share_collect_layout);
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void setData(ItemCollectionBean data) {
        super.setData(data);
        if (data != null) {
            // The background is set in both branches because a recycled row may still carry the
            // previous item's selected look.
            if (data.getSelected()) {
                itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bgcolor_bg));
            } else {
                itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_bg));
            }
        }
        titleTv.setText(data.getName());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        titleTv = findViewById(R.id.item_circle_share_collect_title_tv);
        contentTv = findViewById(R.id.item_circle_share_collect_content_tv);
        countTv = findViewById(R.id.item_circle_share_collect_read_count_tv);
        praiseTv = findViewById(R.id.item_circle_share_collect_praise_count_tv);
        replyTv = findViewById(R.id.item_circle_share_collect_reply_count_tv);
        img = findViewById(R.id.item_circle_share_collect_img);
        itemLayout = findViewById(R.id.item_circle_share_collect_layout);
    }

    @Override
    public void onItemViewClick(ItemCollectionBean data) {
        super.onItemViewClick(data);
        // Toggle: true becomes false, and false becomes true.
        if (data.getSelected()) {
            data.setSelected(false);
        } else {
            data.setSelected(true);
        }
        // Redraws the whole list rather than one item, so every visible holder rebinds and
        // reapplies its background from the flag.
        mAdapter.notifyDataSetChanged();
    }

}
