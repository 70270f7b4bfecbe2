/*
 * Wires ConversationActivity's view fields to views found under a root view and sends clicks on
 * the right header layout to the activity's onClick through a debouncing listener. unbind reverses
 * this.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View rightLayoutView;

  /**
   * Binds against the activity's decor view, so all five ids must exist in its content layout, or
   * findRequired throws.
   */
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    target.mCommonMainTitle = Utils.findRequiredViewAsType(source, R.id.common_main_title, "field 'mCommonMainTitle'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_linear_back, "field 'mBackLayout'", LinearLayout.class);
    // The right layout is fetched once, used both as a field and as the click source, and kept so
    // unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.im_group_conversation_img_right_layout, "field 'mCommonRightLayout' and method 'onClick'");
    target.mCommonRightLayout = Utils.castView(view, R.id.im_group_conversation_img_right_layout, "field 'mCommonRightLayout'", RelativeLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommonRightIcon = Utils.findRequiredViewAsType(source, R.id.im_conversation_right_img, "field 'mCommonRightIcon'", ImageView.class);
    target.top_main_layout = Utils.findRequiredViewAsType(source, R.id.im_top_bar_layout, "field 'top_main_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonMainTitle = null;
    target.mBackLayout = null;
    target.mCommonRightLayout = null;
    target.mCommonRightIcon = null;
    target.top_main_layout = null;

    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
  }
}
