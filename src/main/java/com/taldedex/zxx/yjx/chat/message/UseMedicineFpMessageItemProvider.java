/*
 * Renders the medication chat message type in the IM kit's conversation list and opens its edit
 * screen when tapped. The kit asks isMessageViewType whether to use this provider and inflates the
 * card once in onCreateMessageContentViewHolder. It then calls bindMessageContentViewHolder for
 * each row, which fills in the title and content and puts the medication label and bubble on the
 * sender's side. getSummarySpannable supplies the one-line conversation preview, and onItemClick
 * starts an activity inside this app with the message id and conversation target.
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

import com.taldedex.zxx.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class UseMedicineFpMessageItemProvider extends BaseMessageItemProvider<UseMedicineFpMessage> {
    private String TAG="UseMedicineFpMessageItemProvider--";
    public UseMedicineFpMessageItemProvider() {
        // The kit's own content bubble is switched off because the bind step draws one itself, by
        // giving item_layout a left or right bubble drawable.
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof UseMedicineFpMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_fp_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, ViewHolder parentHolder, final UseMedicineFpMessage content, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView item_fp_left_status_tv=(TextView)holder.getView(R.id.item_fp_left_status_tv);
        TextView item_fp_right_status_tv=(TextView)holder.getView(R.id.item_fp_right_status_tv);
        TextView title=(TextView)holder.getView(R.id.item_fp_title);
        TextView item_fp_content=(TextView)holder.getView(R.id.item_fp_content);
        LinearLayout item_layout=(LinearLayout)holder.getView(R.id.item_layout);
        // Any exception while binding is only printed, and the views already set keep their
        // values.
        try {

            title.setText(content.getTitle());
            item_fp_content.setText(content.getContent());

            if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
                item_fp_right_status_tv.setVisibility(View.VISIBLE);
                item_fp_left_status_tv.setVisibility(View.GONE);
                item_fp_right_status_tv.setText("用药");
            } else {
                item_fp_left_status_tv.setVisibility(View.VISIBLE);
                item_fp_right_status_tv.setVisibility(View.GONE);
                item_fp_left_status_tv.setText("用药");
            }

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
    public Spannable getSummarySpannable(Context context, UseMedicineFpMessage data) {
        String title = data.getTitle();
        Spannable spannable = null;
        if (!TextUtils.isEmpty(title)) {
            spannable = new SpannableString("[用药] " + title);
        } else {
            spannable = new SpannableString("[用药]");
        }
        return spannable;
    }



    @Override
    protected boolean onItemClick(ViewHolder holder,final UseMedicineFpMessage content, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        try{
            Intent intent=new Intent("com.taldedex.yjxdoctor.intent.action.usedrug.edit");
            intent.putExtra("id",content.getMsgId());
            intent.putExtra("targetId",uiMessage.getTargetId());
            intent.putExtra("type","modify");
            // Restricting the intent to this app's package means the implicit action resolves only
            // among this app's own activities.
            intent.setPackage(holder.getConvertView().getContext().getPackageName());
            holder.getConvertView().getContext().startActivity(intent);
        return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
