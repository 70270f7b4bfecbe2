package io.rong.imkit.conversationlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud's ConversationListFragment: the stored conversations, latest first,
 * each with its name, its latest message's summary (from its item provider) and its unread
 * count; a tap opens the conversation. When the screen was opened with a "type" in its link
 * (rong://{package}/...?type=group), only conversations of that type are listed.
 */
public class ConversationListFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout rows;
    private final Runnable refresh = this::refresh;
    private final RongIMClient.UnreadCountListener unreadListener = () -> mainHandler.post(refresh);
    private final RongIMClient.OnReceiveMessageListener receiver = (message, left) -> {
        mainHandler.post(refresh);
        return false;
    };
    private final RongUserInfoManager.UserDataObserver userDataObserver = () -> mainHandler.post(refresh);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addUnreadCountListener(unreadListener);
        RongIMClient.getInstance().addOnReceiveMessageListener(receiver);
        RongUserInfoManager.getInstance().addUserDataObserver(userDataObserver);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeUnreadCountListener(unreadListener);
        RongIMClient.getInstance().removeOnReceiveMessageListener(receiver);
        RongUserInfoManager.getInstance().removeUserDataObserver(userDataObserver);
        super.onPause();
    }

    private String typeFilter() {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        return data == null || data.isOpaque() ? null : data.getQueryParameter("type");
    }

    private void refresh() {
        if (rows == null || getContext() == null) {
            return;
        }
        final Context context = getContext();
        rows.removeAllViews();
        String filter = typeFilter();
        for (final Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (filter != null && !conversation.getConversationType().getName().equalsIgnoreCase(filter)) {
                continue;
            }
            final String title = titleOf(conversation);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setTag(conversation.getTargetId());
            TextView name = new TextView(context);
            name.setTextSize(16f);
            int unread = conversation.getUnreadMessageCount();
            name.setText(unread > 0 ? title + "  (" + unread + ")" : title);
            row.addView(name);
            TextView summary = new TextView(context);
            summary.setText(summaryOf(context, conversation.getLatestMessage()));
            row.addView(summary);
            row.setOnClickListener(v -> RouteUtils.routeToConversationActivity(context, conversation.getConversationType(), conversation.getTargetId(), title));
            rows.addView(row);
        }
    }

    private static String titleOf(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            name = user == null ? null : user.getName();
        }
        return name == null || name.isEmpty() ? conversation.getTargetId() : name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summaryOf(Context context, Message message) {
        UiMessage item = new UiMessage(message);
        for (BaseMessageItemProvider provider : RongConfigCenter.conversationConfig().getMessageListProvider()) {
            if (provider.isItemViewType(item)) {
                return provider.getSummarySpannable(context, message.getContent());
            }
        }
        return message.getContent().isDestruct() ? "[阅后即焚]" : "[" + message.getContent().getClass().getSimpleName() + "]";
    }
}
