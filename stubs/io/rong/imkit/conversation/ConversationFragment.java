package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for RongCloud's ConversationFragment: one conversation's messages, oldest first, each
 * row drawn by the first item provider (RongConfigCenter) that takes its content, above the input
 * (RongExtension). While shown it reads the conversation (its unread count drops to 0) and adds
 * what arrives or is sent. The conversation comes from initConversation or from the arguments
 * "targetId" and "conversationType".
 */
public class ConversationFragment extends Fragment {
    private static final int UNKNOWN_TYPE = -1;

    private String targetId;
    private Conversation.ConversationType conversationType;
    private final List<UiMessage> items = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecyclerView list;
    private RongExtension extension;

    private final RongIMClient.OnReceiveMessageListener receiver = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(final Message message, int left) {
            mainHandler.post(() -> onMessageSent(message));
            return false;
        }
    };
    private final RongUserInfoManager.UserDataObserver userDataObserver = () -> mainHandler.post(adapter::notifyDataSetChanged);

    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (targetId == null && args != null) {
            targetId = args.getString("targetId");
        }
        if (conversationType == null && args != null && args.getString("conversationType") != null) {
            conversationType = Conversation.ConversationType.valueOf(args.getString("conversationType").toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(receiver);
        RongUserInfoManager.getInstance().addUserDataObserver(userDataObserver);
        items.clear();
        for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId)) {
            items.add(new UiMessage(message));
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(receiver);
        RongUserInfoManager.getInstance().removeUserDataObserver(userDataObserver);
        super.onPause();
    }

    /** Adds a message of this conversation that was sent or arrived while shown. */
    public void onMessageSent(Message message) {
        if (message.getConversationType() != conversationType || !message.getTargetId().equals(targetId)) {
            return;
        }
        for (UiMessage item : items) {
            if (item.getMessageId() == message.getMessageId()) return;
        }
        items.add(new UiMessage(message));
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
        adapter.notifyItemInserted(items.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (list != null && !items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * The listener has an empty body, so any click a provider reports through it does nothing
         * in this stub; in the real kit the conversation fragment takes these events and acts on
         * them.
         */
        private final IViewProviderListener<UiMessage> listener = (clickType, data) -> { };

        private List<BaseMessageItemProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageListProvider();
        }

        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = providers();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(items.get(position))) return i;
            }
            return UNKNOWN_TYPE;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == UNKNOWN_TYPE) {
                return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
            }
            return providers().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            UiMessage item = items.get(position);
            if (viewType == UNKNOWN_TYPE) {
                MessageContent content = item.getMessage().getContent();
                ((TextView) holder.getConvertView()).setText(content.isDestruct() ? "[阅后即焚]" : "[" + content.getClass().getSimpleName() + "]");
            } else {
                providers().get(viewType).bindViewHolder(holder, item, position, items, listener);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
