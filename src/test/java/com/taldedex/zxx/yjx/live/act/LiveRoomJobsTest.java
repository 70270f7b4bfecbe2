package com.taldedex.zxx.yjx.live.act;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.yjx.live.bean.ChatroomInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Live room jobs: a viewer joins a live room from the forum list and chats in it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    /** The Intent the forum list's row builds for a room without password. */
    private static Intent viewerIntent(String roomId, String name, String hostId) {
        ChatroomInfo info = new ChatroomInfo();
        info.setRoomId(roomId);
        info.setMcuUrl("");
        info.setRoomName(name);
        info.setPubUserId(hostId);
        return new Intent(RuntimeEnvironment.getApplication(), RoomVerticalActivity.class)
                .putExtra("roominfo", info).putExtra("roletype", RoleType.VIEWER);
    }

    private static List<String> chatLines(RoomVerticalActivity room) {
        ListView chat = room.findViewById(R.id.chat_listview);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            lines.addAll(texts(chat.getAdapter().getView(i, null, chat)));
        }
        return lines;
    }

    @Test
    public void viewerJoinsTheRoomAndSendsAChatLine() throws Exception {
        SharedPreferenceUtil sp = signInWithRecords("13800000201");
        connectIm(sp.getTempImId());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        RoomVerticalActivity room = Robolectric.buildActivity(RoomVerticalActivity.class, viewerIntent("room-31", "糖尿病饮食讲座", "host-31")).setup().get();
        idle();
        assertEquals("糖尿病饮食讲座", ((android.widget.TextView) room.findViewById(R.id.tv_live_theme)).getText().toString());
        room.findViewById(R.id.btn_input).performClick();
        View input = room.findViewById(R.id.input_panel);
        find(input, EditText.class).setText("医生好，空腹血糖多少算正常？");
        find(input, Button.class).performClick();
        idle();

        List<String> lines = chatLines(room);
        assertEquals("[member-im-1: [ChatroomWelcome], member-im-1: 医生好，空腹血糖多少算正常？]", lines.toString());
    }
}
