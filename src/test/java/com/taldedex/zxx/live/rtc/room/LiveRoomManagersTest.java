/*
 * Drives one AnchorRoomManager and one AudienceRoomManager in a shared room, switching the
 * signed-in IM user before each side acts, and records their listener callbacks as strings in
 * events. The main test checks that subscribing fails before the host publishes, succeeds with
 * audio and video afterwards, and that the host leaving empties the audience's live streams. The
 * second test checks that joining after logout fails with an IM error. tearDown signs each user in
 * again before that side leaves.
 */
package com.taldedex.zxx.live.rtc.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A host goes live through AnchorRoomManager and a viewer watches through AudienceRoomManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomManagersTest {
    /**
     * Room id that both sides join.
     */
    private static final String ROOM = "room-7";
    /**
     * Listener callbacks from both managers, in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Built with the Robolectric application when the fields are initialised, so each test gets
     * new managers.
     */
    private final AnchorRoomManager anchor = new AnchorRoomManager(RuntimeEnvironment.getApplication());
    private final AudienceRoomManager audience = new AudienceRoomManager(RuntimeEnvironment.getApplication());

    /** The RTC service answers later, on the main thread. */
    private static void answers() {
        // Runs queued main-looper work so pending RTC replies reach the listeners before the next
        // step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String userId) {
        // The tests call this before each side acts, so each manager runs with its own user signed
        // in; both callbacks are null, so connect results are not observed.
        RongIMClient.getInstance().connect(userId, null, null);
    }

    @After
    public void tearDown() {
        // Each side leaves while signed in as its own user, and both leave calls run even when a
        // test ended before publishing or joining.
        signIn("viewer1");
        audience.leaveRoom();
        signIn("host1");
        anchor.leaveRoom();
    }

    @Test
    public void viewerSeesTheLiveOnlyWhileTheHostPublishes() {
        audience.setStatusListener(new AudienceEvents());
        anchor.setStatusListener(new AnchorEvents());

        signIn("host1");
        // The host joins and its reply is delivered before the viewer joins.
        anchor.joinRoom(ROOM);
        answers();
        signIn("viewer1");
        audience.joinRoom(ROOM);
        answers();
        // The host has not published yet, so this subscribe is expected to fail, as the event list
        // below shows.
        audience.subscribeLiveStreams();
        answers();
        assertEquals("[anchor joined host1, audience joined, audience subscribe failed]", events.toString());

        events.clear();
        signIn("host1");
        // Publishing as the host fires the audience's live-published event before the anchor's own
        // publish success, per the expected order below.
        anchor.publishStreams();
        answers();
        List<RCRTCVideoOutputStream> outputs = new ArrayList<>();
        // After publishing there is one local video output stream; the input list is passed in
        // empty.
        anchor.getVideoStreams(outputs, new ArrayList<RCRTCVideoInputStream>());
        assertEquals(1, outputs.size());
        signIn("viewer1");
        assertEquals("[audience live published, anchor published]", events.toString());
        events.clear();
        audience.subscribeLiveStreams();
        answers();
        assertEquals("[audience subscribed [AUDIO, VIDEO]]", events.toString());

        events.clear();
        signIn("host1");
        anchor.leaveRoom();
        answers();
        // Only the audience hears the host leave, and its room then holds no live streams.
        assertEquals("[audience user left host1]", events.toString());
        assertTrue(audience.getRoom().getLiveStreams().isEmpty());
    }

    @Test
    public void joiningWithoutIMSignInFails() {
        anchor.setStatusListener(new AnchorEvents());
        // After logout no IM user is signed in, so the join fails with RongRTCCodeIMError.
        RongIMClient.getInstance().logout();
        anchor.joinRoom(ROOM);
        answers();
        assertEquals("[anchor join failed RongRTCCodeIMError]", events.toString());
    }

    /**
     * Records audience callbacks as strings; subscribe success records the media types of the
     * streams rather than the streams themselves.
     */
    private class AudienceEvents implements AudienceRoomManager.AudienceStatusListener {
        public void onJoinRoomSuccess(RCRTCRoom room) {
            events.add("audience joined");
        }

        public void onJoinRoomFailed(RTCErrorCode error) {
            events.add("audience join failed " + error);
        }

        public void onSubscribeSuccess(List<RCRTCInputStream> inputStreams) {
            List<RCRTCMediaType> types = new ArrayList<>();
            for (RCRTCInputStream stream : inputStreams) {
                types.add(stream.getMediaType());
            }
            // sort(null) uses the enum's natural order, so the string does not depend on the order
            // the streams came in and reads [AUDIO, VIDEO].
            types.sort(null);
            events.add("audience subscribed " + types);
        }

        public void onSubscribeFailed() {
            events.add("audience subscribe failed");
        }

        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            events.add("audience user joined " + remoteUser.getUserId());
        }

        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            events.add("audience user left " + remoteUser.getUserId());
        }

        public void onPublishLiveStreams(List<RCRTCInputStream> inputStreams) {
            events.add("audience live published");
        }
    }

    /**
     * Records anchor callbacks; join success records the local user id, which shows the host
     * joined as host1.
     */
    private class AnchorEvents implements AnchorRoomManager.AnchorStatusListener {
        public void onJoinRoomSuccess(RCRTCRoom room) {
            events.add("anchor joined " + room.getLocalUser().getUserId());
        }

        public void onJoinRoomFailed(RTCErrorCode error) {
            events.add("anchor join failed " + error);
        }

        public void onPublishSuccess() {
            events.add("anchor published");
        }

        public void onPublishFailed() {
            events.add("anchor publish failed");
        }

        public void onSubscribeSuccess() {
            events.add("anchor subscribed");
        }

        public void onSubscribeFailed() {
            events.add("anchor subscribe failed");
        }

        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            events.add("anchor user joined " + remoteUser.getUserId());
        }

        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            events.add("anchor user left " + remoteUser.getUserId());
        }

        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> inputStreams) {
            events.add("anchor remote unpublished " + remoteUser.getUserId());
        }

        public void onSetMixLayoutSuccess(String mixLayoutId) {
            events.add("anchor mix " + mixLayoutId);
        }

        public void onSetMixLayoutFailed(RTCErrorCode error) {
            events.add("anchor mix failed " + error);
        }
    }
}
