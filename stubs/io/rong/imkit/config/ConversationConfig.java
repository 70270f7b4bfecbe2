package io.rong.imkit.config;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for RongCloud's conversation settings: the item providers that draw message rows
 * (the first whose type matches draws a row), the click listener and the input's plugin set.
 */
public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();
    private ConversationClickListener conversationClickListener;
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();

    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
        providers.add(new ReferenceMessageItemProvider());
    }

    public List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return providers;
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    /** Puts provider in the place of the one of class old (or adds it when there is none). */
    public void replaceMessageProvider(Class<?> old, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == old) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }
}
