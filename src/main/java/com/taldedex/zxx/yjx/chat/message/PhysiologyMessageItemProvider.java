/*
 * Renders physiology follow-up messages in the RongCloud conversation list and opens their record
 * screen when tapped. The kit calls isMessageViewType to claim a message,
 * onCreateMessageContentViewHolder to inflate the layout for each holder, and then
 * bindMessageContentViewHolder each time a holder shows a message. getSummarySpannable supplies
 * the conversation preview text, and onItemClick handles taps. The message's status string drives
 * both the display and the click, and only "1" shows content and navigates.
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
import com.taldedex.zxx.view.LoadingDialog;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class PhysiologyMessageItemProvider extends BaseMessageItemProvider<PhysiologyMessage> {
   private String TAG =  "PhysiologyMessageItemProvider--";
   private LoadingDialog dialog;
    /**
     * Turns off the kit's own content bubble, because bind paints item_layout with rc_bubble_right
     * or rc_bubble_left itself.
     */
    public PhysiologyMessageItemProvider() {
        this.mConfig.showContentBubble = false;
    }

    /**
     * Messages flagged as destruct return false, so this provider never renders them even though
     * they are PhysiologyMessage instances.
     */
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof PhysiologyMessage && !messageContent.isDestruct();
    }

    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {
        // The group is passed as parent only for layout params; attachToRoot is false because the
        // list attaches the view itself.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_physiology_blood_message, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    /**
     * Holders are recycled, so both direction branches set both labels' visibility, a status
     * label's text, and the content line's visibility. This keeps a previous message's label from
     * showing through. Sent messages use the right label and received ones the left.
     */
    protected void bindMessageContentViewHolder(final ViewHolder convertView, ViewHolder parentHolder, final PhysiologyMessage content, final UiMessage uiMessage, int position, List<UiMessage> group, IViewProviderListener<UiMessage> listener) {

        TextView tvLeftStatus = convertView.getView(R.id.item_fp_left_status_tv);
        TextView tvRightStatus = convertView.getView(R.id.item_fp_right_status_tv);
        TextView tvTitle = convertView.getView(R.id.item_fp_title);
        TextView tvContent = convertView.getView(R.id.item_fp_content);
        LinearLayout layout = convertView.getView(R.id.item_layout);


        // Any exception thrown while binding is printed and swallowed, so the list keeps scrolling
        // with this holder only partly bound.
        try {
            tvTitle.setText(content.getTitle());
            String status = content.getStatus();
            String msgContent = content.getContent();
            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND){
                tvRightStatus.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                // Only status "1" sets text here. For any other status, the label is cleared and
                // the content is hidden.
                if ("1".equals(status)){
                    tvRightStatus.setText("生理(完成随访)");
                    tvContent.setText(msgContent);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvRightStatus.setText("");
                    tvContent.setVisibility(View.GONE);
                }
            }else {
                tvLeftStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setVisibility(View.GONE);
                if ("1".equals(status)){
                    tvLeftStatus.setText("生理(完成随访)");
                    tvContent.setText(msgContent);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setText("");
                    tvContent.setVisibility(View.GONE);
                }
            }

            // Direction also picks the bubble drawable: a received message gets rc_bubble_left
            // behind the left label, and a sent one gets rc_bubble_right.
            layout.setBackgroundResource(uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND) ? R.drawable.rc_bubble_right : R.drawable.rc_bubble_left);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the preview text. A title of "Blood pressure" gives "[生理] Blood pressure", and a null
     * or empty title gives just "[生理]".
     */
    public Spannable getSummarySpannable(Context context, PhysiologyMessage q) {
        String title = q.getTitle();
        if (!TextUtils.isEmpty(title)){
            return new SpannableString("[生理] " + title);
        }
        return new SpannableString("[生理]");
    }

    /**
     * Returns true when the tap is handled, which covers statuses "0", "2" and "1". Returns false
     * for any other status or for a thrown exception, so the tap is reported as not consumed.
     */
    protected boolean onItemClick(ViewHolder holder, PhysiologyMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> mItemClickListener) {
        try {
            String status = content.getStatus();
            String id = content.getMsgId();
            if ("0".equals(status) || "2".equals(status)){
                // pending states open nothing, the click is still consumed
            }else if("1".equals(status)){
                // The implicit action is limited by setPackage to this app's own package, so only
                // its own activities resolve it. The message's msgId travels as the "testNo"
                // extra.
                Intent intent = new Intent("com.taldedex.zxx.intent.action.physiology.info.record");
                intent.putExtra("testNo", content.getMsgId());
                String senderId = uiMessage.getSenderUserId();
                intent.setPackage(holder.getConvertView().getContext().getPackageName());
                holder.getConvertView().getContext().startActivity(intent);
            }else {
                // For an unknown status, shows a short toast with the raw status appended; for
                // example, status "3" ends the text with "3".
                Toast.makeText(holder.getConvertView().getContext(),"消息状态异常"+status, Toast.LENGTH_SHORT).show();
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
