package com.taldedex.zxx.yjx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.fragment.HealthCenterFragment;
import com.taldedex.zxx.im.IMManager;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;

/** Chat jobs: the message list, a private chat, a group's info and members, through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static final String GROUP = "100101300000001-7";

    static void receive(String from, Conversation.ConversationType type, String targetId, String text) {
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        message.setSenderUserId(from);
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        idle();
    }

    @Test
    public void privateChatFromTheMessageListShowsTheSentText() {
        connectIm("patient-1");
        receive("officer-9", Conversation.ConversationType.PRIVATE, "officer-9", "您好，今天血糖怎么样？");

        RouteUtils.routeToConversationListActivity(RuntimeEnvironment.getApplication(), "消息");
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, nextStarted()).setup().get();
        assertEquals("消息", ((TextView) list.findViewById(R.id.common_main_title)).getText().toString());
        View row = list.findViewById(R.id.conversationlist).getRootView().findViewWithTag("officer-9");
        assertTrue(texts(row).toString(), texts(row).contains("您好，今天血糖怎么样？"));
        row.performClick();

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = chat.findViewById(R.id.rong_conversation_content);
        find(content, EditText.class).setText("空腹 6.1");
        for (View v : content.getTouchables()) {
            if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = find(content, RecyclerView.class);
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);

        List<String> shown = texts(messages);
        assertEquals("[officer-9, 您好，今天血糖怎么样？, patient-1, 空腹 6.1]", shown.toString());
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "officer-9"));
    }

    @Test
    public void groupChatMenuOpensTheTeamInfoWithItsMembers() throws Exception {
        SharedPreferenceUtil sp = signInWithRecords("13800000101");
        connectIm(sp.getTempImId());
        receive("doctor-1", Conversation.ConversationType.GROUP, GROUP, "请按时服药");

        new HealthCenterFragment().startGroupChat(Robolectric.setupActivity(android.app.Activity.class), GROUP, "随访小组");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        View menu = chat.findViewById(R.id.im_group_conversation_img_right_layout);
        await(() -> menu.getVisibility() == View.VISIBLE ? menu : null);
        assertEquals("随访小组  医护团队", ((TextView) chat.findViewById(R.id.common_main_title)).getText().toString());
        menu.performClick();

        Intent info = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("1000", info.getStringExtra("memberId"));
        CommunicateGroupInfoManageActivity team = Robolectric.buildActivity(CommunicateGroupInfoManageActivity.class, info).setup().get();
        RecyclerView grid = team.findViewById(R.id.tct_group_member_recycle_view);
        await(() -> grid.getAdapter().getItemCount() == 2 ? grid : null);
        layOut(grid);
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("王医生", "主治医师", "测试患者", "患者")));
    }
}
