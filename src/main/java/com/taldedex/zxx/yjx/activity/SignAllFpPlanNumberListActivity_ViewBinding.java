/*
 * Binds SignAllFpPlanNumberListActivity's no-network image under a root view, by default the
 * window's decor view. unbind nulls it and throws if it is called twice.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SignAllFpPlanNumberListActivity_ViewBinding implements Unbinder {
  private SignAllFpPlanNumberListActivity target;

  public SignAllFpPlanNumberListActivity_ViewBinding(SignAllFpPlanNumberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignAllFpPlanNumberListActivity_ViewBinding(SignAllFpPlanNumberListActivity target,
      View source) {
    this.target = target;

    // Fails with the field named if the id is absent or is not an ImageView.
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignAllFpPlanNumberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetWorkView = null;
  }
}
