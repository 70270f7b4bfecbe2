/*
 * Passes the kit's calls to the in-process IM client and the user info caches once init has stored
 * a non-empty app key. Sending first gives content with no user info the current user's, when the
 * message has no sender and that user is the one connected.
 */
package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.Arrays;

/**
 * Stand-in for RongCloud's IM kit entry (RongIM): init with the app key, then the kit's calls on
 * the in-process IM client (RongIMClient) and the user info caches (RongUserInfoManager).
 * Sending attaches the current user's info to the content, as the kit does for the receivers.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static String appKey;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Sets the kit up for the app key and registers the kit's own message types. */
    public static void init(Application application, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("app key is empty");
        }
        appKey = key;
        RongIMClient.registerMessageType(Arrays.asList(TextMessage.class, ReferenceMessage.class));
    }

    static boolean isInitialized() {
        return appKey != null;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().refreshGroupUserInfoCache(groupUserInfo);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message == null ? null : message.getContent();
        UserInfo current = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (content != null && content.getUserInfo() == null && message.getSenderUserId() == null && current != null
                && current.getUserId() != null && current.getUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            content.setUserInfo(current);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // The callback runs before this returns, where RongCloud's answers later.
        callback.onSuccess(RongIMClient.getInstance().getConversationNotificationStatus(type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().deleteRemoteMessages(type, targetId, messages, callback);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }
}
