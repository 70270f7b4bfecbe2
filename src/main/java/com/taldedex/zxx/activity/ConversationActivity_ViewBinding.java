/*
 * Binds ConversationActivity's four annotated views for ButterKnife and sends debounced taps on
 * the right-hand layout to target.onClick; the other three views are only assigned. unbind clears
 * those fields and the one listener, and throws if it is called again.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Only the clickable layout is kept, since it is the one view whose listener unbind must remove.
   */
  private View view7f0904a3;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // With no source given, lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonMainTitle = Utils.findRequiredViewAsType(source, R.id.common_main_title, "field 'mCommonMainTitle'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_linear_back, "field 'mBackLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_group_conversation_img_right_layout, "field 'mCommonRightLayout' and method 'onClick'");
    target.mCommonRightLayout = Utils.castView(view, R.id.im_group_conversation_img_right_layout, "field 'mCommonRightLayout'", RelativeLayout.class);
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the right
    // icon must exist in the layout just as the other three views must.
    target.mCommonRightIcon = Utils.findRequiredViewAsType(source, R.id.im_conversation_right_img, "field 'mCommonRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonMainTitle = null;
    target.mBackLayout = null;
    target.mCommonRightLayout = null;
    target.mCommonRightIcon = null;

    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
  }
}
