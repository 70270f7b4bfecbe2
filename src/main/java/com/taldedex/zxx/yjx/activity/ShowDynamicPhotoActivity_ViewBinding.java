/*
 * Wires ShowDynamicPhotoActivity's @BindView fields in the ButterKnife pattern. The constructor
 * looks up each id under a root view, checks its type, and stores it in the package-visible field.
 * unbind nulls the fields and can run once. viewPager has no annotation, so it is not set here.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ShowDynamicPhotoActivity_ViewBinding implements Unbinder {
  private ShowDynamicPhotoActivity target;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ShowDynamicPhotoActivity_ViewBinding(ShowDynamicPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowDynamicPhotoActivity_ViewBinding(ShowDynamicPhotoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an error that names the field through the
    // description string.
    target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
    target.sure_button = Utils.findRequiredViewAsType(source, R.id.sure_button, "field 'sure_button'", Button.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.addimage_button = Utils.findRequiredViewAsType(source, R.id.addimage_button, "field 'addimage_button'", Button.class);
    target.delete_button = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'delete_button'", Button.class);
  }

  @Override
  public void unbind() {
    ShowDynamicPhotoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTopLayout = null;
    target.sure_button = null;
    target.text_count = null;
    target.addimage_button = null;
    target.delete_button = null;
  }
}
