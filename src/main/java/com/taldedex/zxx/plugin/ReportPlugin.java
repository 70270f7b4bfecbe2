/*
 * Adds a report button to the chat input by supplying its icon and label. On a tap it opens
 * ChatReportActivity for the current conversation target through the extension, so any result is
 * routed back to this plugin.
 */
package com.taldedex.zxx.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.ChatReportActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 举报功能
 */
public class ReportPlugin implements IPluginModule {

    private String TAG = "ReportPlugin---";
    Conversation.ConversationType conversationType; //会话类型
    String targetId;  //会话的目标id

    public ReportPlugin() {

    }


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_report_selector);  //举报按钮的图标内容
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.report_name);  //举报按钮的文字内容
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int viewId) {
        // Both fields are overwritten on each tap, so they hold only the values from the most
        // recent click.
        conversationType = extension.getConversationType();  //会话类型
        targetId = extension.getTargetId();       //会话的目标id

        Intent intent = new Intent(fragment.getActivity(), ChatReportActivity.class);
        // The report screen receives the conversation target under the extra key targetId.
        intent.putExtra("targetId", targetId);

        // Request code 100 is passed together with this plugin so the result reaches
        // onActivityResult, which ignores it.
        extension.startActivityForPluginResult(intent, 100, ReportPlugin.this);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
