/*
 * Binds ConversationListActivity's top-bar fields to views found by id, and clears them again.
 * Each lookup fails if the id is missing or the view has another type. unbind sets the fields to
 * null and throws if called a second time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    // Without a given root, the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
    this.target = target;

    target.mCommonMainTitle = Utils.findRequiredViewAsType(source, R.id.common_main_title, "field 'mCommonMainTitle'", TextView.class);
    target.mCommonLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_left_icon, "field 'mCommonLeftIcon'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_linear_back, "field 'backLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonMainTitle = null;
    target.mCommonLeftIcon = null;
    target.backLayout = null;
  }
}
