/*
 * Builds the shared audio and video call button: a coloured oval and a title, and a click that
 * checks the call's permissions and counts the callees. It then only shows a toast where
 * RongCloud's plugins would start the call.
 */
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.callkit.util.permission.PermissionType;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * Part of the call kit stand-in: the shared behaviour of the audio and video call buttons. A
 * click asks for the call's permissions and, in a group, for the members the call would ring;
 * the call itself (RTC media) is not part of this build, which the user is told.
 */
abstract class CallPlugin implements IPluginModule {
    private final String title;
    private final int color;

    CallPlugin(String title, int color) {
        this.title = title;
        this.color = color;
    }

    abstract PermissionType[] permissions(Context context);

    @Override
    public Drawable obtainDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(96, 96);
        return drawable;
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int index) {
        PermissionType[] types = permissions(fragment.requireContext());
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) names[i] = types[i].getPermissionName();
        if (!PermissionCheckUtil.requestPermissions(fragment, names, 0)) {
            return;
        }
        final Context context = fragment.requireContext();
        RongCallKit.GroupMembersProvider provider = RongCallKit.getGroupMemberProvider();
        if (extension.getConversationType() == Conversation.ConversationType.GROUP && provider != null) {
            ArrayList<String> members = provider.getMemberList(extension.getTargetId(), new RongCallKit.OnGroupMembersResult() {
                @Override
                public void onGotMemberList(ArrayList<String> list) {
                    unavailable(context, list == null ? 0 : list.size());
                }
            });
            if (members != null) unavailable(context, members.size());
        } else {
            unavailable(context, 1);
        }
    }

    private void unavailable(Context context, int callees) {
        Toast.makeText(context, title + "(" + callees + "): 本版本不含通话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
