package io.rong.imkit.feature.reference;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Stand-in for RongCloud's ReferenceMessageItemProvider: draws a reply with its quote, from the
 * app's layout rc_item_reference_message (quoted sender rc_msg_tv_reference_name, quoted text
 * rc_msg_tv_reference_content, image rc_msg_iv_reference, file name rc_msg_tv_reference_file_name,
 * reply rc_msg_tv_reference_send_content). A quoted text message shows its text; another type
 * shows its type name.
 */
public class ReferenceMessageItemProvider extends BaseMessageItemProvider<ReferenceMessage> {

    private static int id(Context context, String name) {
        return ViewHolder.idOf(context, name);
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = context.getResources().getIdentifier("rc_item_reference_message", "layout", context.getPackageName());
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ReferenceMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Context context = holder.getContext();
        UserInfo quoted = RongUserInfoManager.getInstance().getUserInfo(content.getUserId());
        String name = quoted != null && quoted.getName() != null ? quoted.getName() : content.getUserId();
        holder.setText(id(context, "rc_msg_tv_reference_name"), (name == null ? "" : name) + " : ");
        // Both the image and file name views are always hidden, and a quoted message that is not
        // text shows only its class name in brackets. RongCloud's provider instead shows a
        // thumbnail for a quoted image and the file name for a quoted file.
        holder.setVisible(id(context, "rc_msg_iv_reference"), false);
        holder.setVisible(id(context, "rc_msg_tv_reference_file_name"), false);
        holder.setVisible(id(context, "rc_msg_tv_reference_content"), true);
        MessageContent referenceContent = content.getReferenceContent();
        String quotedText = referenceContent instanceof TextMessage ? ((TextMessage) referenceContent).getContent()
                : referenceContent == null ? "" : "[" + referenceContent.getClass().getSimpleName() + "]";
        if (uiMessage.getReferenceContentSpannable() == null) {
            uiMessage.setReferenceContentSpannable(TextViewUtils.getSpannable(quotedText, false, null));
        }
        setReferenceMessageContent(holder.<TextView>getView(id(context, "rc_msg_tv_reference_content")), uiMessage, uiMessage.getReferenceContentSpannable());
        if (uiMessage.getContentSpannable() == null) {
            uiMessage.setContentSpannable(TextViewUtils.getSpannable(content.getEditSendText(), false, null));
        }
        setTextMessageContent(holder.<TextView>getView(id(context, "rc_msg_tv_reference_send_content")), uiMessage, uiMessage.getContentSpannable());
    }

    /** Shows the reply's text. */
    protected void setTextMessageContent(TextView textView, UiMessage uiMessage, SpannableStringBuilder text) {
        textView.setText(text);
    }

    /** Shows the quoted text. */
    protected void setReferenceMessageContent(TextView textView, UiMessage uiMessage, SpannableStringBuilder text) {
        textView.setText(text);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ReferenceMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ReferenceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReferenceMessage content) {
        return new SpannableString(content.getEditSendText() == null ? "" : content.getEditSendText());
    }
}
