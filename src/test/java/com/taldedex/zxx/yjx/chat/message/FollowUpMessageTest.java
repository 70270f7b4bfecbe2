/*
 * Checks that an assay follow-up card sent into a group conversation arrives at a receive listener
 * as a separate, rebuilt AssayFpMessage. The test initialises RongIM, registers the custom type,
 * connects as patient-1 and adds a listener, in that order. It then sends a card under another
 * sender and checks each field, the sender's display name, the RECEIVE direction and an unread
 * count of one.
 */
package com.taldedex.zxx.yjx.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With application set to the plain Application, Robolectric uses it instead of the app's own
 * Application class, so IM is set up here only by the calls in the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowUpMessageTest {

    @Test
    public void assayCardArrivesInTheGroupWithItsFieldsAndSenderAndCountsAsUnread() {
        RongIM.init(RuntimeEnvironment.getApplication(), "test-key");
        RongIMClient.registerMessageType(Collections.singletonList(AssayFpMessage.class));
        IMCenter.getInstance().connect("patient-1", null);
        // Receives every message the listener is handed; the asserts expect exactly one entry
        // after the send.
        final List<Message> received = new ArrayList<>();
        RongIMClient.getInstance().addOnReceiveMessageListener((message, left) -> received.add(message));

        // The five values are read back in this order through getMsgId, getMemberId, getTitle,
        // getContent and getStatus, so the field order of obtain is what the asserts below check.
        AssayFpMessage card = AssayFpMessage.obtain("remind-7", "member-3", "血常规", "{\"白细胞\":\"5.1\"}", "0");
        card.setUserInfo(new UserInfo("doctor-9", "王医生", Uri.parse("https://static.example/d.png")));
        Message message = Message.obtain("group-100101300000001", Conversation.ConversationType.GROUP, card);
        // The sender, doctor-9, is not the connected user, patient-1; the test expects the message
        // to arrive as RECEIVE and to add one unread message to the group.
        message.setSenderUserId("doctor-9");
        RongIM.getInstance().sendMessage(message, null, null, null);

        assertEquals(1, received.size());
        AssayFpMessage arrived = (AssayFpMessage) received.get(0).getContent();
        // A different instance shows the content was rebuilt on the receiving side, not handed
        // back as the object that was sent.
        assertNotSame(card, arrived);
        assertEquals("remind-7", arrived.getMsgId());
        assertEquals("member-3", arrived.getMemberId());
        assertEquals("血常规", arrived.getTitle());
        assertEquals("{\"白细胞\":\"5.1\"}", arrived.getContent());
        assertEquals("0", arrived.getStatus());
        assertEquals("王医生", arrived.getUserInfo().getName());
        assertEquals(Message.MessageDirection.RECEIVE, received.get(0).getMessageDirection());
        assertEquals(1, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.GROUP, "group-100101300000001"));
    }
}
