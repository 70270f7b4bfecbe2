/*
 * Finds the required custom_top_layout RelativeLayout under the given root and stores it in the
 * album activity's customTopLayout field; unbind nulls it. The one-argument constructor uses the
 * window's decor view as root, and a second unbind throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class FirstAlbumActivity_ViewBinding implements Unbinder {
    private FirstAlbumActivity target;

    public FirstAlbumActivity_ViewBinding(FirstAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FirstAlbumActivity_ViewBinding(FirstAlbumActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RelativeLayout.
        target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FirstAlbumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTopLayout = null;
    }
}
