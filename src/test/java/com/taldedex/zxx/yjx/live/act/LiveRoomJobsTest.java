package com.taldedex.zxx.yjx.live.act;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;
import io.rong.imlib.RongIMClient;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.LiveBBSActivity;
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

    private static List<String> chatLines(RoomVerticalActivity room) {
        ListView chat = room.findViewById(R.id.chat_listview);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            lines.addAll(texts(chat.getAdapter().getView(i, null, chat)));
        }
        return lines;
    }

    @Test
    public void viewerJoinsARoomFromTheForumAndSendsAChatLine() throws Exception {
        signInWithRecords("13800000201");
        connectIm("not-yet");
        RongIMClient.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        LiveBBSActivity forum = Robolectric.buildActivity(LiveBBSActivity.class).setup().get();
        RecyclerView rooms = ((RefreshRecyclerView) forum.findViewById(R.id.default_recycleView)).getRecyclerView();
        await(() -> rooms.getAdapter().getItemCount() > 0 ? rooms : null);
        layOut(rooms);
        View row = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (texts(rooms.getChildAt(i)).contains("糖尿病饮食讲座")) row = rooms.getChildAt(i);
        }
        assertEquals("[糖尿病饮食讲座, 慢病讲座, 2026年02月01日 14:00-15:30, 主讲人：  王医生]", texts(row).toString());
        row.performClick();
        idle();

        Intent enter = nextStarted();
        assertEquals(RoleType.VIEWER, enter.getSerializableExtra("roletype"));
        RoomVerticalActivity room = Robolectric.buildActivity(RoomVerticalActivity.class, enter).setup().get();
        TextView speaker = room.findViewById(R.id.tv_live_speaker);
        await(() -> speaker.getText().length() > 0 ? speaker : null);
        assertEquals("王医生", speaker.getText().toString());
        assertEquals("糖尿病饮食讲座", ((TextView) room.findViewById(R.id.tv_live_theme)).getText().toString());
        room.findViewById(R.id.btn_input).performClick();
        View input = room.findViewById(R.id.input_panel);
        find(input, EditText.class).setText("医生好，空腹血糖多少算正常？");
        find(input, Button.class).performClick();
        idle();

        List<String> lines = chatLines(room);
        assertEquals("[member-im-1: [ChatroomWelcome], member-im-1: 医生好，空腹血糖多少算正常？]", lines.toString());
    }
}
