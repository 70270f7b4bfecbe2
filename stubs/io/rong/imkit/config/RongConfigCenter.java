package io.rong.imkit.config;

/**
 * Stand-in for RongCloud's RongConfigCenter: where the kit's settings are kept.
 */
public class RongConfigCenter {
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
