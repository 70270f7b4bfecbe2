package io.rong.imlib;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for RongCloud's IM client library, a hosted IM service, kept in this process: connect
 * with a token, the connection status, the registered message types, and the conversations and
 * messages in memory (one store for the process). Sending a message encodes its content
 * and decodes it again through its registered type, as the wire would, stores it (if its
 * MessageTag persists it) and hands a message from another user to the receive listeners.
 * Unread counts are computed from the stored messages. Callbacks run on the calling thread.
 */
public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003), RC_CHATROOM_NOT_EXIST(23410);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONN_NOT_INIT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** A message from another user arrived; left is how many more are queued (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    /** Told whenever a stored message changes an unread count. */
    public interface UnreadCountListener {
        void onUnreadCountChanged();
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Set<String>> chatRoomMembers = new HashMap<>();
    private String chatRoomId;
    private int nextMessageId = 1;
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<UnreadCountListener> unreadListeners = new CopyOnWriteArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Registers message content types by the name in their @MessageTag. */
    public static synchronized void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            TYPES.put(objectNameOf(type), type);
        }
    }

    public static String objectNameOf(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        return tag.value();
    }

    /** Builds a registered content type from its encoded bytes; null when the type is unknown. */
    public static synchronized MessageContent decodeContent(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /**
     * Connects with a token. A hosted service looks the token's user up; here the caller names
     * the user (userId), and without one the token itself is the user id.
     */
    public void connect(String token, String userId, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        synchronized (this) {
            currentUserId = userId != null ? userId : token.trim();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(currentUserId);
        }
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
            chatRoomId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        for (ConnectionStatusListener listener : statusListeners) {
            listener.onChanged(newStatus);
        }
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addUnreadCountListener(UnreadCountListener listener) {
        unreadListeners.add(listener);
    }

    public void removeUnreadCountListener(UnreadCountListener listener) {
        unreadListeners.remove(listener);
    }

    private void unreadChanged() {
        for (UnreadCountListener listener : unreadListeners) {
            listener.onUnreadCountChanged();
        }
    }

    /**
     * Sends a message: without a sender it is the current user's. The content goes through its
     * registered type's encode and decode; a message from another user is delivered to the
     * receive listeners and counts as unread when its type is counted.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        MessageContent content = message.getContent();
        boolean counted;
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (callback != null) callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            MessageContent wire = decodeContent(objectNameOf(content.getClass()), content.encode());
            if (wire == null) {
                if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
                return;
            }
            wire.setDestruct(content.isDestruct());
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(currentUserId);
            }
            boolean mine = message.getSenderUserId().equals(currentUserId);
            message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            message.setContent(wire);
            message.setMessageId(nextMessageId++);
            message.setUId(UUID.randomUUID().toString());
            message.setSentTime(System.currentTimeMillis());
            message.setRead(mine);
            int flag = flagOf(content);
            counted = !mine && (flag & MessageTag.ISCOUNTED) != 0;
            if (message.getConversationType() != Conversation.ConversationType.CHATROOM
                    && (flag & MessageTag.ISPERSISTED) != 0) {
                messages.add(message);
                Conversation conversation = obtainConversation(message.getConversationType(), message.getTargetId());
                conversation.setLatestMessage(message);
                conversation.setUnreadMessageCount(countUnread(message.getConversationType(), message.getTargetId()));
            } else {
                counted = false;
            }
        }
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            for (OnReceiveMessageListener listener : receiveListeners) {
                listener.onReceived(message, 0);
            }
        }
        if (counted) {
            unreadChanged();
        }
    }

    private Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    private int countUnread(Conversation.ConversationType type, String targetId) {
        int count = 0;
        for (Message message : messages) {
            if (!message.isRead() && message.getConversationType() == type && message.getTargetId().equals(targetId)
                    && (flagOf(message.getContent()) & MessageTag.ISCOUNTED) != 0) {
                count++;
            }
        }
        return count;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        return countUnread(type, targetId);
    }

    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    /** The stored conversations, latest message first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        list.removeIf(c -> c.getLatestMessage() == null);
        list.sort((a, b) -> Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime()));
        return list;
    }

    /** The stored messages of a conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            for (Message message : messages) {
                if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                    message.setRead(true);
                }
            }
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation == null || conversation.getUnreadMessageCount() == 0) {
                return;
            }
            conversation.setUnreadMessageCount(0);
        }
        unreadChanged();
    }

    public void getMessageByUid(String uid, ResultCallback<Message> callback) {
        Message found = null;
        synchronized (this) {
            for (Message message : messages) {
                if (message.getUId().equals(uid)) {
                    found = message;
                }
            }
        }
        if (found == null) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
        } else {
            callback.onSuccess(found);
        }
    }

    /** Deletes the given messages of a conversation, or all of them when messages is null. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] toDelete, OperationCallback callback) {
        synchronized (this) {
            Set<Integer> ids = new LinkedHashSet<>();
            if (toDelete != null) {
                for (Message message : toDelete) ids.add(message.getMessageId());
            }
            messages.removeIf(m -> m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (toDelete == null || ids.contains(m.getMessageId())));
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                List<Message> left = getHistoryMessages(type, targetId);
                conversation.setLatestMessage(left.isEmpty() ? null : left.get(left.size() - 1));
                conversation.setUnreadMessageCount(countUnread(type, targetId));
            }
        }
        unreadChanged();
        if (callback != null) callback.onSuccess();
    }

    public synchronized Conversation.ConversationNotificationStatus getConversationNotificationStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        return conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus();
    }

    public synchronized void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus notificationStatus) {
        obtainConversation(type, targetId).setNotificationStatus(notificationStatus);
    }

    /** Joins a chat room as the current user (leaving the one joined before). */
    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || roomId == null) {
                callback.onError(status != ConnectionStatusListener.ConnectionStatus.CONNECTED ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.PARAMETER_ERROR);
                return;
            }
            leaveChatRoom();
            chatRoomId = roomId;
            Set<String> members = chatRoomMembers.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                chatRoomMembers.put(roomId, members);
            }
            members.add(currentUserId);
        }
        callback.onSuccess();
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        synchronized (this) {
            if (roomId == null || !roomId.equals(chatRoomId)) {
                callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
                return;
            }
            leaveChatRoom();
        }
        callback.onSuccess();
    }

    private void leaveChatRoom() {
        if (chatRoomId != null && chatRoomMembers.containsKey(chatRoomId)) {
            chatRoomMembers.get(chatRoomId).remove(currentUserId);
        }
        chatRoomId = null;
    }

    /** The room's member count; memberCount and order pick member lists, which this stand-in keeps none of. */
    public void getChatRoomInfo(String roomId, int memberCount, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        Set<String> members;
        synchronized (this) {
            members = chatRoomMembers.get(roomId);
        }
        if (members == null) {
            callback.onError(ErrorCode.RC_CHATROOM_NOT_EXIST);
        } else {
            callback.onSuccess(new ChatRoomInfo(members.size()));
        }
    }
}
