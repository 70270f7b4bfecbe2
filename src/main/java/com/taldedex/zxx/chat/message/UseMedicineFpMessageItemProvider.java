/*
 * Renders a medication follow-up chat message as a card with a fixed medication label on the
 * sender's or receiver's side, and opens this app's medication edit screen on tap. Binding uses
 * only title, content and direction. The click path passes the message id and the conversation's
 * target id in modify mode.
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

import com.taldedex.zxx.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class UseMedicineFpMessageItemProvider extends BaseMessageItemProvider<UseMedicineFpMessage> {

    private String TAG = "UseMedicineFpMessageItemProvider--";

    public UseMedicineFpMessageItemProvider() {
        // Default bubble disabled; the bind step sets the bubble image.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_fp_message, parent, false);
        return new ViewHolder(parent.getContext(), view);


    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, UseMedicineFpMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // 渲染已经解析好的MessageContent对象
        TextView left_str = (TextView) holder.getView(R.id.item_fp_left_status_tv);
        TextView right_str = (TextView) holder.getView(R.id.item_fp_right_status_tv);
        TextView fp_title = (TextView) holder.getView(R.id.item_fp_title);
        TextView fp_content = (TextView) holder.getView(R.id.item_fp_content);
        LinearLayout mLayout = (LinearLayout) holder.getView(R.id.item_layout);

        // Exceptions while binding are printed and swallowed, which can leave the card partly
        // filled.
        try {
            fp_title.setText(content.getTitle());
            // Title and content come straight from the message with no status handling; only the
            // direction changes the label side and the bubble.
            fp_content.setText(content.getContent());

            // Both visibilities and the visible label are set on each path, so a recycled view
            // shows the label on the correct side.
            if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                right_str.setVisibility(View.VISIBLE);
                left_str.setVisibility(View.GONE);
                right_str.setText("用药");
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);//这里是发出去的消息设置背景
            } else {
                left_str.setVisibility(View.VISIBLE);
                right_str.setVisibility(View.GONE);
                left_str.setText("用药");
                mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);//这里是接收到的消息设置背景
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public  Spannable getSummarySpannable(Context context, UseMedicineFpMessage content) {
        return new SpannableString("用药消息");
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // There is no isDestruct check here, so destruct messages of this type are also rendered
        // by this provider.
        if (content instanceof UseMedicineFpMessage) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, UseMedicineFpMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try {
            // The implicit action is limited to this app's package below, and the target screen
            // receives the message id as "id" plus the conversation's target id.
            Intent intent = new Intent("com.taldedex.yjxdoctor.intent.action.usedrug.edit");
            intent.putExtra("id", content.getMsgId());
            intent.putExtra("targetId", message.getTargetId());
            intent.putExtra("type", "modify");
            intent.setPackage(holder.getConvertView().getContext().getPackageName());
            holder.getConvertView().getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
