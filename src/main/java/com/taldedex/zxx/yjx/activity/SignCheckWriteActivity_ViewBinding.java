/*
 * Looks up the required photo grid in the activity's window decor view and stores it in
 * mCheckPhotoGridView, and unbind sets that field back to null. The one-argument constructor
 * passes getDecorView(), so setContentView must already have run.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class SignCheckWriteActivity_ViewBinding implements Unbinder {
    private SignCheckWriteActivity target;

    public SignCheckWriteActivity_ViewBinding(SignCheckWriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignCheckWriteActivity_ViewBinding(SignCheckWriteActivity target, View source) {
        this.target = target;

        target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.sign_check_add_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
    }

    @Override
    public void unbind() {
        SignCheckWriteActivity target = this.target;
        // Calling unbind a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckPhotoGridView = null;
    }
}
