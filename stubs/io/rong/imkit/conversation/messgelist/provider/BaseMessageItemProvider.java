package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Stand-in for RongCloud's BaseMessageItemProvider: draws the rows of one message content type in
 * a conversation. The row (the app's layout rc_item_message: the sender's name rc_title, in a
 * group the member's group nickname when known, above the content frame rc_content) is the same
 * for all types; the subclass makes and binds the content and handles a click on it. Sent
 * messages sit on the right, received ones on the left.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    /** The one-line text of the content for the conversation list. */
    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getMessage().getContent());
    }

    /** Makes the row: the shared frame with this type's content inside; the content holder is the row's tag. */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = context.getResources().getIdentifier("rc_item_message", "layout", context.getPackageName());
        View row = LayoutInflater.from(context).inflate(layout, parent, false);
        ViewHolder rowHolder = new ViewHolder(context, row);
        FrameLayout frame = rowHolder.getView(ViewHolder.idOf(context, "rc_content"));
        ViewHolder contentHolder = onCreateMessageContentViewHolder(frame, viewType);
        frame.addView(contentHolder.getConvertView());
        row.setTag(contentHolder);
        return rowHolder;
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder rowHolder, final UiMessage uiMessage, final int position, final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        final Context context = rowHolder.getContext();
        final ViewHolder contentHolder = (ViewHolder) rowHolder.getConvertView().getTag();
        final T content = (T) uiMessage.getMessage().getContent();
        boolean sent = uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
        LinearLayout row = (LinearLayout) rowHolder.getConvertView();
        row.setGravity(sent ? Gravity.END : Gravity.START);

        final UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(uiMessage.getSenderUserId());
        String shownName = sender != null && sender.getName() != null ? sender.getName() : uiMessage.getSenderUserId();
        if (uiMessage.getMessage().getConversationType() == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = RongUserInfoManager.getInstance().getGroupUserInfo(uiMessage.getTargetId(), uiMessage.getSenderUserId());
            if (member != null && member.getNickname() != null && !member.getNickname().isEmpty()) {
                shownName = member.getNickname();
            }
        }
        TextView name = rowHolder.getView(ViewHolder.idOf(context, "rc_title"));
        name.setText(shownName);
        // In this stub, a tap on the sender's name fires onUserPortraitClick, and its return value
        // is not used. The real kit fires it from the sender's portrait.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationClickListener clickListener = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (clickListener != null) {
                    UserInfo user = sender != null ? sender : new UserInfo(uiMessage.getSenderUserId(), null, null);
                    clickListener.onUserPortraitClick(context, uiMessage.getMessage().getConversationType(), user, uiMessage.getTargetId());
                }
            }
        });

        View frame = rowHolder.getView(ViewHolder.idOf(context, "rc_content"));
        if (mConfig.showContentBubble) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(16f);
            bubble.setColor(sent ? 0xFFB3E5FC : 0xFFFFFFFF);
            frame.setBackground(bubble);
        } else {
            frame.setBackground(null);
        }
        contentHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(contentHolder, content, uiMessage, position, list, listener);
            }
        });
        bindMessageContentViewHolder(contentHolder, rowHolder, content, uiMessage, position, list, listener);
    }
}
