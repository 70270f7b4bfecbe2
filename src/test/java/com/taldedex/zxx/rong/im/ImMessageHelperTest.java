/*
 * Initialises RongIM, connects as viewer-1, registers a main-looper Handler with ImMessageHelper
 * and joins chat room room-5. It then sends one message through the helper and two more through
 * RongIMClient, one to room-5 from host-2 and one to room-6. After the looper runs, the handler
 * has received exactly the own message as MESSAGE_SENT and the room-5 message as MESSAGE_ARRIVED,
 * and no conversation has been stored.
 */
package com.taldedex.zxx.rong.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImMessageHelperTest {

    @Test
    public void liveRoomHandlersGetOwnAndOthersMessagesOfTheJoinedRoomOnly() {
        RongIM.init(RuntimeEnvironment.getApplication(), "test-key");
        IMCenter.getInstance().connect("viewer-1", null);
        final List<android.os.Message> events = new ArrayList<>();
        // Each message is copied with obtain because the looper recycles the original after
        // handling; returning true marks it as handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            events.add(android.os.Message.obtain(msg));
            return true;
        });
        ImMessageHelper.addEventHandler(handler);
        final boolean[] joined = {false};
        // The error callback does nothing, so a failed join shows only as joined[0] staying false.
        ImMessageHelper.joinChatRoom("room-5", -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                joined[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        ImMessageHelper.sendMessage(TextMessage.obtain("大家好"));
        Message fromHost = Message.obtain("room-5", Conversation.ConversationType.CHATROOM, TextMessage.obtain("欢迎"));
        fromHost.setSenderUserId("host-2");
        // Given host-2 as sender, so it reaches the handler as someone else's message.
        RongIMClient.getInstance().sendMessage(fromHost, null, null, null);
        Message otherRoom = Message.obtain("room-6", Conversation.ConversationType.CHATROOM, TextMessage.obtain("别处"));
        otherRoom.setSenderUserId("host-3");
        // Sent to room-6, which was never joined; the count of two below shows it is not passed
        // on.
        RongIMClient.getInstance().sendMessage(otherRoom, null, null, null);
        // The handlers run on the main looper, so nothing is recorded until this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, joined[0]);
        assertEquals(2, events.size());
        assertEquals(ImMessageHelper.MESSAGE_SENT, events.get(0).what);
        assertEquals("viewer-1", ((Message) events.get(0).obj).getSenderUserId());
        assertEquals(ImMessageHelper.MESSAGE_ARRIVED, events.get(1).what);
        assertEquals("欢迎", ((TextMessage) ((Message) events.get(1).obj).getContent()).getContent());
        // The chat-room traffic adds no entry to the conversation list.
        assertEquals(0, RongIMClient.getInstance().getConversationList().size());
        // ImMessageHelper keeps its handlers statically, so this one is removed before other tests
        // run.
        ImMessageHelper.removeEventHandler(handler);
    }
}
