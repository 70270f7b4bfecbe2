/*
 * ButterKnife binding that fills IntroductionTextFragment2's mContent TextView from the root view
 * when constructed and nulls it again in unbind.
 */
package com.taldedex.zxx.yjx.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class IntroductionTextFragment2_ViewBinding implements Unbinder {
  private IntroductionTextFragment2 target;

  public IntroductionTextFragment2_ViewBinding(IntroductionTextFragment2 target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.introduce_text_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionTextFragment2 target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
