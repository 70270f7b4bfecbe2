/*
 * Binds the photo browser's custom top bar into the activity's customTopLayout field from a root
 * view, and clears that field again in unbind().
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class PhotoBrowserActivity_ViewBinding implements Unbinder {
  private PhotoBrowserActivity target;

  public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target) {
    // Searches the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoBrowserActivity_ViewBinding(PhotoBrowserActivity target, View source) {
    this.target = target;

    target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoBrowserActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTopLayout = null;
  }
}
