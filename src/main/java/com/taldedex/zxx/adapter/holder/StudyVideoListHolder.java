/*
 * Binds a StudyVideoBean into a row of item_health_classroom_type_layout showing cover, title,
 * lecturer, play count and duration. Tapping the row opens StudyVideoDetailActivity with the video
 * id and the row's adapter position. Optional fields are written only when present, and a null
 * bean leaves the row untouched.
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
import com.taldedex.zxx.entity.StudyVideoBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.TimeFormatter;
import com.taldedex.zxx.yjx.activity.StudyVideoDetailActivity;

public class StudyVideoListHolder extends BaseViewHolder<StudyVideoBean> {
    TextView contentLeftTv;
    ImageView itemLeftImg;
    TextView speakerTv;
    TextView readNumTv;
    TextView timeTv;

    private Context mContext;

    public StudyVideoListHolder(ViewGroup parent, Context context) {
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
        // Looked up through itemView directly, unlike the other fields, but from the same inflated
        // row.
        timeTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_time_tv);
    }

    @Override
    public void onItemViewClick(StudyVideoBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(mContext, StudyVideoDetailActivity.class);
        intent.putExtra("id", object.getVideoId());
        // The position is read at click time and passed as the "position" extra.
        intent.putExtra("position", getAdapterPosition());
        mContext.startActivity(intent);
    }

    @Override
    public void setData(final StudyVideoBean obj) {
        // Everything after this is skipped for a null bean, so the views keep whatever they last
        // showed.
        super.setData(obj);

        if (obj != null) {
            String url = obj.getCoverUrl();
            // A cover is loaded only for a non-null URL, with default_110_70 as the placeholder.
            if (url != null) {
                ImageLoader.loadImageWithPlaceholder(mContext, url, itemLeftImg, R.drawable.default_110_70);
            }
            contentLeftTv.setText(obj.getTitle());
            // Lecturer and play-count lines are written only when non-empty. Otherwise those text
            // views are left as they were.
            if (!TextUtils.isEmpty(obj.getLecturerName())) {
                speakerTv.setText("主讲人:" + obj.getLecturerName());
            }
            if (!TextUtils.isEmpty(obj.getViewNum())) {
                readNumTv.setText("播放次数:" + obj.getViewNum());
            }
            String duration = obj.getDuration();
            // The duration string must parse as an integer before formatting. Example: "abc" makes
            // Integer.valueOf throw, the exception is only printed, and the time text is left
            // unchanged.
            if (!TextUtils.isEmpty(duration)) {
                try {
                    String formatTime = TimeFormatter.formatDuration(Integer.valueOf(duration));
                    timeTv.setText(formatTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
