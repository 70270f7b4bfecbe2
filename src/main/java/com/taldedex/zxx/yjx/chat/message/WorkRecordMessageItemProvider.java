/*
 * Renders work-record messages as cards in the IM kit's conversation list and opens the record
 * when a card is tapped. The kit selects this provider through isMessageViewType and inflates the
 * card layout once per view holder. Each bind writes the title, time, type and remark, then puts
 * the work-notice label and the bubble on the sender's side. getSummarySpannable supplies the
 * conversation preview, and onItemClick starts a record activity inside this app, passing the
 * message and record identifiers. isEquals is a standalone static helper that compares two dates.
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

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorkRecordMessageItemProvider extends BaseMessageItemProvider<WorkRecordMessage> {
    private String TAG = "WorkRecordMessageItemProvider--";

    public WorkRecordMessageItemProvider() {
        // The kit's content bubble is off because the bind step sets a left or right bubble
        // drawable on item_layout itself.
        mConfig.showContentBubble = false;
    }

    /**
     * Compares two dates by their text in the given SimpleDateFormat pattern, so only the fields
     * the pattern prints count. With "yyyy-MM-dd", 09:00 and 18:00 on the same day are equal, and
     * the same times on different days are not. Two nulls count as equal, and one null against a
     * date counts as unequal. A malformed pattern makes the SimpleDateFormat constructor throw.
     */
    public static boolean isEquals(Date date1, Date date2, String pattern) {
        boolean flag = false;
        if (date1 != null || date2 != null) {
            // date1和date2两个有一个不为null就进下面判断
            if (date1 != null && date2 != null) {
                // 设置转换格式
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                // 格式化
                String str1 = sdf.format(date1);
                String str2 = sdf.format(date2);
                if (str1.equals(str2)) {
                    flag = true;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Self-destructing work-record messages are not claimed by this provider.
        return messageContent instanceof WorkRecordMessage && !messageContent.isDestruct();
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_type_notice_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, final WorkRecordMessage content, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView item_fp_left_status_tv = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView item_fp_right_status_tv = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView item_work_type_notice_title_tv = (TextView) holder.getView(R.id.item_work_type_notice_title);
        TextView item_work_type_notice_work_type_tv = (TextView) holder.getView(R.id.item_work_type_notice_work_type_tv);
        TextView item_work_type_notice_record_time_tv = (TextView) holder.getView(R.id.item_work_type_notice_record_time_tv);
        TextView item_work_type_notice_remark_tv = (TextView) holder.getView(R.id.item_work_type_notice_remark_tv);
        LinearLayout item_layout = (LinearLayout) holder.getView(R.id.item_layout);
        // These text steps run outside the try block below, so an exception here is not caught by
        // this method.
        item_work_type_notice_title_tv.setText(content.getTitle());
        String recordTime=content.getRecordTime();
        String workType=content.getWorkType();
        String remark=content.getRemark();
        item_work_type_notice_record_time_tv.setText("时间：" + recordTime);
        item_work_type_notice_work_type_tv.setText("类型：" + workType);
        // A null or empty remark shows the fixed "none" text instead of a bare label.
        if (!TextUtils.isEmpty(remark)) {
            item_work_type_notice_remark_tv.setText("备注：" + remark);
        } else {
            item_work_type_notice_remark_tv.setText("备注：无");
        }
        try {

            // Recycled rows may still show the other side's label, so both labels get an explicit
            // visibility on every bind. A sent message uses the right label and a received one
            // uses the left.
            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                item_fp_right_status_tv.setVisibility(View.VISIBLE);
                item_fp_left_status_tv.setVisibility(View.GONE);
                item_fp_right_status_tv.setText("工作通知");
            } else {
                item_fp_left_status_tv.setVisibility(View.VISIBLE);
                item_fp_right_status_tv.setVisibility(View.GONE);
                item_fp_left_status_tv.setText("工作通知");
            }

            // This provides the bubble that was disabled in the constructor, on the right for sent
            // messages and on the left for received ones.
            if (uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
                item_layout.setBackgroundResource(R.drawable.rc_bubble_right);
            } else {
                item_layout.setBackgroundResource(R.drawable.rc_bubble_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, WorkRecordMessage data) {
        // The preview is the bracketed work-record label, followed by a space and the title when
        // the title is non-empty.
        String title = data.getTitle();
        Spannable spannable = null;
        if (!TextUtils.isEmpty(title)) {
            spannable = new SpannableString("[工作记录] " + title);
        } else {
            spannable = new SpannableString("[工作记录]");
        }
        return spannable;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, final WorkRecordMessage content, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            String id=content.getId();
            String memberId=content.getMemberId();
            if (!TextUtils.isEmpty(id)){
                Intent intent = new Intent("com.taldedex.zxx.intent.action.work.record");
                String messageUId=uiMessage.getMessage().getUId();
                String targetId=uiMessage.getTargetId();
                intent.putExtra("messageUId",messageUId);
                intent.putExtra("targetId",targetId);
                intent.putExtra("id", id);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", "msg");
                // Restricting the intent to this app's package keeps the implicit action from
                // resolving to an activity in another app.
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                holder.getConvertView().getContext().startActivity(intent);
                return true;
            }else {
                Toast.makeText(holder.getConvertView().getContext(),"工作记录id为空",Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
