/*
 * Adjusts the chat input's plugin list for each conversation. It starts from the kit's default
 * modules and always appends a report plugin. When the conversation target is the signed-in user,
 * it also removes the audio call, video call and destruct plugins. The default list is edited in
 * place and returned, so it must be mutable.
 */
package com.taldedex.zxx.plugin;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.destruct.DestructPlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class CustomExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> moduleList = super.getPluginModules(conversationType, targetId);
        // 记录 AudioPlugin、VideoPlugin 和 DestructPlugin(阅后即焚)，FilePlugin 跳过

        IPluginModule audioPlugin = null;
        IPluginModule videoPlugin = null;
        IPluginModule destructPlugin = null;

        // If a plugin type appears more than once, only the last match is remembered and removed.
        // FilePlugin matches the empty branch and stays in the list.
        for (IPluginModule plugin : moduleList) {
            if (plugin instanceof FilePlugin) {
            }else if (plugin instanceof AudioPlugin) {
                audioPlugin = plugin;
            }else if (plugin instanceof VideoPlugin) {
                videoPlugin = plugin;
            }else if (plugin instanceof DestructPlugin) {
                destructPlugin = plugin;
            }
        }

        //添加举报
        ReportPlugin plugin = new ReportPlugin();
        moduleList.add(plugin);


        //判断是与自己的会话时，移除通话和阅后即焚
        if (targetId.equals(RongIMClient.getInstance().getCurrentUserId())) {
            if (audioPlugin != null) {
                moduleList.remove(audioPlugin);
            }
            if (videoPlugin != null) {
                moduleList.remove(videoPlugin);
            }
            if (destructPlugin != null) {
                moduleList.remove(destructPlugin);
            }

        }

        return moduleList;
    }

}
