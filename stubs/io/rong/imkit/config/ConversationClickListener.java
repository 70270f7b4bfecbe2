package io.rong.imkit.config;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud's ConversationClickListener: the app's say on clicks inside a
 * conversation; each returns true when the app handled the click.
 */
public interface ConversationClickListener {
    boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

    boolean onMessageLinkClick(Context context, String link, Message message);
}
