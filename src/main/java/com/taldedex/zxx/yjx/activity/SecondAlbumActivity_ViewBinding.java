/*
 * Binds SecondAlbumActivity's top bar by id and clears it again on unbind. The activity finds its
 * other views itself.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SecondAlbumActivity_ViewBinding implements Unbinder {
    private SecondAlbumActivity target;

    public SecondAlbumActivity_ViewBinding(SecondAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecondAlbumActivity_ViewBinding(SecondAlbumActivity target, View source) {
        this.target = target;

        // Throws if the layout has no custom_top_layout or that view is not a RelativeLayout.
        target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SecondAlbumActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTopLayout = null;
    }
}
