/*
 * Binds one activity record to a list row and opens its detail screen when the row is tapped.
 * onInitializeView looks up the row's views once. setData then fills them on each bind with a
 * status badge, the title, the place, a time range and a rounded cover image. The static isEquals
 * helper decides whether start and end fall on the same day, and that choice sets the layout of
 * the time range.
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
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.ActivityRecordInfoActivity;
import com.taldedex.zxx.yjx.adapter.ActivityListAdapter;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityListHolder extends BaseViewHolder<ActivityRecordItemBean> {
    private String TAG = "ScheduleRecordListHolder===";
    private Context mContext;
    private ActivityListAdapter mAdapter;

    private ImageView leftImg;
    private TextView titleTv;
    private TextView statusTv;
    private TextView dateTv;
    private TextView placeTv;

    public ActivityListHolder(ViewGroup parent, Context context, ActivityListAdapter adapter) {
        super(parent, R.layout.item_activit_record_layout);
        this.mContext = context;
        this.mAdapter = adapter;
    }

    /**
     * 判断两个时间date按给定格式是否相同
     *
     * @param one    时间one
     * @param two    时间two
     * @param format 时间格式，"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"、"HH:mm"等
     */
    public static boolean isEquals(Date one, Date two, String format) {
        boolean mark = true;
        if ((one == null) && (two == null)) {
            return mark;
        } else if ((one == null) || (two == null)) {
            return !mark;
        }
        // Equality is judged on the formatted text only, so fields missing from the pattern are
        // ignored. With "yyyy-MM-dd", 09:00 and 17:30 of one day compare equal, while 23:59 and
        // 00:01 of the next day do not. Two nulls count as equal and exactly one null as unequal,
        // without creating a formatter.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String strOne = formatter.format(one);
        String strTwo = formatter.format(two);
        return strOne.equals(strTwo);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        leftImg = (ImageView) findViewById(R.id.item_live_bbs_left_img);
        titleTv = (TextView) findViewById(R.id.item_live_bbs_title_tv);
        dateTv = (TextView) findViewById(R.id.item_live_bbs_date_tv);
        statusTv = (TextView) findViewById(R.id.item_live_bbs_type_tv);
        placeTv = (TextView) findViewById(R.id.item_act_place_tv);
    }

    /**
     * Only the record's id is passed, under the "id" extra, and the holder's own context starts
     * the detail screen.
     */
    @Override
    public void onItemViewClick(ActivityRecordItemBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(mContext, ActivityRecordInfoActivity.class);
        intent.putExtra("id", object.getId());
        mContext.startActivity(intent);
    }

    @Override
    public void setData(ActivityRecordItemBean object) {
        super.setData(object);
        if (object != null) {
            String activityStatus = object.getActivityStatus();
            // Status codes are compared as strings: "1" shows not started on red, "2" in progress
            // on green and "3" ended on gray. Any other value, null included, clears the text and
            // sets a transparent background, so a reused row shows no earlier badge.
            if ("1".equals(activityStatus)) {
                statusTv.setText("未开始");
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_right_semicircle_radius_bg));
            } else if ("2".equals(activityStatus)) {
                statusTv.setText("进行中");
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_right_semicircle_radius_bg));
            } else if ("3".equals(activityStatus)) {
                statusTv.setText("已结束");
                statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_right_semicircle_radius_bg));
            } else {
                statusTv.setText("");
                statusTv.setBackground(mContext.getResources().getDrawable(R.color.transparent));
            }
            titleTv.setText(object.getTitle());
            placeTv.setText(object.getActivityPlace());

            String startDate = object.getActivityTime();
            String endDate = object.getEndTime();

            // Both times must arrive as "yyyy-MM-dd HH:mm"; the other three patterns only shape
            // the output.
            SimpleDateFormat original = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sf1 = new SimpleDateFormat("MM/dd HH:mm");
            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            SimpleDateFormat sf3 = new SimpleDateFormat("HH:mm");

            // The range is written only when both ends are present; if either is empty, or parsing
            // fails, this call does not set dateTv.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                try {
                    Date d0 = original.parse(startDate);
                    Date d1 = original.parse(endDate);
                    // A same-day range shows the full start and only the end clock time, joined by
                    // a bare dash, so 09:00 to 17:30 gives the start date and then 09:00-17:30. A
                    // range spanning days adds the end month and day and puts spaces around the
                    // dash.
                    if (isEquals(d0, d1, "yyyy-MM-dd")) {
                        String s = sf2.format(d0);
                        d1 = original.parse(endDate);
                        Calendar c = Calendar.getInstance();
                        c.setTime(d1);
                        String e = sf3.format(d1);
                        dateTv.setText(s + "-" + e);
                    } else {
                        String s = sf2.format(d0);
                        String e = sf1.format(d1);
                        dateTv.setText(s + " - " + e);
                    }

                    // A same-day range from midnight to midnight would read 00:00-00:00, so that
                    // part is stripped, leaving the date and a trailing space. The spaced dash of
                    // a multi-day range never matches.
                    String currentDate = dateTv.getText().toString();
                    if (!TextUtils.isEmpty(currentDate) && currentDate.contains("00:00-00:00")) {
                        currentDate = currentDate.replace("00:00-00:00", "");
                        dateTv.setText(currentDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String coverUrl = object.getCoverUrl();
            // The cover URL goes through the server's image style helper and loads with corners of
            // 5dp, converted to pixels for this device, with the default cover drawable as
            // placeholder.
            ImageLoader.loadRoundedImageWithPlaceholder(ZxxApplication.getInstance(), ServerUrls.withAppImageStyle(coverUrl), leftImg, DensityUtils.dip2px(mContext, 5.0F), R.drawable.act_top_cover_default);
        }
    }
}
