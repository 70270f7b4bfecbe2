/*
 * Drives four live-room jobs through real screens: joining a room from the forum and chatting, a
 * password-guarded room, accepting a host's seat invitation, and reporting from the forum. Each
 * test first runs freshProcess. The first three reach the forum through forumRow, which signs in
 * with the records account, starts IM, drops the connection and lays out the room list to return
 * one row. Screen changes are followed through the application's started-activity queue, and the
 * next activity is built from that Intent. await lets the main looper run until stubbed replies
 * come in.
 */
package com.taldedex.zxx.yjx.live.act;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.RongIMClient;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.ChatReportActivity;
import com.taldedex.zxx.activity.ChatReportSuccessActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.live.rtc.room.AnchorRoomManager;
import com.taldedex.zxx.yjx.activity.LiveBBSActivity;
import com.taldedex.zxx.yjx.live.bean.ChatroomInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;
import com.taldedex.zxx.yjx.live.message.LiveCmdMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Live room jobs: a viewer joins a live room from the forum list (IM connected, so its live status is asked) and chats in it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    @Before
    public void freshApp() throws Exception {
        // Runs before every test, so state left by an earlier test cannot leak into the next one.
        freshProcess();
    }

    /** Signs in (IM not yet connected) and opens the forum list; the row of the room named. */
    private static View forumRow(String name) throws Exception {
        // signInWithRecords stores the temp IM id that the first test later connects with.
        signInWithRecords();
        // connectIm initialises RongIM and IMManager, and logout then drops the connection, so IM
        // is set up but not connected when the forum loads.
        connectIm("not-yet");
        RongIMClient.getInstance().logout();
        LiveBBSActivity forum = Robolectric.buildActivity(LiveBBSActivity.class).setup().get();
        RecyclerView rooms = ((RefreshRecyclerView) forum.findViewById(R.id.default_recycleView)).getRecyclerView();
        // The room list fills from an asynchronous reply, so the method waits until the adapter
        // has at least one item.
        await(() -> rooms.getAdapter().getItemCount() > 0 ? rooms : null);
        assertEquals(2, rooms.getAdapter().getItemCount()); // the two live rooms, no plain video
        // Without a measure and layout the RecyclerView has no child rows to search; with a
        // 1080x1920 layout both rooms are bound.
        layOut(rooms);
        // Only laid-out children are scanned; if no row shows the name, the method returns null.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (texts(rooms.getChildAt(i)).contains(name)) return rooms.getChildAt(i);
        }
        return null;
    }

    private static List<String> chatLines(RoomVerticalActivity room) {
        ListView chat = room.findViewById(R.id.chat_listview);
        List<String> lines = new ArrayList<>();
        // Each chat row is built fresh through getView with no view to reuse, and the labels of
        // all rows are joined in list order.
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            lines.addAll(texts(chat.getAdapter().getView(i, null, chat)));
        }
        return lines;
    }

    @Test
    public void viewerJoinsARoomFromTheForumAndSendsAChatLine() throws Exception {
        // Camera and microphone are granted because the room screen needs them; the password test
        // does not grant them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        View row = forumRow("糖尿病饮食讲座");
        assertEquals("[糖尿病饮食讲座, 慢病讲座, 2026年02月01日 14:00-15:30, 主讲人：  王医生]", texts(row).toString());
        // Connects with the records account's IM id before the click, so the room screen can use a
        // live connection.
        RongIMClient.getInstance().connect(ZxxApplication.getInstance().getSpUtil().getTempImId(), null, null);
        row.performClick();

        // peekNextStartedActivity leaves the Intent queued, and the Intent is passed to the room
        // without a Parcel round trip.
        Intent enter = await(LiveRoomJobsTest::nextStartedActivity);
        assertEquals(RoleType.VIEWER, enter.getSerializableExtra("roletype"));
        RoomVerticalActivity room = Robolectric.buildActivity(RoomVerticalActivity.class, enter).setup().get();
        TextView speaker = room.findViewById(R.id.tv_live_speaker);
        // The speaker's name is filled in asynchronously, so the test waits for non-empty text
        // before checking it.
        await(() -> speaker.getText().length() > 0 ? speaker : null);
        assertEquals("王医生", speaker.getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.refresh_live_room_status_btn).getVisibility());
        assertEquals("糖尿病饮食讲座", ((TextView) room.findViewById(R.id.tv_live_theme)).getText().toString());
        room.findViewById(R.id.btn_input).performClick();
        View input = room.findViewById(R.id.input_panel);
        find(input, EditText.class).setText("医生好，空腹血糖多少算正常？");
        find(input, Button.class).performClick();
        idle();

        List<String> lines = chatLines(room);
        // Two lines are expected: the chat room welcome, then the line just sent, each shown after
        // a "name: " prefix.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith(": [ChatroomWelcome]"));
        assertTrue(lines.get(1), lines.get(1).endsWith(": 医生好，空腹血糖多少算正常？"));
    }

    @Test
    public void passwordRoomOpensOnlyOnceAPasswordIsGiven() throws Exception {
        View row = forumRow("高血压用药答疑");
        row.performClick();
        Dialog ask = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertTrue(ask.isShowing());
        // Confirming with an empty field must show a toast, keep the dialog open and start no
        // screen.
        ask.findViewById(R.id.confirm_tv).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        assertNull(nextStartedActivity());
        ((EditText) ask.findViewById(R.id.dialog_edit)).setText("0000");
        ask.findViewById(R.id.confirm_tv).performClick();
        // The wrong password "0000" needs a server reply, so the test waits for the toast rather
        // than reading it at once.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        assertNull(nextStartedActivity());

        row.performClick();
        // getLatestDialog is not null here because the first dialog exists, so the test only waits
        // for the new one to show.
        ask = await(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((EditText) ask.findViewById(R.id.dialog_edit)).setText("8888");
        ask.findViewById(R.id.confirm_tv).performClick();
        Intent enter = await(LiveRoomJobsTest::nextStartedActivity);
        // The correct password "8888" opens the screen for room-32, which is read from the
        // Parcelable extra.
        assertEquals("room-32", ((ChatroomInfo) enter.getParcelableExtra("roominfo")).getRoomId());
    }

    @Test
    public void viewerAcceptsTheHostsInvitationAndPublishesAsAnchor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The host joins room-31 and publishes before the viewer signs in, so a stream is already
        // in the room when the viewer enters.
        RongIMClient.getInstance().connect("host-31", null, null);
        AnchorRoomManager host = new AnchorRoomManager(RuntimeEnvironment.getApplication());
        host.joinRoom("room-31");
        idle();
        host.publishStreams();
        idle();
        forumRow("糖尿病饮食讲座").performClick();
        // The peek only waits for the Intent; nextStarted on the next line removes it from the
        // queue and sends it through a Parcel.
        await(LiveRoomJobsTest::nextStartedActivity);
        RoomVerticalActivity room = Robolectric.buildActivity(RoomVerticalActivity.class, nextStarted()).setup().get();
        idle();
        String viewer = RongIMClient.getInstance().getCurrentUserId();

        // A private LiveCmd INVITE from host-31 for room-31 should raise the invitation dialog on
        // the viewer's room screen.
        Message invite = Message.obtain("host-31", Conversation.ConversationType.PRIVATE, new LiveCmdMessage(LiveCmdMessage.LiveCmd.INVITE, "room-31"));
        invite.setSenderUserId("host-31");
        RongIMClient.getInstance().sendMessage(invite, null, null, null);
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("邀请您上麦!", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Once the invitation is accepted the menu shows, and the surface container holds two
        // views, taken here as the two video surfaces.
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_menu).getVisibility());
        assertEquals(2, ((ViewGroup) room.findViewById(R.id.surfcecontainer)).getChildCount());
        // From the host's side, the viewer must be the only remote user and the source of the
        // first video input stream.
        List<RCRTCRemoteUser> anchors = host.getRoom().getRemoteUsers();
        assertEquals(1, anchors.size());
        assertEquals(viewer, anchors.get(0).getUserId());
        List<RCRTCVideoInputStream> seen = new ArrayList<>();
        host.getVideoStreams(new ArrayList<RCRTCVideoOutputStream>(), seen);
        assertEquals(viewer, seen.get(0).getUserId());
    }

    @Test
    public void reportFromTheForumReachesItsSuccessScreen() throws Exception {
        signInWithRecords();
        LiveBBSActivity forum = Robolectric.buildActivity(LiveBBSActivity.class).setup().get();
        // The forum's right header button opens the report screen, and nextStarted removes that
        // Intent from the queue and sends it through a Parcel.
        forum.findViewById(R.id.main_right_layout).performClick();
        ChatReportActivity report = Robolectric.buildActivity(ChatReportActivity.class, nextStarted()).setup().get();
        RecyclerView causes = report.findViewById(R.id.chat_report_recycleview);
        await(() -> causes.getAdapter().getItemCount() > 0 ? causes : null);
        layOut(causes);
        // The cause is chosen with a touch sent through the list, not with performClick, so the
        // list's own touch handling receives it.
        tap(causes, causes.getChildAt(0).findViewById(R.id.reply_advice_item_select_cause_tv));
        ((EditText) report.findViewById(R.id.chat_report_et)).setText("有人在直播间发广告");
        report.findViewById(R.id.chat_report_submit_tv).performClick();

        // Submitting waits on a reply; the report screen finishes, and the success screen is built
        // from the next started Intent.
        await(() -> report.isFinishing() ? report : null);
        ChatReportSuccessActivity done = Robolectric.buildActivity(ChatReportSuccessActivity.class, nextStarted()).setup().get();
        assertEquals("举报成功", ((TextView) done.findViewById(R.id.main_title)).getText().toString());
    }

    /** A finger's tap on the middle of target, as the list it is in gets it. */
    private static void tap(View list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The point is the target's centre relative to the list. For example, a target at (100,
        // 300) with size 200x60, in a list at (0, 200), gives x = 100 + 100 = 200 and y = 100 + 30
        // = 130.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        // The down event comes at time 0 and the up event at 50 ms, both at the same point, so the
        // gesture is a tap and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the touch handling posts to the main looper.
        idle();
    }

    private static Intent nextStartedActivity() {
        // Peeks without removing the Intent, so a later nextStarted still gets the same one;
        // returns null when no screen was started.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
