/*
 * Binds the view with id sign_assay_add_image_gridview into
 * SignAssayWriteActivity.mAssayPhotoGridView, and unbind clears that field again. The one-argument
 * constructor searches the window's decor view. Calling unbind a second time finds target null and
 * throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class SignAssayWriteActivity_ViewBinding implements Unbinder {
  private SignAssayWriteActivity target;

  public SignAssayWriteActivity_ViewBinding(SignAssayWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignAssayWriteActivity_ViewBinding(SignAssayWriteActivity target, View source) {
    this.target = target;

    target.mAssayPhotoGridView = Utils.findRequiredViewAsType(source, R.id.sign_assay_add_image_gridview, "field 'mAssayPhotoGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    SignAssayWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssayPhotoGridView = null;
  }
}
