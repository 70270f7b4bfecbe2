package com.taldedex.zxx.yjx.live.act;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.live.bean.ChatroomInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;
import com.taldedex.zxx.yjx.live.message.BanWarnMessage;
import com.taldedex.zxx.yjx.live.message.ChatroomLike;
import com.taldedex.zxx.yjx.live.message.ChatroomStart;
import com.taldedex.zxx.yjx.live.message.ChatroomSyncUserInfo;
import com.taldedex.zxx.yjx.live.message.ChatroomUserBan;
import com.taldedex.zxx.yjx.live.message.ChatroomUserBlock;
import com.taldedex.zxx.yjx.live.message.ChatroomUserQuit;
import com.taldedex.zxx.yjx.live.message.ChatroomUserUnBan;
import com.taldedex.zxx.yjx.live.message.ChatroomWelcome;
import com.taldedex.zxx.yjx.live.message.LiveCmdMessage;
import com.taldedex.zxx.yjx.live.panel.VerticalBottomPanelFragment;
import com.taldedex.zxx.yjx.live.until.DialogHelper;

import io.rong.imlib.RongIMClient;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The base of the live room screens: the member's role, the host's id, the seat and no-live
 * views of the room's layout, the leave dialog, and the hooks the room screen fills in (RTC
 * start, taking and leaving a seat, orientation changes). It registers the live room's message
 * types with the IM.
 */
public class BaseLiveActivity extends AppCompatActivity {
    /**
     * This stays null until a subclass sets it; onBackPressed then treats the member as not the
     * host.
     */
    protected AtomicReference<RoleType> currentRole;
    /** the room's host (its publisher) */
    protected String hostUserId;

    protected View noLiveView;
    protected ImageView seatButton;
    protected View seatControlView;
    protected View viewerControlView;
    protected View bottomMenuView;
    protected View landscapeControlView;
    protected VerticalBottomPanelFragment chatInputPanel;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the live room's message types on every creation. Subclasses calling super
        // first have them registered before their own room setup.
        RongIMClient.registerMessageType(Arrays.asList(BanWarnMessage.class, ChatroomLike.class, ChatroomStart.class,
                ChatroomSyncUserInfo.class, ChatroomUserBan.class, ChatroomUserBlock.class, ChatroomUserQuit.class,
                ChatroomUserUnBan.class, ChatroomWelcome.class, LiveCmdMessage.class));
    }

    @Override
    public void onContentChanged() {
        // This runs after each setContentView, so these fields follow the current layout. Any id
        // the layout lacks leaves its field null.
        super.onContentChanged();
        noLiveView = findViewById(R.id.no_live_view);
        seatButton = findViewById(R.id.btn_seat_order);
        seatControlView = findViewById(R.id.ll_down_wheat);
        viewerControlView = findViewById(R.id.ll_up_wheat);
        bottomMenuView = findViewById(R.id.button_panel);
        landscapeControlView = findViewById(R.id.fullscreen);
        // The bottom bar has to be a VerticalBottomPanelFragment, or this cast throws.
        chatInputPanel = (VerticalBottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);
    }

    /** The host is the room's publisher, as the screen's room info names it. */
    protected void initRoomConfig() {
        ChatroomInfo roomInfo = getIntent().getParcelableExtra("roominfo");
        // Without a "roominfo" extra the host id becomes null.
        hostUserId = roomInfo == null ? null : roomInfo.getPubUserId();
    }

    /**
     * Does nothing here; a room screen that needs RTC overrides it.
     */
    public void initRTCData() {
    }

    public void upWheatRoom() {
    }

    public void downWheatRoom() {
    }

    /** Called after the orientation changed, for the videos to fit it. */
    public void updateConfigurationChangedView() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This fires for every configuration change the activity handles itself, not only for
        // orientation.
        updateConfigurationChangedView();
    }

    /** A host leaving ends the live: it confirms first. */
    @Override
    public void onBackPressed() {
        // A null role, or any role other than HOST, leaves at once without asking.
        if (currentRole != null && currentRole.get() == RoleType.HOST) {
            showLeaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showLeaveDialog() {
        // Confirming finishes the activity; cancelling only closes the dialog and the member
        // stays.
        DialogHelper.showConfirmDialog(this, "确定结束直播并离开吗?", (dialog, which) -> finish(), (dialog, which) -> dialog.dismiss());
    }

    public boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
