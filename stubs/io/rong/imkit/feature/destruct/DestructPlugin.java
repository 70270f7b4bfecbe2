package io.rong.imkit.feature.destruct;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

/**
 * Stand-in for RongCloud's DestructPlugin (burn after reading): turns the input's destruct mode
 * on and off; messages sent in that mode are marked destruct.
 */
public class DestructPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFC62828);
        drawable.setSize(96, 96);
        return drawable;
    }

    @Override
    public String obtainTitle(Context context) {
        return "阅后即焚";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        extension.setDestructMode(!extension.isDestructMode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
