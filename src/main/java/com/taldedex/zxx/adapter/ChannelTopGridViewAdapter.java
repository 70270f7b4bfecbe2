/*
 * Shows up to three channel entries as equal-sized grid tiles, each with a rounded logo and a
 * title, and opens a channel screen when a tile is tapped. The constructor works out the tile
 * width once from the screen width. setList replaces the backing list and asks the grid to redraw.
 * getCount caps what the grid asks for, and getView reuses inflated tiles through a holder kept in
 * a keyed view tag.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.DiseaseProjectDetailActivity;
import com.taldedex.zxx.activity.TrainingVideoListActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ChannelDynamicItemBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;

import java.util.List;

public class ChannelTopGridViewAdapter extends BaseAdapter {
    private static final String TAG = "HealthConsultGridViewAdapter=";
    private int width;
    private Context mContext;
    private List<ChannelDynamicItemBean> list;
    private LayoutInflater inflater;

    public ChannelTopGridViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Takes two 12dp amounts and two 10dp amounts off the screen width and splits the rest in
        // three, so three tiles fit one row; e.g. a 1080px screen where 12dp is 36px and 10dp is
        // 30px gives (1080 - 72 - 60) / 3 = 316.
        width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12) * 2
                - DensityUtils.dip2px(context, 10) * 2) / 3;
        LogUtil.logDebug(TAG, "ScreenUtils.getScreenWidth(context)="+ScreenUtils.getScreenWidth(context)
        +"DemiUitls.dip2px(context, 24)==" +DensityUtils.dip2px(context, 24)+"width=="+width);
    }

    @Override
    public int getCount() {
        // With no list set yet, the grid gets zero cells. Above two items the count is fixed at 3,
        // so a list of 5 shows only its first three and a list of 2 shows both.
        if (list == null) {
            return 0;
        } else {
            if (list.size() > 2) {
                return 3;
            } else {
                return list.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_channel_top_gridview_adapter, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.item_channel_bg_img);
            holder.name = (TextView) view.findViewById(R.id.item_channel_name);
            LogUtil.logDebug(TAG, "convertView");
            // Height keeps a 110:74 shape in integer math, e.g. width 316 gives 316 * 74 / 110 =
            // 212. It is set only on inflation because width never changes.
            view.setLayoutParams(new AbsListView.LayoutParams(width, width*74/110));
            // The holder is stored under the channel_name key rather than the plain tag, so the
            // lookup in the else branch must use the same key.
            view.setTag(R.string.channel_name, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.channel_name);
        }
        ChannelDynamicItemBean bean = list.get(i);
        holder.name.setText(bean.getTitle());
        ImageLoader.loadRoundedImageWithPlaceholder(ZxxApplication.getInstance(),
                bean.getLogoUrl(), holder.image, 8,R.drawable.default_110_70);
        // The listener is replaced on every bind so a recycled tile opens the item now shown in
        // it, not an earlier one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id "27" opens the training video list and every other id opens disease project
                // detail; both pass the id as "channelId". A null id falls to the else branch.
                if ("27".equals(bean.getId())) {
                    Intent intent = new Intent(mContext, TrainingVideoListActivity.class);
                    intent.putExtra("channelId", bean.getId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DiseaseProjectDetailActivity.class);
                    intent.putExtra("channelId", bean.getId());
                    mContext.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * The given list is kept by reference, not copied; notifyDataSetChanged makes the grid
     * re-query getCount and getView.
     */
    public void setList(List<ChannelDynamicItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    class ViewHolder {
        ImageView image;
        TextView name;
    }
}
