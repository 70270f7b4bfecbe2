package com.taldedex.zxx.im;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taldedex.zxx.chat.reference.CustomReferenceMessageItemProvider;
import com.taldedex.zxx.eventbus.CloudGroupIdPushEvent;
import com.taldedex.zxx.eventbus.CloudGroupMemberPushEvent;
import com.taldedex.zxx.eventbus.CloudGroupUserPushEvent;
import com.taldedex.zxx.eventbus.CloudUserInfoIdPushEvent;
import com.taldedex.zxx.eventbus.CloudUserPortraitOnClickPushEvent;
import com.taldedex.zxx.plugin.CustomExtensionConfig;
import com.taldedex.zxx.yjx.chat.message.ActivityMessage;
import com.taldedex.zxx.yjx.chat.message.ActivityMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.AssayFpMessage;
import com.taldedex.zxx.yjx.chat.message.AssayMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.CheckFpMessage;
import com.taldedex.zxx.yjx.chat.message.CheckMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.ClinicConclusionMessage;
import com.taldedex.zxx.yjx.chat.message.ClinicConclusionMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.MedicalInformationMessage;
import com.taldedex.zxx.yjx.chat.message.MedicalInformationMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.PhysiologyMessage;
import com.taldedex.zxx.yjx.chat.message.PhysiologyMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.QuestionnaireFpMessage;
import com.taldedex.zxx.yjx.chat.message.QuestionnaireFpMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.UseMedicineFpMessage;
import com.taldedex.zxx.yjx.chat.message.UseMedicineFpMessageItemProvider;
import com.taldedex.zxx.yjx.chat.message.WorkRecordMessage;
import com.taldedex.zxx.yjx.chat.message.WorkRecordMessageItemProvider;

import de.greenrobot.event.EventBus;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's IM setup and state: starts the kit, registers the app's message types and their
 * item providers, hands the kit the app's user, group and member info sources (answered through
 * the Cloud*PushEvent handlers of MainActivity), connects, and keeps the unread counts (all,
 * the private chat with the account, the group) and the kicked-offline flag as LiveData.
 */
public class IMManager {
    private static final String APP_KEY = "RONG_APP_KEY_PLACEHOLDER";
    private static IMManager instance;

    private final MutableLiveData<Integer> totalUnreadData = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> privateUnreadData = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> groupUnreadData = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> kickedOfflineData = new MutableLiveData<>(false);
    private String groupId;
    private String accountId;
    private boolean initialized;

    public interface ConnectionListener {
        void connectSuccess();

        void connectFailure(RongIMClient.ConnectionErrorCode errorCode);
    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /** Starts the IM kit; the app does this once the user has accepted the privacy terms. */
    public void initRongIM(Context context) {
        RongIM.init((Application) context.getApplicationContext(), APP_KEY);
    }

    /** Registers the app's message types, providers, info sources and listeners (once). */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        List<Class<? extends MessageContent>> types = new ArrayList<>(Arrays.asList(
                ActivityMessage.class, AssayFpMessage.class, CheckFpMessage.class, ClinicConclusionMessage.class,
                MedicalInformationMessage.class, PhysiologyMessage.class, QuestionnaireFpMessage.class,
                UseMedicineFpMessage.class, WorkRecordMessage.class));
        RongIMClient.registerMessageType(types);

        ConversationConfig config = RongConfigCenter.conversationConfig();
        config.addMessageProvider(new ActivityMessageItemProvider());
        config.addMessageProvider(new AssayMessageItemProvider());
        config.addMessageProvider(new CheckMessageItemProvider());
        config.addMessageProvider(new ClinicConclusionMessageItemProvider());
        config.addMessageProvider(new MedicalInformationMessageItemProvider());
        config.addMessageProvider(new PhysiologyMessageItemProvider());
        config.addMessageProvider(new QuestionnaireFpMessageItemProvider());
        config.addMessageProvider(new UseMedicineFpMessageItemProvider());
        config.addMessageProvider(new WorkRecordMessageItemProvider());
        config.replaceMessageProvider(ReferenceMessageItemProvider.class, new CustomReferenceMessageItemProvider());
        config.setExtensionConfig(new CustomExtensionConfig());
        config.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                EventBus.getDefault().post(new CloudUserPortraitOnClickPushEvent(user.getUserId()));
                return true;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }
        });

        RongUserInfoManager.getInstance().setUserInfoProvider(new UserInfoAdapter(this));
        RongUserInfoManager.getInstance().setGroupInfoProvider(new GroupInfoAdapter(this));
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(new GroupUserInfoAdapter(this));
        RongCallKit.setGroupMemberProvider(new GroupMembersAdapter(this));

        RongIMClient.getInstance().addConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                kickedOfflineData.postValue(true);
            }
            refreshUnread();
        });
        RongIMClient.getInstance().addUnreadCountListener(this::refreshUnread);
    }

    public void connect(String token, final ConnectionListener listener) {
        IMCenter.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                refreshUnread();
                if (listener != null) listener.connectSuccess();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (listener != null) listener.connectFailure(errorCode);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    /** The account (health officer) whose private chat the private unread count follows. */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
        refreshUnread();
    }

    /** The group whose unread count the group count follows. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        refreshUnread();
    }

    /** Marks every conversation that has unread messages as read. */
    public void markAllConversationsRead() {
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getUnreadMessageCount() > 0) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId());
            }
        }
    }

    /** Recomputes the unread counts; 0 while not connected. */
    private void refreshUnread() {
        RongIMClient client = RongIMClient.getInstance();
        boolean connected = client.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        totalUnreadData.postValue(connected ? client.getTotalUnreadCount() : 0);
        privateUnreadData.postValue(connected && accountId != null ? client.getUnreadCount(Conversation.ConversationType.PRIVATE, accountId) : 0);
        groupUnreadData.postValue(connected && groupId != null ? client.getUnreadCount(Conversation.ConversationType.GROUP, groupId) : 0);
    }

    public LiveData<Integer> getTotalUnreadData() {
        return totalUnreadData;
    }

    public LiveData<Integer> getPrivateUnreadData() {
        return privateUnreadData;
    }

    public LiveData<Integer> getGroupUnreadData() {
        return groupUnreadData;
    }

    public LiveData<Boolean> getKickedOfflineData() {
        return kickedOfflineData;
    }

    public void clearKickedOffline() {
        kickedOfflineData.postValue(false);
    }

    /** Asks the app (MainActivity) to fetch the user and refresh the kit's cache. */
    public void getUserInfo(String userId) {
        EventBus.getDefault().post(new CloudUserInfoIdPushEvent(userId));
    }

    public void getGroupInfo(String groupId) {
        EventBus.getDefault().post(new CloudGroupIdPushEvent(groupId));
    }

    public void getGroupUserInfo(String groupId, String userId) {
        EventBus.getDefault().post(new CloudGroupUserPushEvent(groupId, userId));
    }

    public void getGroupMembers(String groupId, RongCallKit.OnGroupMembersResult result) {
        EventBus.getDefault().post(new CloudGroupMemberPushEvent(groupId, result));
    }
}
