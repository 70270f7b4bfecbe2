/*
 * Binds and clears the three text views of IntroductionTextFragment. The constructor finds each
 * one by id under the root view and stores it in the fragment's field; unbind nulls those fields
 * and drops the fragment reference.
 */
package com.taldedex.zxx.fragment.openclass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class IntroductionTextFragment_ViewBinding implements Unbinder {
  private IntroductionTextFragment target;

  @UiThread
  public IntroductionTextFragment_ViewBinding(IntroductionTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the quoted
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.introduce_text_title, "field 'mTitle'", TextView.class);
    target.mLecturerName = Utils.findRequiredViewAsType(source, R.id.introduce_text_lecturer_name, "field 'mLecturerName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.introduce_text_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionTextFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLecturerName = null;
    target.mContent = null;
  }
}
