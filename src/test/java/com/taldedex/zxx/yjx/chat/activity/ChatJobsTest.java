/*
 * Exercises the chat screens against the Rong IM client and the app's request queue under
 * Robolectric: messages are put into conversations by receive or teamChatWithCardsFromTheDoctor,
 * then the message list, conversation, group info, ward management and history search screens are
 * built from the Intents the app starts and checked through their visible texts and IM state.
 * Tests on team groups first sign in with the records account and connect IM with its IM id; the
 * others connect a fixed user id. Lists are laid out by hand so their RecyclerViews create rows
 * before texts are read.
 */
package com.taldedex.zxx.yjx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiPaths;
import com.taldedex.zxx.api.AuthJsonObjectRequest;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.fragment.HealthCenterFragment;
import com.taldedex.zxx.im.IMManager;
import com.taldedex.zxx.view.SwitchButton;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.activity.ManageWardGroupActivity;
import com.taldedex.zxx.yjx.activity.SearchGroupHistoryRecordActivity;
import com.taldedex.zxx.yjx.activity.PhysiologyInfoDetailActivity;
import com.taldedex.zxx.yjx.chat.message.AssayFpMessage;
import com.taldedex.zxx.yjx.chat.message.ClinicConclusionMessage;
import com.taldedex.zxx.yjx.chat.message.MedicalInformationMessage;
import com.taldedex.zxx.yjx.chat.message.PhysiologyMessage;
import com.taldedex.zxx.im.IMManager;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;

