/*
 * Renders ActivityMessage chat items as cards showing a title, a start–end time range and a place,
 * and opens an activity detail screen when one is tapped. The chat list calls isMessageViewType to
 * claim a message, onCreateMessageContentViewHolder to inflate the card, and
 * bindMessageContentViewHolder to fill it, while getSummarySpannable supplies a fixed summary
 * text. Start and end times arrive as epoch-millisecond strings. They are reformatted for display,
 * and isEquals decides whether the end time drops its date.
 */
package com.taldedex.zxx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.yjx.entity.ActivityRecordItemBean;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityMessageItemProvider extends BaseMessageItemProvider<ActivityMessage> {

    private String TAG = "ActivityMessageItemProvider--";

    public ActivityMessageItemProvider() {
        // Bind sets its own left or right bubble drawable on item_layout, so the kit's default
        // content bubble is turned off here.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the returned view is handed to the ViewHolder rather than
        // added to viewGroup here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_notice_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ActivityMessage msg, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> providerListener) {
        TextView item_fp_left_status_tv = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView item_fp_right_status_tv = holder.getView(R.id.item_fp_right_status_tv);
        TextView item_activity_notice_title = holder.getView(R.id.item_activity_notice_title);
        TextView item_activity_notice_time = holder.getView(R.id.item_activity_notice_time);
        TextView item_activity_notice_place = holder.getView(R.id.item_activity_notice_place);
        LinearLayout item_layout = holder.getView(R.id.item_layout);

        item_activity_notice_title.setText(msg.getTitle());
        String beginTime = msg.getStartTime();
        String endTime = msg.getEndTime();
        // The three formatters are created fresh on each bind: one full pattern for parsing, one
        // month/day form for display, and one time-only form for a same-day end.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        SimpleDateFormat format_sfm = new SimpleDateFormat("HH:mm");
        // If either end is empty, the time view's text is not touched at all.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            try {
                // Each millisecond value is formatted to "yyyy-MM-dd HH:mm" and then parsed back,
                // so both Dates lose their seconds and sit on whole minutes.
                beginTime = DateUtils.formatMillisWithPattern(Long.parseLong(beginTime), "yyyy-MM-dd HH:mm");
                String endDateTime = DateUtils.formatMillisWithPattern(Long.parseLong(endTime), "yyyy-MM-dd HH:mm");

                Date beginTimeDate = format.parse(beginTime);
                Date endTimeDate = format.parse(endDateTime);
                // Example: a start of 09:00 and an end of 17:30 on the same local day show as
                // "MM/dd 09:00~17:30", with the date only once. If the end falls on another day,
                // both sides keep their "MM/dd" part.
                boolean isSameDay = isEquals(beginTimeDate, endTimeDate, "yyyy-MM-dd");
                beginTime = sdf.format(beginTimeDate);
                endTime = sdf.format(endTimeDate);
                // On the same day, the end time is re-rendered with only "HH:mm", overwriting the
                // "MM/dd HH:mm" form set just above.
                if (isSameDay) {
                    endTimeDate = format.parse(endDateTime);
                    Calendar c = Calendar.getInstance();
                    c.setTime(endTimeDate);
                    endTime = format_sfm.format(endTimeDate);
                    item_activity_notice_time.setText(beginTime + "~" + endTime);
                } else {
                    item_activity_notice_time.setText(beginTime + "~" + endTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        item_activity_notice_place.setText(msg.getPlace());

        // The direction picks the side: a sent message shows the right-hand label and the right
        // bubble, and a received message shows the left label and the left bubble.
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            item_fp_right_status_tv.setVisibility(View.VISIBLE);
            item_fp_left_status_tv.setVisibility(View.GONE);
            item_layout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
            item_fp_right_status_tv.setText("活动通知");
        } else {
            item_fp_left_status_tv.setVisibility(View.VISIBLE);
            item_fp_right_status_tv.setVisibility(View.GONE);
            item_layout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
            item_fp_right_status_tv.setText("活动通知");
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, ActivityMessage activityTaskMessage) {
        // The summary is the same fixed text for every activity message, whatever its content.
        return new SpannableString("活动消息");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ActivityMessage msg, UiMessage activityUiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        //跳转至活动详情
        try {
            // A tap opens the detail screen through an implicit action intent that carries an
            // ActivityRecordItemBean holding only the id.
            String activityId = msg.getId();
            if(!TextUtils.isEmpty(activityId)) {
                Intent intent_reply_nurse = new Intent("com.taldedex.yjxdoctor.intent.action.activity.record");
                ActivityRecordItemBean bean = new ActivityRecordItemBean();
                bean.setId(activityId);
                intent_reply_nurse.putExtra("bean", bean);
                // setPackage restricts intent resolution to activities inside this app's own
                // package.
                intent_reply_nurse.setPackage(viewHolder.getConvertView().getContext().getPackageName());
                viewHolder.getConvertView().getContext().startActivity(intent_reply_nurse);
                return true;
            } else {
                // With an empty id, a toast is shown and false is returned, so the click is
                // reported as not handled.
                Toast.makeText(viewHolder.getConvertView().getContext(), "活动id为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider, even when they are
        // ActivityMessage instances.
        return (messageContent instanceof ActivityMessage) && !messageContent.isDestruct();
    }

    /**
     * 比较第一个日期是否等于第二个日期（日期格式可以通过format转换）
     */
    public static boolean isEquals(Date date1, Date date2, String format) {
        // Two nulls count as equal. Exactly one null skips the next block and ends in false.
        if (date1 == null && date2 == null) {
            return true;
        }
        if (date1 != null && date2 != null) {
            // The comparison uses the formatted text in the default time zone, so the pattern sets
            // the granularity. With "yyyy-MM-dd", 08:00 and 23:59 on the same day compare as
            // equal.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String str1 = sdf.format(date1);
            String str2 = sdf.format(date2);
            if (str1.equals(str2)) {
                return true;
            }
        }
        return false;
    }
}
