package io.rong.imkit.conversation.extension.component.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud's FilePlugin: picks a file and sends it to the conversation. This
 * stand-in has no file upload, so the message names the chosen file.
 */
public class FilePlugin implements IPluginModule {
    private static final int REQUEST_FILE = 21;
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFEF6C00);
        drawable.setSize(96, 96);
        return drawable;
    }

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.extension = extension;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        extension.startActivityForPluginResult(intent, REQUEST_FILE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && extension != null) {
            Uri uri = data.getData();
            // This sends a TextMessage with the file's name, where RongCloud's FilePlugin sends a
            // FileMessage carrying the file itself.
            extension.sendContent(TextMessage.obtain("[文件] " + uri.getLastPathSegment()));
        }
    }
}
