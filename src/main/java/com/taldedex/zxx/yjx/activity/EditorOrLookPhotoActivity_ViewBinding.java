/*
 * Binds three views of EditorOrLookPhotoActivity by id: the constructor looks up text_count,
 * more_rel and customTopLayout as required views under a root view, and unbind clears them again.
 * A second unbind throws because target is already null.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class EditorOrLookPhotoActivity_ViewBinding implements Unbinder {
  private EditorOrLookPhotoActivity target;

  public EditorOrLookPhotoActivity_ViewBinding(EditorOrLookPhotoActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EditorOrLookPhotoActivity_ViewBinding(EditorOrLookPhotoActivity target, View source) {
    this.target = target;

    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
    target.more_rel = Utils.findRequiredViewAsType(source, R.id.more_rel, "field 'more_rel'", RelativeLayout.class);
    target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditorOrLookPhotoActivity target = this.target;
    // target doubles as the bound flag; once it is null, bindings count as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_count = null;
    target.more_rel = null;
    target.customTopLayout = null;
  }
}
