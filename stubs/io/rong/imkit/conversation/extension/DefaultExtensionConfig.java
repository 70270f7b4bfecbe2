package io.rong.imkit.conversation.extension;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.destruct.DestructPlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's DefaultExtensionConfig: the plugin buttons a conversation's input
 * offers. Private chats get file, audio and video call and burn-after-reading; groups get file
 * and the calls. The list is new on each call, so a subclass may change it.
 */
public class DefaultExtensionConfig {
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> modules = new ArrayList<>();
        modules.add(new FilePlugin());
        modules.add(new AudioPlugin());
        modules.add(new VideoPlugin());
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            modules.add(new DestructPlugin());
        }
        return modules;
    }
}
