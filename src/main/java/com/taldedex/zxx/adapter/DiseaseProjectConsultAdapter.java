/*
 * Shows consultation articles in a RecyclerView, each as one of three row kinds picked from the
 * item's cover type code: title only, title with one image, or title with an image grid.
 * getItemViewType maps an item to a type constant, onCreateViewHolder inflates the matching layout
 * into one of three holder classes, and onBindViewHolder fills the holder it recognises by class.
 * setData replaces the whole list and refreshes the view, and a row click is passed with its
 * position to the listener set through setItemClickListener, if there is one. The single-image
 * size comes from a width computed once in the constructor from the screen width.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 病情咨询列表
 */
public class DiseaseProjectConsultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setData; setData swaps in the caller's list by
     * reference, and getData hands back that same list.
     */
    private List<HealthConsultBean> dataList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * Pixel width of one image slot, fixed in the constructor; the single-image row uses it for
     * its width and, scaled, for its height.
     */
    private int width;

    private HealthConsultBean getItem(int position) {
        return dataList.get(position);
    }

    /**
     * View type constants; onCreateViewHolder treats any type other than TYPE_NO_IMAGE and
     * TYPE_RIGHT_IMAGE as the grid layout.
     */
    private static final int TYPE_NO_IMAGE = 0;
    private static final int TYPE_RIGHT_IMAGE = 1;
    private static final int TYPE_THREE_IMAGE = 3;

    public DiseaseProjectConsultAdapter(Context context) {
        this.mContext = context;
        // Subtracts four 12dp gaps from the screen width and splits the rest in three, so three
        // slots and their gaps fill one row; e.g. a 1080 px screen where 12dp is 36 px gives (1080
        // - 144) / 3 = 312 px, with integer division dropping any remainder.
        width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F) * 4) / 3;
    }

    public List<HealthConsultBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<HealthConsultBean> mdataList) {
        this.dataList = mdataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        HealthConsultBean dataItem = getItem(position);
        String coverType = dataItem.getCoverType();
        // The literal is the receiver of equals, so a null cover type matches none of the codes
        // and ends at the text-only default.
        if ("10110030010000001".equals(coverType)) {
            return TYPE_NO_IMAGE;
        } else if ("10110030010000002".equals(coverType)) {
            return TYPE_RIGHT_IMAGE;
        } else if ("10110030010000004".equals(coverType)) {
            // 第2、3条显示为单图
            if (position == 1 || position == 2) {
                return TYPE_RIGHT_IMAGE;
            } else {
                // Every other position with this code gets the grid, so the same code can yield
                // two layouts depending on where the item sits in the list.
                return TYPE_THREE_IMAGE;
            }
        }
        // Any unknown code also shows as text only.
        return TYPE_NO_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HealthConsultBean dataItem = getItem(position);
        // May be null or empty; the image branches check it before reading it, and the text-only
        // branch ignores it.
        String[] picUrls = dataItem.getPicUrls();
        if (holder instanceof ViewNoPicHolder) {
            ViewNoPicHolder viewnopicholder = (ViewNoPicHolder) holder;
            viewnopicholder.noPicContentTv.setText(dataItem.getTitle());
            viewnopicholder.noPicReadingNumTv.setText("阅读数 " + dataItem.getViewNum());
            // The time view is hidden in all three row kinds, so only the title and the read count
            // show.
            viewnopicholder.noPicTimeTv.setVisibility(View.GONE);
        } else if (holder instanceof ViewOnePicHolder) {
            ViewOnePicHolder viewonepicholder = (ViewOnePicHolder) holder;
            if (picUrls != null && picUrls.length > 0) {
                //副图布局宽高
                ViewGroup.LayoutParams layoutParams = viewonepicholder.onePicImg.getLayoutParams();
                // Height is 7/11 of width, e.g. 312 px wide gives 312 * 7 / 11 = 198 px high after
                // integer division.
                layoutParams.height = width * 7 / 11;
                layoutParams.width = width;
                viewonepicholder.onePicImg.setLayoutParams(layoutParams);

                // Only the first URL is used; the placeholder drawable shows until the image
                // loads.
                ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], viewonepicholder.onePicImg, R.drawable.default_110_70);
            }
            viewonepicholder.onePicContentTv.setText(dataItem.getTitle());
            viewonepicholder.onePicReadingNumTv.setText("阅读数 " + dataItem.getViewNum());
            viewonepicholder.onePicTimeTv.setVisibility(View.GONE);
        } else if (holder instanceof ViewThreePicHolder) {
            ViewThreePicHolder viewthreepicholder = (ViewThreePicHolder) holder;
            // Each multi-image row holder has its own grid adapter, so setting an image list here
            // only changes this row's images.
            viewthreepicholder.gridview.setAdapter(viewthreepicholder.gridAdapter);
            // The 12dp column gap matches the gap subtracted in the constructor's width
            // calculation.
            viewthreepicholder.gridview.setHorizontalSpacing(DensityUtils.dip2px(mContext, 12.0F));
            if (picUrls != null && picUrls.length > 0) {
                // The grid's image list is only replaced when there are URLs, and the grid adapter
                // is then told that its data changed.
                viewthreepicholder.gridAdapter.setImgList(picUrls);
                viewthreepicholder.gridAdapter.notifyDataSetChanged();
            }
            viewthreepicholder.threePicContentTv.setText(dataItem.getTitle());
            viewthreepicholder.threePicReadingNumTv.setText("阅读数 " + dataItem.getViewNum());
            viewthreepicholder.threePicTimeTv.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and reports the position passed to that bind call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebug("TAG", "自定义的adapter的item设置点击事件");
                // With no listener set, a click is only logged.
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(v, position);
                }
            }
        });

        // The bound item is kept on the row view so code holding only the view can read it.
        holder.itemView.setTag(dataItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 get their own layouts; 3, or any other value, falls to the grid layout.
        if (viewType == TYPE_NO_IMAGE) {
            holder = new ViewNoPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_consult_no_pic_layout, parent, false));
        } else if (viewType == TYPE_RIGHT_IMAGE) {
            holder = new ViewOnePicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_consult_one_pic_layout, parent, false));
        } else {
            holder = new ViewThreePicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_consult_three_pic_layout, parent, false));
        }
        return holder;
    }

    /**
     * 无图
     */
    public class ViewNoPicHolder extends RecyclerView.ViewHolder {
        LinearLayout noPicLayout;
        TextView noPicContentTv;
        TextView noPicTimeTv;
        TextView noPicReadingNumTv;

        /**
         * Looks up the row's views once when the layout is inflated, so binding does not search
         * the view tree again.
         */
        public ViewNoPicHolder(View itemView) {
            super(itemView);
            noPicLayout = (LinearLayout) itemView.findViewById(R.id.type_health_consult_no_pic);
            noPicContentTv = (TextView) itemView.findViewById(R.id.item_health_consult_no_pic_content_tv);
            noPicTimeTv = (TextView) itemView.findViewById(R.id.item_health_consult_no_pic_content_time_tv);
            noPicReadingNumTv = (TextView) itemView.findViewById(R.id.item_health_consult_no_pic_content_reading_tv);
        }
    }

    /**
     * 文章只有1张图
     */
    public class ViewOnePicHolder extends RecyclerView.ViewHolder {
        LinearLayout onePicLayout;
        TextView onePicContentTv;
        ImageView onePicImg;
        TextView onePicTimeTv;
        TextView onePicReadingNumTv;

        public ViewOnePicHolder(View itemView) {
            super(itemView);
            onePicLayout = (LinearLayout) itemView.findViewById(R.id.type_health_consult_one_pic);
            onePicContentTv = (TextView) itemView.findViewById(R.id.item_health_consult_content_tv);
            onePicImg = (ImageView) itemView.findViewById(R.id.item_health_consult_right_img);
            onePicTimeTv = (TextView) itemView.findViewById(R.id.item_health_consult_content_time_tv);
            onePicReadingNumTv = (TextView) itemView.findViewById(R.id.item_health_consult_content_reading_tv);
        }
    }

    /**
     * 文章多图
     */
    public class ViewThreePicHolder extends RecyclerView.ViewHolder {
        LinearLayout threePicLayout;
        TextView threePicContentTv;
        GridView gridview;
        HealthConsultGridViewAdapter gridAdapter;
        TextView threePicTimeTv;
        TextView threePicReadingNumTv;

        public ViewThreePicHolder(View itemView) {
            super(itemView);
            threePicLayout = (LinearLayout) itemView.findViewById(R.id.type_health_consult_three_pic);
            gridview = (GridView) itemView.findViewById(R.id.item_health_consult_gridview);
            // Each grid-row holder creates its own grid adapter here; it is attached to the
            // GridView in onBindViewHolder.
            gridAdapter = new HealthConsultGridViewAdapter(mContext);
            threePicContentTv = (TextView) itemView.findViewById(R.id.item_three_health_consult_content_tv);
            threePicTimeTv = (TextView) itemView.findViewById(R.id.item_three_health_consult_content_time_tv);
            threePicReadingNumTv = (TextView) itemView.findViewById(R.id.item_three_health_consult_content_reading_tv);
        }
    }

    //item设置点击事件，接口
    public interface ItemClickListener {
        /**
         * position is the adapter position the row had when it was bound.
         */
        void onItemClicked(View view, int position);
    }

    //item设置点击事件，设置
    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Passing null turns click forwarding off again.
        this.itemClickListener = itemClickListener;
    }
}
