/*
 * Drives a RecyclerView list of health classroom videos, each row showing a cover, title,
 * lecturer, play count and duration. onCreateViewHolder creates only ViewNoPicHolder rows.
 * onBindViewHolder fills each row from the bean at that position, then attaches a click listener
 * that forwards the view and position to the optional ItemClickListener. setData swaps in a new
 * list and redraws, and getData returns that same list.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthClassroomBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class HealthClassroomVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setData. setData stores the given list by
     * reference.
     */
    private List<HealthClassroomBean> dataList = new ArrayList<>();

    private ItemClickListener itemClickListener;
    private Context mContext;

    public HealthClassroomVideoAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * There is no bounds check, so the position must lie within the current list.
     */
    private HealthClassroomBean getItem(int position) {
        return dataList.get(position);
    }


    public List<HealthClassroomBean> getData(){
        return dataList;
    }
    @Override
    public int getItemCount() {
        // There is no null guard here, so setData must be given a list rather than null.
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HealthClassroomBean viewItem = getItem(position);
        if(viewItem != null){
            // Every holder created by onCreateViewHolder is a ViewNoPicHolder, so this branch runs
            // for every row it builds.
            if(holder instanceof  ViewNoPicHolder){
                final ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                String coverUrl = viewItem.getCoverUrl();
                // A null cover URL skips the load. Otherwise the cover loads through the
                // application context with a small default placeholder drawable.
                if(coverUrl != null){
                    ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), coverUrl, viewNoPicHolder.itemLeftImg,R.drawable.default_140_80);
                }
                viewNoPicHolder.contentLeftTv.setText(viewItem.getTitle());
                //主讲人
                if(!TextUtils.isEmpty(viewItem.getLecturerName())){
                    viewNoPicHolder.speakerTv.setText("主讲人:"+viewItem.getLecturerName());
                }
                //播放次数
                if(!TextUtils.isEmpty(viewItem.getViewNum())){
                    viewNoPicHolder.readNum.setText("播放次数:"+viewItem.getViewNum());
                }


                String duration = viewItem.getDuration();
                // The duration string must parse as an integer. A non-numeric value makes
                // Integer.valueOf throw NumberFormatException, which is caught, so the row binds
                // without a time.
                if(!TextUtils.isEmpty(duration)){
                    try {
                        String durationTime = TimeFormatter.formatDuration(Integer.valueOf(duration));
                        viewNoPicHolder.timeTv.setText(durationTime);
                    }catch (Exception e ){
                        e.printStackTrace();
                    }
                }
            }

        }


        // A new listener replaces the row's previous one on each bind and captures this bind's
        // position. itemClickListener is read at click time, so a listener set after binding still
        // receives taps, while a null one makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logDebug("TAG","自定义的adapter的item设置点击事件");
                if(itemClickListener != null){
                    itemClickListener.onItemClicked(view, position);
                }
            }
        });
        // The bean, which may be null, is also stored as the row's tag so code that holds only the
        // view can reach it.
        holder.itemView.setTag(viewItem);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored: every row inflates the same layout with the constructor's context,
        // attached to no parent.
        return new ViewNoPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_classroom_type_layout, parent, false));
    }

    /**
     * 视频条目 viewholder
     */
    public class ViewNoPicHolder extends RecyclerView.ViewHolder {
        TextView contentLeftTv ; //标题
        ImageView itemLeftImg ; //封面图片


        TextView speakerTv ;//视频内容 主讲人
        TextView readNum ; // 播放次数
        TextView timeTv ; //视频时长

        public ViewNoPicHolder(View itemView) {
            super(itemView);
            contentLeftTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_content_tv);
            itemLeftImg = (ImageView) itemView.findViewById(R.id.item_health_classroom_type_right_img);
            speakerTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_speaker_tv);
            readNum = (TextView) itemView.findViewById(R.id.item_health_classroom_type_content_read_num_tv);
            timeTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_time_tv);
        }
    }

    /**
     * Stores the caller's list by reference and redraws all rows.
     */
    public void setData(List<HealthClassroomBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callback for row taps. The position is the one captured when the row was last bound.
     */
    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }
}
