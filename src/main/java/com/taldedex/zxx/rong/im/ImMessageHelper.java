package com.taldedex.zxx.rong.im;

import android.os.Handler;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's chat: joins and leaves the room's IM chat room, sends to it, and hands its
 * messages to the registered handlers as android.os.Message: what 0 for one that arrived (in the
 * room, or privately), 1 for one this user sent (obj is the IM message), -1 for a failed send
 * (arg1 the error code, obj the message).
 */
public class ImMessageHelper {
    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SENT = 1;
    public static final int MESSAGE_SEND_ERROR = -1;

    /**
     * Copy-on-write lets a handler add or remove itself while dispatch is iterating, without a
     * ConcurrentModificationException.
     */
    private static final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private static String roomId;
    /**
     * Once set, this never goes back to false, so the receive listener is added at most once
     * however often a room is joined.
     */
    private static boolean listening;

    private static final RongIMClient.OnReceiveMessageListener receiver = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            // Before any successful join roomId is null, so no chat room message matches. A
            // message from the joined room returns true. Private messages are dispatched but
            // return false, and any other message returns false without dispatch.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM && message.getTargetId().equals(roomId)) {
                dispatch(MESSAGE_ARRIVED, 0, message);
                return true;
            }
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                dispatch(MESSAGE_ARRIVED, 0, message);
            }
            return false;
        }
    };

    public static void addEventHandler(Handler handler) {
        handlers.add(handler);
    }

    public static void removeEventHandler(Handler handler) {
        handlers.remove(handler);
    }

    /**
     * Each handler gets its own android.os.Message, because one Message instance cannot be queued
     * on two handlers. The handlers then run on their own loopers, not on the IM callback thread.
     */
    private static void dispatch(int what, int arg1, Object obj) {
        for (Handler handler : handlers) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
        }
    }

    /** The signed-in IM user's info, or null when not connected. */
    public static UserInfo getCurrentUserInfo() {
        // No current user id means the client is not connected.
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId == null) {
            return null;
        }
        UserInfo current = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (current != null && userId.equals(current.getUserId())) {
            return current;
        }
        // The cache is the second choice. The last resort is a placeholder whose name is the user
        // id and which has no portrait.
        UserInfo cached = RongUserInfoManager.getInstance().getUserInfo(userId);
        return cached != null ? cached : new UserInfo(userId, userId, null);
    }

    public static void joinChatRoom(final String chatRoomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        // The listener is in place before the join is requested. Room messages still match only
        // after onSuccess sets roomId.
        if (!listening) {
            RongIMClient.getInstance().addOnReceiveMessageListener(receiver);
            listening = true;
        }
        RongIMClient.getInstance().joinChatRoom(chatRoomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // roomId changes only on a successful join, so after a failed join the previous
                // room stays the send and receive target.
                roomId = chatRoomId;
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public static void quitChatRoom(final RongIMClient.OperationCallback callback) {
        // roomId keeps its value after quitting, so the receive filter and
        // sendMessage(MessageContent) still refer to this room.
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** Sends to the joined room; the handlers get it back (what 1) once sent. */
    public static void sendMessage(MessageContent content) {
        // Targets the last successfully joined room; before any join the target id is null.
        sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content));
    }

    /** Sends a message to its own target (the live room's seat commands go privately to one user). */
    public static void sendMessage(Message message) {
        RongIM.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        dispatch(MESSAGE_SENT, 0, message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // arg1 carries the numeric error code and obj the message that failed.
                        dispatch(MESSAGE_SEND_ERROR, errorCode.getValue(), message);
                    }
                });
    }
}
