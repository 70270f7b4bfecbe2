/*
 * Shows one activity record in a list row: its title, place, a start-to-end time range and a
 * rounded cover thumbnail. Tapping the row opens the record's detail screen. setData formats the
 * two stored timestamps and uses isEquals to decide whether the end can be shortened to hours and
 * minutes. onInitializeView must bind the views before setData fills them.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.ActivityRecordInfoActivity;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyActivityListHolder extends BaseViewHolder<ActivityRecordItemBean> {
    private String TAG = "ScheduleRecordListHolder===";
    /**
     * Used to convert the image corner radius to pixels and to start the detail activity.
     */
    private Context mContext;
    private ImageView leftImg;
    private TextView titleTv, placeTv;
    private TextView dateTv;


    public MyActivityListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_activit_record_layout);
        mContext = context;
    }

    @Override
    public void setData(final ActivityRecordItemBean data) {
        super.setData(data);
        if (data != null) {
            titleTv.setText(data.getTitle());
            placeTv.setText(data.getActivityPlace());
            String start_time = data.getActivityTime();
            String end_time = data.getEndTime();
            // Stored times are parsed with the pattern yyyy-MM-dd HH:mm. The start is shown as
            // MM/dd HH:mm, and the end either the same way or as HH:mm only.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd HH:mm");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            // If either time is empty, or parsing below fails, the date text keeps whatever it
            // already held and the stack trace is printed.
            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                try {
                    Date date1 = sdf.parse(start_time);
                    Date date2 = sdf.parse(end_time);
                    // Comparing both dates as yyyy-MM-dd tells whether they fall on the same
                    // calendar day in the default time zone. For example, a 09:00 to 11:30 event
                    // on one day shows as MM/dd 09:00-11:30, while one ending on a later day shows
                    // both full MM/dd HH:mm parts.
                    boolean bEquals = isEquals(date1, date2, "yyyy-MM-dd");
                    String date_begin = simpleDateFormat1.format(date1);
                    String date_end = simpleDateFormat1.format(date2);
                    if (bEquals) {
                        // 同一天只取结束时间的时分
                        Date endDate = sdf.parse(end_time);//获取活动结束时间
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDate);
                        String date_end_HM = simpleDateFormat2.format(endDate);
                        dateTv.setText(date_begin + "-" + date_end_HM);
                    } else {
                        // 非同一天时
                        dateTv.setText(date_begin + "-" + date_end);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            String coverUrl = data.getCoverUrl();
            // Loads the thumbnail form of the cover URL with a 5 dp corner radius converted to
            // pixels, showing the default cover as the placeholder.
            ImageLoader.loadRoundedImageWithPlaceholder(ZxxApplication.getInstance(),
                    Constant.getThumbnailMaxPic(coverUrl), leftImg,
                    DensityUtils.dip2px(mContext, 5), R.drawable.act_top_cover_default);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        leftImg = findViewById(R.id.item_live_bbs_left_img);
        titleTv = findViewById(R.id.item_live_bbs_title_tv);
        dateTv = findViewById(R.id.item_live_bbs_date_tv);
        placeTv = findViewById(R.id.item_act_place_tv);
    }

    @Override
    public void onItemViewClick(ActivityRecordItemBean data) {
        super.onItemViewClick(data);
        // The detail screen receives the whole bean under the key "bean".
        Intent in = new Intent(mContext, ActivityRecordInfoActivity.class);
        in.putExtra("bean", data);
        mContext.startActivity(in);
    }


    /**
     * 判断两个时间按给定格式是否相同
     *
     * @param date1 any day
     * @param date2 other day
     * @param type  日期格式
     * @return boolean
     */
    public static boolean isEquals(Date date1, Date date2, String type) {
        // Two nulls count as equal and a single null as unequal. Otherwise both dates are
        // formatted with the given pattern and the strings are compared, so only the fields in the
        // pattern matter.
        if (date1 == null && date2 == null) {
            return true;
        } else if (date1 != null && date2 != null) {
            SimpleDateFormat format = new SimpleDateFormat(type);
            return format.format(date1).equals(format.format(date2));
        } else {
            return false;
        }
    }
}
