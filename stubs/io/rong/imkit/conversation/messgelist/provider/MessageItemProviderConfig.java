package io.rong.imkit.conversation.messgelist.provider;

/**
 * Stand-in for RongCloud's item provider settings: how the row around a message content looks.
 */
public class MessageItemProviderConfig {
    /** Draw the bubble behind the content (off when the content draws its own). */
    public boolean showContentBubble = true;
}
