/*
 * ButterKnife binding for CheckIdentityValidationActivity: it fills the account field, clear image
 * and next button, and routes clicks on the latter two to the activity's onClick. The clicked
 * views are kept in fields so unbind can remove their listeners; unbind must run once, as a second
 * call throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class CheckIdentityValidationActivity_ViewBinding implements Unbinder {
  private CheckIdentityValidationActivity target;

  private View clearImgView;

  private View nextTvView;

  public CheckIdentityValidationActivity_ViewBinding(CheckIdentityValidationActivity target) {
    // With only an activity, its window's decor view is the tree searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CheckIdentityValidationActivity_ViewBinding(final CheckIdentityValidationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.identity_validation_tv, "field 'mAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.identity_validation_clear_iv, "field 'mClearImg' and method 'onClick'");
    target.mClearImg = Utils.castView(view, R.id.identity_validation_clear_iv, "field 'mClearImg'", ImageView.class);
    clearImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run on the main thread, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_validation_next_tv, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, R.id.identity_validation_next_tv, "field 'mNextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckIdentityValidationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEt = null;
    target.mClearImg = null;
    target.mNextTv = null;

    // Removing the listeners drops the reference to the activity that each listener holds through
    // target.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
  }
}