/** Chat jobs: the message list, a private chat, a group's info and members, through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The team group used by several tests; its info screen's member grid holds two members.
     */
    private static final String GROUP = "100101300000001-7";

    @Before
    public void freshApp() throws Exception {
        // Runs before each test, ahead of any sign-in or IM connection the test makes.
        freshProcess();
    }

    /**
     * Makes a text appear in a conversation from the given sender: the message is addressed to
     * targetId with from as its sender, sent through the IM client, and the looper idled so
     * listeners see it.
     */
    static void receive(String from, Conversation.ConversationType type, String targetId, String text) {
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        message.setSenderUserId(from);
        // No push text, push data or send callback is passed.
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        idle();
    }

    @Test
    public void privateChatFromTheMessageListShowsTheSentText() throws Exception {
        // A fixed user id is enough here; this test needs no records sign-in.
        connectIm("patient-1");
        receive("officer-9", Conversation.ConversationType.PRIVATE, "officer-9", "您好，今天血糖怎么样？");

        // The route call only starts the list screen; nextStarted supplies that Intent to build
        // it.
        RouteUtils.routeToConversationListActivity(RuntimeEnvironment.getApplication(), "消息");
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, nextStarted()).setup().get();
        assertEquals("消息", ((TextView) list.findViewById(R.id.common_main_title)).getText().toString());
        // Conversation rows are found by the tag holding the other party's id, searched from the
        // list's root view.
        View row = list.findViewById(R.id.conversationlist).getRootView().findViewWithTag("officer-9");
        assertTrue(texts(row).toString(), texts(row).contains("您好，今天血糖怎么样？"));
        row.performClick();

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = chat.findViewById(R.id.rong_conversation_content);
        find(content, EditText.class).setText("空腹 6.1");
        // The send button is found among the content's touchables by its label and clicked.
        for (View v : content.getTouchables()) {
            if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = find(content, RecyclerView.class);
        // Measuring and laying out the RecyclerView at 1080 by 1920 makes it bind rows, which the
        // texts below are read from.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);

        List<String> shown = texts(messages);
        // Four texts are shown, the received message second and the sent one fourth.
        assertEquals(4, shown.size());
        assertEquals("您好，今天血糖怎么样？", shown.get(1));
        assertEquals("空腹 6.1", shown.get(3));
        // Having opened the chat leaves no unread messages in it.
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "officer-9"));
    }

    @Test
    public void groupChatMenuOpensTheTeamInfoWithItsMembers() throws Exception {
        // Team groups need the records sign-in; its temp IM id is then used to connect IM.
        SharedPreferenceUtil sp = signInWithRecords();
        connectIm(sp.getTempImId());
        receive("doctor-1", Conversation.ConversationType.GROUP, GROUP, "请按时服药");

        // startGroupChat is called on a new fragment with a throwaway activity only to start the
        // group conversation; the started Intent is taken next.
        new HealthCenterFragment().startGroupChat(Robolectric.setupActivity(android.app.Activity.class), GROUP, "随访小组");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        View menu = chat.findViewById(R.id.im_group_conversation_img_right_layout);
        // The menu stays hidden until the group's info has loaded.
        await(() -> menu.getVisibility() == View.VISIBLE ? menu : null);
        // The title joins the group name given to startGroupChat with the team label.
        assertEquals("随访小组  医护团队", ((TextView) chat.findViewById(R.id.common_main_title)).getText().toString());
        menu.performClick();

        // The menu starts the info screen for a result, so its Intent is read from the for-result
        // queue.
        Intent info = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The member id extra is the seed member's, "1000".
        assertEquals("1000", info.getStringExtra("memberId"));
        CommunicateGroupInfoManageActivity team = Robolectric.buildActivity(CommunicateGroupInfoManageActivity.class, info).setup().get();
        RecyclerView grid = team.findViewById(R.id.tct_group_member_recycle_view);
        // Waits for both members before laying the grid out and reading names and roles.
        await(() -> grid.getAdapter().getItemCount() == 2 ? grid : null);
        layOut(grid);
        List<String> shown = texts(grid);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("王医生", "主治医师", "测试患者", "患者")));
    }

    @Test
    public void groupWithoutAHeadImageStillShowsItsMembersTheMenu() throws Exception {
        SharedPreferenceUtil sp = signInWithRecords();
        connectIm(sp.getTempImId());
        // A group other than GROUP, whose record created below has no head image.
        String group = "100101300000001-5";
        // The consult record names the signed-in member and one doctor as users, with no head
        // image field.
        org.json.JSONObject noHead = new org.json.JSONObject().put("groupId", group).put("groupName", "新建医护团队")
                .put("memberId", sp.getTempUserId()).put("memberStatus", "100101700000001")
                .put("users", new org.json.JSONArray().put(sp.getTempUserId()).put("doctor-1"));
        Object[] saved = new Object[1];
        // Posted through the app's request queue as an auth request; saved takes the reply or the
        // error, so the await ends either way.
        ZxxApplication.getRequestQueueInstance().add(new AuthJsonObjectRequest(com.android.volley.Request.Method.POST,
                ApiPaths.yjxBase + "/consult/addConsultByGroupId", noHead, r -> saved[0] = r, e -> saved[0] = e));
        await(() -> saved[0]);

        new HealthCenterFragment().startGroupChat(Robolectric.setupActivity(android.app.Activity.class), group, "新建小组");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        View menu = chat.findViewById(R.id.im_group_conversation_img_right_layout);
        // The menu must come up visible and enabled even without a head image.
        await(() -> menu.getVisibility() == View.VISIBLE && menu.isEnabled() ? menu : null);
    }

    @Test
    public void wardGroupMenuOpensItsManagementWhereDeleteAndQuitClosesTheChat() throws Exception {
        connectIm(signInWithRecords().getTempImId());
        new HealthCenterFragment().startGroupChat(Robolectric.setupActivity(android.app.Activity.class), "100101300000002-1", "心内科查房群");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        View menu = chat.findViewById(R.id.im_group_conversation_img_right_layout);
        // Waits for the ward group's menu to be shown and clickable.
        await(() -> menu.getVisibility() == View.VISIBLE && menu.isEnabled() ? menu : null);
        menu.performClick();

        Intent manage = shadowOf(chat).getNextStartedActivityForResult().intent;
        final ManageWardGroupActivity ward = Robolectric.buildActivity(ManageWardGroupActivity.class, manage).setup().get();
        RecyclerView grid = ward.findViewById(R.id.manage_ward_member_recycle_view);
        await(() -> grid.getAdapter().getItemCount() == 2 ? grid : null);
        ward.findViewById(R.id.manage_ward_btn_rel).performClick();
        // Confirms the delete-and-quit dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        // The management screen closes itself once its request is answered.
        await(() -> ward.isFinishing() ? ward : null);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(ward).getResultCode());
        // Hands the management result to the chat as Android would; the chat then finishes.
        shadowOf(chat).receiveResult(manage, shadowOf(ward).getResultCode(), shadowOf(ward).getResultIntent());
        assertTrue(chat.isFinishing());
        // A new management screen on the same Intent lists the one member left.
        RecyclerView left = Robolectric.buildActivity(ManageWardGroupActivity.class, manage).setup().get()
                .findViewById(R.id.manage_ward_member_recycle_view);
        await(() -> left.getAdapter().getItemCount() == 1 ? left : null);
    }

    @Test
    public void archivedGroupShowsNoticeAndNoMenuToOutsiders() throws Exception {
        SharedPreferenceUtil sp = signInWithRecords();
        connectIm(sp.getTempImId());

        new HealthCenterFragment().startGroupChat(Robolectric.setupActivity(android.app.Activity.class), "100101300000001-8", "往期小组");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();

        // The archived notice arrives as a toast; the menu is then checked hidden and disabled.
        await(() -> ShadowToast.showedToast("该患者已归档") ? Boolean.TRUE : null);
        View menu = chat.findViewById(R.id.im_group_conversation_img_right_layout);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(menu.isEnabled());
    }

    @Test
    public void muteSwitchSilencesTheGroupAndShowsSoOnReturn() throws Exception {
        connectIm(signInWithRecords().getTempImId());
        // The info screen is opened directly by its groupId extra.
        Intent info = new Intent(RuntimeEnvironment.getApplication(), CommunicateGroupInfoManageActivity.class).putExtra("groupId", GROUP);
        CommunicateGroupInfoManageActivity team = Robolectric.buildActivity(CommunicateGroupInfoManageActivity.class, info).setup().get();
        SwitchButton mute = team.findViewById(R.id.tct_group_switch_button);
        assertFalse(mute.isChecked());

        // One click sets do-not-disturb in the IM client at once.
        mute.performClick();
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, GROUP));
        // A new screen reads the status back and shows the switch on.
        team = Robolectric.buildActivity(CommunicateGroupInfoManageActivity.class, info).setup().get();
        assertTrue(((SwitchButton) team.findViewById(R.id.tct_group_switch_button)).isChecked());

        ((SwitchButton) team.findViewById(R.id.tct_group_switch_button)).performClick();
        RecyclerView grid = team.findViewById(R.id.tct_group_member_recycle_view);
        // The member grid is waited for before the status is read a second time.
        await(() -> grid.getAdapter().getItemCount() == 2 ? grid : null);
        assertEquals(Conversation.ConversationNotificationStatus.NOTIFY,
                RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, GROUP));
    }

    @Test
    public void titleIconOfTheMessageListMarksEveryConversationRead() throws Exception {
        connectIm("patient-4");
        // With these ids set, the three messages below count as 1 private and 2 group unread, 3 in
        // all.
        IMManager.getInstance().setAccountId("officer-4");
        IMManager.getInstance().setGroupId("100101300000001-9");
        receive("officer-4", Conversation.ConversationType.PRIVATE, "officer-4", "记得复诊");
        receive("doctor-1", Conversation.ConversationType.GROUP, "100101300000001-9", "本周随访");
        receive("doctor-1", Conversation.ConversationType.GROUP, "100101300000001-9", "请上传化验单");
        assertEquals(Integer.valueOf(3), IMManager.getInstance().getTotalUnreadData().getValue());
        assertEquals(Integer.valueOf(1), IMManager.getInstance().getPrivateUnreadData().getValue());
        assertEquals(Integer.valueOf(2), IMManager.getInstance().getGroupUnreadData().getValue());

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Layout gives the title its width and height, which the touch positions below are taken
        // from.
        layOut(root);
        TextView title = list.findViewById(R.id.common_main_title);
        // The last pixel inside the right padding, where the title's icon sits; a 1080-wide title
        // with 48 px right padding gives 1031.
        float iconX = title.getWidth() - title.getPaddingRight() - 1;
        // A touch at x = 1, on the left of the title, must leave the counts alone.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, title.getHeight() / 2f, 0));
        idle();
        assertEquals(Integer.valueOf(3), IMManager.getInstance().getTotalUnreadData().getValue());
        // The same touch over the icon marks every conversation read.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, iconX, title.getHeight() / 2f, 0));
        idle();

        assertEquals(Integer.valueOf(0), IMManager.getInstance().getTotalUnreadData().getValue());
        assertEquals(Integer.valueOf(0), IMManager.getInstance().getPrivateUnreadData().getValue());
        assertEquals(Integer.valueOf(0), IMManager.getInstance().getGroupUnreadData().getValue());
    }

    @Test
    public void teamChatHistorySearchFindsTheMessagesWithTheWord() throws Exception {
        connectIm(signInWithRecords().getTempImId());
        receive("doctor-1", Conversation.ConversationType.GROUP, GROUP, "下周复查血糖");
        receive("doctor-1", Conversation.ConversationType.GROUP, GROUP, "记得带医保卡");
        Intent info = new Intent(RuntimeEnvironment.getApplication(), CommunicateGroupInfoManageActivity.class).putExtra("groupId", GROUP);
        CommunicateGroupInfoManageActivity team = Robolectric.buildActivity(CommunicateGroupInfoManageActivity.class, info).setup().get();
        RecyclerView grid = team.findViewById(R.id.tct_group_member_recycle_view);
        // Waits for the info screen to load before its history entry is tapped.
        await(() -> grid.getAdapter().getItemCount() == 2 ? grid : null);
        team.findViewById(R.id.tct_fp_communicate_layout).performClick();

        SearchGroupHistoryRecordActivity history = Robolectric.buildActivity(SearchGroupHistoryRecordActivity.class, nextStarted()).setup().get();
        ((EditText) history.findViewById(R.id.group_history_search)).setText("复查");
        // The search runs as the text changes; no button is pressed.
        RecyclerView found = history.findViewById(R.id.group_search_rv);
        // Laid out so the match's row exists for texts.
        layOut(found);

        // Only one of the two group messages contains the first word.
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(texts(found).toString(), texts(found).contains("下周复查血糖"));
        ((EditText) history.findViewById(R.id.group_history_search)).setText("住院");
        // A word in neither message empties the list and shows the empty view.
        assertEquals(0, found.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_empty_view).getVisibility());
    }

    /** The doctor sends the cards to the team group; the group chat opens by its rong:// link and its message list is laid out. */
    private static RecyclerView teamChatWithCardsFromTheDoctor(io.rong.imlib.model.MessageContent... cards) {
        // Each card is sent into GROUP as from doctor-1, in order, so the last card becomes the
        // list's last row.
        for (io.rong.imlib.model.MessageContent card : cards) {
            Message message = Message.obtain(GROUP, Conversation.ConversationType.GROUP, card);
            message.setSenderUserId("doctor-1");
            RongIMClient.getInstance().sendMessage(message, null, null, null);
        }
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rong://com.taldedex.zxx/conversation/group?targetId=" + GROUP));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // Idles so the conversation loads its messages before the list is laid out.
        idle();
        RecyclerView messages = find(chat.findViewById(R.id.rong_conversation_content), RecyclerView.class);
        layOut(messages);
        return messages;
    }

    @Test
    public void filledAssayCardInTheTeamChatOpensTheAssayRecord() throws Exception {
        connectIm("patient-5");
        RecyclerView messages = teamChatWithCardsFromTheDoctor(AssayFpMessage.obtain("T-100", "1000", "血常规", "{}", "1"));
        // The newest row, the card just sent.
        View row = messages.getChildAt(messages.getChildCount() - 1);
        assertTrue(texts(row).toString(), texts(row).contains("血常规"));

        // Tapping the card starts the assay record with its test number and member id.
        clickCard(row);
        Intent record = nextStarted();
        assertEquals("T-100", record.getStringExtra("testNo"));
        assertEquals("1000", record.getStringExtra("memberId"));
        // The Intent is resolved through the package manager to check which screen it opens.
        assertEquals(AssayMergeDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(record, 0).activityInfo.name);
    }

    @Test
    public void physiologyCardOpensItsDetail() throws Exception {
        connectIm("patient-6");
        RecyclerView messages = teamChatWithCardsFromTheDoctor(PhysiologyMessage.obtain("T-200", "1000", "体重", "{}", "1"));

        clickCard(messages.getChildAt(messages.getChildCount() - 1));
        Intent record = nextStarted();
        assertEquals("T-200", record.getStringExtra("testNo"));
        assertEquals(PhysiologyInfoDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(record, 0).activityInfo.name);
    }

    @Test
    public void conclusionCardShowsItsTextAndTheVisitCardItsPage() throws Exception {
        connectIm("patient-7");
        String page = "https://h5.test.example/visit/1000";
        RecyclerView messages = teamChatWithCardsFromTheDoctor(ClinicConclusionMessage.obtain("会诊总结", "建议继续控制饮食"),
                MedicalInformationMessage.obtain("就诊信息", "市第一人民医院 内分泌科", page));
        // With two cards sent, the conclusion is the second-last row and the visit card the last.
        View conclusion = messages.getChildAt(messages.getChildCount() - 2);
        assertTrue(texts(conclusion).toString(), texts(conclusion).containsAll(java.util.Arrays.asList("会诊总结", "建议继续控制饮食")));

        clickCard(conclusion);
        Intent open = nextStarted();
        assertEquals(ClinicConclusionActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Opening the conclusion screen shows the card's title and text.
        ClinicConclusionActivity shown = Robolectric.buildActivity(ClinicConclusionActivity.class, open).setup().get();
        assertEquals("会诊总结", shown.main_title.getText().toString());
        assertEquals("建议继续控制饮食", ((TextView) shown.findViewById(R.id.clinic_conclusion_detail_content_tv)).getText().toString());

        clickCard(messages.getChildAt(messages.getChildCount() - 1));
        open = nextStarted();
        assertEquals(MedicalInformationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        MedicalInformationActivity visit = Robolectric.buildActivity(MedicalInformationActivity.class, open).setup().get();
        // The visit screen loads the page given on the card into its WebView.
        assertEquals(page, shadowOf(find(visit.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
    }

    /** Taps the card of a message row (its content, not the sender's name). */
    private static void clickCard(View row) {
        // rc_content is looked up by name in the app's package at run time, as it is not an R
        // field of this app; its first child is the card.
        int content = row.getResources().getIdentifier("rc_content", "id", row.getContext().getPackageName());
        ((ViewGroup) row.findViewById(content)).getChildAt(0).performClick();
    }
}
