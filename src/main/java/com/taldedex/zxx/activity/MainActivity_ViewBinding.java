/*
 * Binds MainActivity's mTabHost field to the framework tabhost view and nulls it again in unbind,
 * so the field is usable only between the constructor and unbind.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TabHost;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding of MainActivity: looks up the tab host that its tabs are added to.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // With no root given, views are searched from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", TabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabHost = null;
    }
}
