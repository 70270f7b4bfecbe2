/*
 * Finds the back row in a given root view by ID and stores it in the activity's backBtn field;
 * unbind clears that field and can run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SubmitEmergeSuccessActivity_ViewBinding implements Unbinder {
  private SubmitEmergeSuccessActivity target;

  public SubmitEmergeSuccessActivity_ViewBinding(SubmitEmergeSuccessActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitEmergeSuccessActivity_ViewBinding(SubmitEmergeSuccessActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.submit_emerge_back_layout, "field 'backBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubmitEmergeSuccessActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
