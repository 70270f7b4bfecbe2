/*
 * Binds ShowTextActivity's text view under a root view. unbind clears it once, and a second call
 * throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ShowTextActivity_ViewBinding implements Unbinder {
  private ShowTextActivity target;

  public ShowTextActivity_ViewBinding(ShowTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowTextActivity_ViewBinding(ShowTextActivity target, View source) {
    this.target = target;

    // Fails with the field named if the id is missing or is not a TextView.
    target.mShowText = Utils.findRequiredViewAsType(source, R.id.show_text_edt, "field 'mShowText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowText = null;
  }
}
