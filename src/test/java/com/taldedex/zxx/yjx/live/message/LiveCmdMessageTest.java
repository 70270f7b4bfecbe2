/*
 * Checks that a host's seat invitation, sent privately as a LiveCmdMessage, reaches a handler
 * registered with ImMessageHelper, decoded with its command, room and sender. The test initialises
 * RongIM, registers the custom type and connects as viewer1. It then adds a main-looper handler
 * and joins the chat room before sending. The looper is idled so delivery runs, the handler is
 * removed, and the last event is checked.
 */
package com.taldedex.zxx.yjx.live.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.taldedex.zxx.rong.im.ImMessageHelper;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's seat invitation reaches the viewer's live room screen with its command and room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCmdMessageTest {

    @Test
    public void inviteSentPrivatelyArrivesAtTheRoomHandlerDecoded() {
        RongIM.init(RuntimeEnvironment.getApplication(), "test-key");
        RongIMClient.registerMessageType(Collections.singletonList(LiveCmdMessage.class));
        IMCenter.getInstance().connect("viewer1", null);
        final List<android.os.Message> events = new ArrayList<>();
        // Copies each android.os.Message because the looper recycles the original after the
        // callback returns. Returning true marks it handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            events.add(android.os.Message.obtain(msg));
            return true;
        });
        // The handler must be added before the send, or the arrival event would not reach the
        // events list.
        ImMessageHelper.addEventHandler(handler);
        // The callbacks are empty; the test relies only on the arrival checked below.
        ImMessageHelper.joinChatRoom("room-7", -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        Message invite = Message.obtain("host1", Conversation.ConversationType.PRIVATE,
                new LiveCmdMessage(LiveCmdMessage.LiveCmd.INVITE, "room-7"));
        invite.setSenderUserId("host1");
        ImMessageHelper.sendMessage(invite);
        // Delivery to the handler is posted to the main looper, so nothing is in events until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the handler keeps it from collecting events after this test.
        ImMessageHelper.removeEventHandler(handler);

        // The last event is taken because earlier events, such as those from joining the room, may
        // come first.
        android.os.Message arrived = events.get(events.size() - 1);
        assertEquals(ImMessageHelper.MESSAGE_ARRIVED, arrived.what);
        // The arrival's obj is the IM Message, and its content should already be decoded into a
        // LiveCmdMessage.
        LiveCmdMessage received = (LiveCmdMessage) ((Message) arrived.obj).getContent();
        assertEquals(LiveCmdMessage.LiveCmd.INVITE, received.getCmdType());
        assertEquals("room-7", received.getRoomId());
        assertEquals("host1", ((Message) arrived.obj).getSenderUserId());
    }
}
