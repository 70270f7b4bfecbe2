/*
 * Fills a two-column grid with health classroom entries, each showing a cover image, title,
 * lecturer and formatted duration. The constructor computes one column width from the screen width
 * a single time, and every getView call sizes the cover from that stored value. Data arrives
 * through setData, which redraws. Each cell's ViewHolder is kept under a resource-id tag key
 * rather than the plain tag.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthClassroomBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.TimeFormatter;
import com.taldedex.zxx.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthClassroomGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private static final String TAG="HealthConsultGridViewAdapter=";

    private LayoutInflater inflater;
    private List<HealthClassroomBean> dataList = new ArrayList<>();

    /**
     * Pixel width of one grid column, fixed at construction and reused for every cover.
     */
    private int width  ;

    public HealthClassroomGridViewAdapter(Context ctx ){
        this.mContext = ctx ;
        this.inflater = LayoutInflater.from(ctx);

        // Removes three 12dp gaps from the screen width and halves the rest. For example, a 1080px
        // screen at 3x density gives (1080 - 36*3) / 2 = 486px.
        width = (ScreenUtils.getScreenWidth(ctx)-DensityUtils.dip2px(mContext, 12)*3)/2;

        LogUtil.logDebug(TAG,"ScreenUtils.getScreenWidth(context)=" + ScreenUtils.getScreenWidth(mContext) +
                "DemiUitls.dip2px(context, 24)=="+DensityUtils.dip2px(mContext, 24)+"width==" +width);
    }

    @Override
    public int getCount() {
        // dataList starts as an empty list, but setData can replace it with null, which this check
        // turns into zero cells.
        if(dataList == null){
            return 0 ;
        }else{
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_health_classroom_adapter_layout,parent,false);
             viewHolder = new ViewHolder();
             viewHolder.itemImg = (ImageView) convertView.findViewById(R.id.item_health_consult_girdview_img);
             viewHolder.titleTv = (TextView) convertView.findViewById(R.id.item_health_classroom_title_tv);
             viewHolder.speakerTv = (TextView) convertView.findViewById(R.id.item_health_classroom_speaker_name_tv);
             viewHolder.itemImg = (ImageView) convertView.findViewById(R.id.item_health_classroom_video_img);
             viewHolder.timeTv = (TextView) convertView.findViewById(R.id.item_health_classroom_time_tv);

            // The holder is stored under a keyed tag, so reads must pass the same key; the plain
            // getTag() would not return it.
            convertView.setTag(R.string.health_consult_name,viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag(R.string.health_consult_name);
        }

        HealthClassroomBean dataBean = dataList.get(position) ;
        if(dataBean != null){
            String coverUrl = dataBean.getCoverUrl() ;
            // A null cover URL skips both the resizing and the image load.
            if(coverUrl != null ){
                // 封面按 17:10 的宽高比显示
                ViewGroup.LayoutParams layoutParams = viewHolder.itemImg.getLayoutParams();
                // Height is the column width times 10/17 with integer division; a width of 486
                // gives 4860 / 17 = 285.
                layoutParams.height = width*10/17;
                layoutParams.width = width;
                viewHolder.itemImg.setLayoutParams(layoutParams);
                ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(),coverUrl,viewHolder.itemImg,R.drawable.default_340_200);
            }

            viewHolder.titleTv.setText(dataBean.getTitle());
            // The lecturer line is filled only when a name is present, with a fixed prefix before
            // it.
            if(!TextUtils.isEmpty(dataBean.getLecturerName())){
                viewHolder.speakerTv.setText("主讲人:" +dataBean.getLecturerName());
            }

            String duration = dataBean.getDuration();
            if(!TextUtils.isEmpty(duration)){
                // The duration string must parse as an integer before it reaches
                // TimeFormatter.formatDuration. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException, which is caught, so the cell still renders without a
                // time.
                try {
                    String durationTime = TimeFormatter.formatDuration(Integer.valueOf(duration));
                    viewHolder.timeTv.setText(durationTime);
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }

        }
        return convertView;
    }

    class  ViewHolder{
       ImageView itemImg;
        TextView titleTv;
        TextView speakerTv;
        TextView timeTv;
    }

    /**
     * Stores the caller's list by reference and redraws.
     */
    public void setData(List<HealthClassroomBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
