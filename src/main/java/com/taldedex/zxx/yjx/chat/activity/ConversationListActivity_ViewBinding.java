/*
 * Assigns ConversationListActivity's four view fields from views found under a root view. It
 * attaches no listeners, so unbind only clears the fields.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  /**
   * Binds against the activity's decor view. Each id must be present in the inflated layout,
   * otherwise findRequiredViewAsType throws.
   */
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_main_title, "field 'mTitle'", TextView.class);
    target.mCommonLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_left_icon, "field 'mCommonLeftIcon'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_linear_back, "field 'backLayout'", LinearLayout.class);
    target.top_main_layout = Utils.findRequiredViewAsType(source, R.id.im_top_bar_layout, "field 'top_main_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConversationListActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCommonLeftIcon = null;
    target.backLayout = null;
    target.top_main_layout = null;
  }
}
