/*
 * Renders a blood-pressure physiology chat message as a status card and opens its record screen on
 * tap. Binding picks the left or right status label and bubble by message direction, and shows the
 * content text only for status "1". Click handling branches on the same status values and launches
 * a record screen inside this app only for "1", passing the message id.
 */
package com.taldedex.zxx.chat.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * 生理血压信息
 */

public class PhysiologyMessageItemProvider extends BaseMessageItemProvider<PhysiologyMessage> {
    private String TAG = "PhysiologyMessageItemProvider--";
    private LoadingDialog dialog;

    public PhysiologyMessageItemProvider() {
        // The default bubble is disabled; the bind step sets the bubble image on the item layout
        // instead.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physiology_blood_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, PhysiologyMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView left_str = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView right_str = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView fp_title = (TextView) holder.getView(R.id.item_fp_title);
        TextView fp_content = (TextView) holder.getView(R.id.item_fp_content);
        LinearLayout mLayout = (LinearLayout) holder.getView(R.id.item_layout);

        // Any exception during binding is printed and swallowed, so the card can be left partly
        // filled.
        try {
            fp_title.setText(content.getTitle());
            String status = content.getStatus();
            String statusContent = content.getContent();

            // Only the label on the sender's side is shown. For status "1" it reads completed
            // follow-up and the content text is shown; for other statuses the label and content
            // are cleared and the content is hidden.
            if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                // Both label visibilities, the visible label text and the content are set on every
                // path, so a recycled view does not carry them over from an earlier message.
                right_str.setVisibility(View.VISIBLE);
                left_str.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
                //发送消息状态显示
                if ("1".equals(status)) {
                    right_str.setText("生理(完成随访)");
                    fp_content.setText(statusContent);
                    fp_content.setVisibility(View.VISIBLE);
                } else {
                    right_str.setText("");
                    fp_content.setText("");
                    fp_content.setVisibility(View.GONE);
                }
            } else {
                left_str.setVisibility(View.VISIBLE);
                right_str.setVisibility(View.GONE);
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);//这里是接收到的消息设置背景
                //接收消息状态显示
                if ("1".equals(status)) {
                    left_str.setText("生理(完成随访)");
                    fp_content.setText(statusContent);
                    fp_content.setVisibility(View.VISIBLE);
                } else {
                    left_str.setText("");
                    fp_content.setText("");
                    fp_content.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, PhysiologyMessage content) {
        // Fixed summary text used in the conversation list.
        return new SpannableString("血压消息");
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Destruct messages of this type are not claimed by this provider.
        if (content instanceof PhysiologyMessage && !content.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, PhysiologyMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String msgId = "";
        try {
            msgId = content.getMsgId();
            String status = content.getStatus();
            // Statuses "0" and "2" skip both branches and return true, so the click is consumed
            // but nothing opens. Status "1" opens the record screen with the message id as testNo.
            // Any other value, null included, shows a toast with the status appended, e.g.
            // "消息状态异常null", and returns false.
            if (!"0".equals(status) && !"2".equals(status)) {
                if ("1".equals(status)) {
                    Intent intent = new Intent("com.taldedex.zxx.intent.action.physiology.info.record");
                    intent.putExtra("testNo", content.getMsgId());
                    String senderId = message.getSenderUserId();
                    // setPackage keeps the implicit intent inside this app.
                    intent.setPackage(holder.getConvertView().getContext().getPackageName());
                    holder.getConvertView().getContext().startActivity(intent);
                    return true;
                } else {
                    Toast.makeText(holder.getConvertView().getContext(), "消息状态异常" + status, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


}
