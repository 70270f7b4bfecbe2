package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Stand-in for RongCloud's RongExtension: the input under a conversation. A text field and a
 * send button send text messages; the "+" button shows the plugin panel, whose buttons come
 * from the kit's extension config (the app may set its own). A plugin may start an activity
 * and gets its result back.
 */
public class RongExtension extends LinearLayout {
    private final ConversationFragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final EditText input;
    private final LinearLayout pluginPanel;
    private IPluginModule resultPlugin;
    private boolean destructMode;

    public RongExtension(ConversationFragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.requireContext());
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        Context context = getContext();
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                sendContent(TextMessage.obtain(text));
                input.setText("");
            }
        });
        bar.addView(send);
        Button more = new Button(context);
        more.setText("+");
        bar.addView(more);
        addView(bar);

        pluginPanel = new LinearLayout(context);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel);
        more.setOnClickListener(v -> pluginPanel.setVisibility(pluginPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));

        List<IPluginModule> plugins = RongConfigCenter.conversationConfig().getExtensionConfig().getPluginModules(conversationType, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            TextView button = new TextView(context);
            button.setText(plugin.obtainTitle(context));
            button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            button.setPadding(16, 16, 16, 16);
            button.setOnClickListener(v -> plugin.onClick(fragment, RongExtension.this, index));
            pluginPanel.addView(button);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isDestructMode() {
        return destructMode;
    }

    public void setDestructMode(boolean destructMode) {
        this.destructMode = destructMode;
        input.setHint(destructMode ? "阅后即焚" : null);
    }

    /** Sends content to this conversation; the fragment shows it once it is stored. */
    public void sendContent(MessageContent content) {
        content.setDestruct(destructMode);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                fragment.onMessageSent(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getContext(), "发送失败: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This stub keeps only the last plugin and starts the activity with requestCode as given, with
     * no range check. The real RongExtension rejects request codes above 255 and folds the
     * plugin's position into the code it starts the activity with.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the plugin that started the activity. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = resultPlugin;
        resultPlugin = null;
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
