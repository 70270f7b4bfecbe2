/*
 * Binds one health classroom row (cover image, title, lecturer, play count and formatted duration)
 * and opens HealthClassroomDetailActivity for it on tap. Optional fields are written only when
 * present, so a recycled row keeps its earlier value for any field the new bean leaves empty.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthClassroomDetailActivity;
import com.taldedex.zxx.entity.HealthClassroomBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.TimeFormatter;

public class HealthClassroomListHolder extends BaseViewHolder<HealthClassroomBean> {
    private Context mContext;
    ImageView itemLeftImg;
    TextView contentLeftTv;

    TextView speakerTv;
    TextView readNumTv;
    TextView timeTv;

    public HealthClassroomListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_health_classroom_type_layout);
        mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        contentLeftTv = (TextView) findViewById(R.id.item_health_classroom_type_content_tv);
        itemLeftImg = (ImageView) findViewById(R.id.item_health_classroom_type_right_img);
        speakerTv = (TextView) findViewById(R.id.item_health_classroom_type_speaker_tv);
        readNumTv = (TextView) findViewById(R.id.item_health_classroom_type_content_read_num_tv);
        timeTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_time_tv);
    }

    @Override
    public void onItemViewClick(HealthClassroomBean object) {
        super.onItemViewClick(object);
        // 跳转详情
        Intent intent = new Intent(mContext, HealthClassroomDetailActivity.class);
        intent.putExtra("id", object.getId());
        intent.putExtra("position", getAdapterPosition());
        // A fixed channel code, unlike DiseaseMangeContentHolder, which forwards the code it was
        // built with.
        intent.putExtra("code", "ChannelHealthClassroom");
        mContext.startActivity(intent);
    }

    @Override
    public void setData(HealthClassroomBean object) {
        super.setData(object);
        if (object != null) {
            String imageUrl = object.getCoverUrl();
            // A null cover URL skips loading, so the row keeps whatever image it showed before.
            if (imageUrl != null) {
                ImageLoader.loadImageWithPlaceholder(mContext, imageUrl, itemLeftImg, R.drawable.default_110_70);
            }
            contentLeftTv.setText(object.getTitle());
            if (!TextUtils.isEmpty(object.getLecturerName())) {
                speakerTv.setText("主讲人:" + object.getLecturerName());
            }
            if (!TextUtils.isEmpty(object.getViewNum())) {
                readNumTv.setText("播放次数:" + object.getViewNum());
            }
            String durationStr = object.getDuration();
            if (!TextUtils.isEmpty(durationStr)) {
                // Integer.valueOf throws NumberFormatException on non-numeric text; the catch
                // swallows it and leaves the time view unchanged.
                try {
                    timeTv.setText(TimeFormatter.formatDuration(Integer.valueOf(durationStr)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
