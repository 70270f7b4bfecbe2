/*
 * Draws activity notice messages in the chat list. The provider turns off the default content
 * bubble and sets its own left or right bubble background by message direction. Each item shows
 * the title, a start–end time range built from millisecond timestamps, the place, and an "活动通知"
 * label on the sender's side. Clicking an item with a non-empty id opens the activity record
 * screen inside this app, and the conversation list summary is a fixed text.
 */
package com.taldedex.zxx.yjx.chat.message;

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
        // The default bubble is turned off because bindMessageContentViewHolder sets the item
        // layout's own bubble drawable.
        mConfig.showContentBubble = false;
    }

    /**
     * 比较两个时间按给定格式格式化后是否相同
     * @param date1 第一个时间
     * @param date2 第二个时间
     * @param formatStr date格式 例 yyyy-MM-dd HH:mm:ss
     * @return 两者都为空或格式化结果相同时返回true
     */
     public static boolean isEquals(Date date1, Date date2,String formatStr) {
         if (date1 == null && date2 == null) {
             return true;
         }
         if (date1 == null || date2 == null) {
             return false;
         }
         SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
         if (sdf.format(date1).equals(sdf.format(date2))) {
             return true;
         }
         return false;
     }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Self-destructing activity messages are not claimed by this provider.
        if (messageContent instanceof ActivityMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_notice_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, final ActivityMessage content, final UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tv_item_fp_left_status            = holder.getView(R.id.item_fp_left_status_tv);
        TextView tv_item_fp_right_status            = holder.getView(R.id.item_fp_right_status_tv);
        TextView tv_item_activity_notice_title            = holder.getView(R.id.item_activity_notice_title);
        TextView tv_item_activity_notice_time            = holder.getView(R.id.item_activity_notice_time);
        TextView tv_item_activity_notice_place            = holder.getView(R.id.item_activity_notice_place);
        LinearLayout ll_item_layout               = holder.getView(R.id.item_layout);
        tv_item_activity_notice_title.setText(content.getTitle());

        String atime = content.getStartTime();
        String etime = content.getEndTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd HH:mm");
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

        // Start and end are epoch-millisecond strings; if either is empty, the time view is left
        // blank.
        tv_item_activity_notice_time.setText("");
        if(!TextUtils.isEmpty(atime) && !TextUtils.isEmpty(etime)) {
            try {
                // Each millisecond string is formatted to minute precision and parsed back, so the
                // Dates used below have their seconds removed.
                String atime_format = DateUtils.formatMillisWithPattern(Long.parseLong(atime), "yyyy-MM-dd HH:mm");
                String etime_format = DateUtils.formatMillisWithPattern(Long.parseLong(etime), "yyyy-MM-dd HH:mm");
                Date a_date = sdf.parse(atime_format);
                Date e_date = sdf.parse(etime_format);

                // Only the day is compared. A start of 09:00 and an end of 11:30 on the same day
                // give "MM/dd 09:00~11:30"; different days give "MM/dd HH:mm~MM/dd HH:mm".
                boolean isEquals = isEquals(a_date, e_date, "yyyy-MM-dd");
                String atime_format3 = sdf2.format(a_date);
                String etime_format3 = sdf2.format(e_date);
                if(isEquals){
                    // 同一天只显示结束的时分
                    e_date = sdf.parse(etime_format);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(e_date);
                    String end = sdf3.format(e_date);
                    String start_end = atime_format3 + "~" + end;
                    tv_item_activity_notice_time.setText(start_end);
                }else{
                    String start_end = atime_format3 + "~" + etime_format3;
                    tv_item_activity_notice_time.setText(start_end);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        try {
            tv_item_activity_notice_place.setText(content.getPlace());
            // Sent messages show the label on the right, received ones on the left, and the other
            // label is hidden so that a recycled view never shows both.
            if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                tv_item_fp_right_status.setVisibility(View.VISIBLE);
                tv_item_fp_left_status.setVisibility(View.GONE);
                tv_item_fp_right_status.setText("活动通知");
            } else {
                tv_item_fp_left_status.setVisibility(View.VISIBLE);
                tv_item_fp_right_status.setVisibility(View.GONE);
                tv_item_fp_left_status.setText("活动通知");
            }
            int viewId;

            // The bubble side follows the same direction rule as the label.
            if (message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
                viewId = R.drawable.rc_bubble_right;
            } else {
                viewId = R.drawable.rc_bubble_left;
            }
            ll_item_layout.setBackgroundResource(viewId);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Spannable getSummarySpannable(Context context, ActivityMessage data) {
        // Every activity message has the same summary, whatever its content.
        return new SpannableString("活动消息");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ActivityMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            String id = data.getId();
            if (!TextUtils.isEmpty(id)) {
                // The implicit action is limited to this app's own package, so only an activity in
                // this app can handle it; the record id travels as the "id" extra.
                Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.activity.record");
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                intent.putExtra("id", id);
                holder.getConvertView().getContext().startActivity(intent);
                return true;
            } else {
                Toast.makeText(holder.getConvertView().getContext(), "活动id为空", Toast.LENGTH_SHORT).show();
                // Returning false reports the click as not handled when the id is empty or the
                // launch throws.
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
