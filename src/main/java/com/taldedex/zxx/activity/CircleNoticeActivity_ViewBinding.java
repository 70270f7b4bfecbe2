/*
 * Binds CircleNoticeActivity's four view fields by id under a root view and clears them on unbind;
 * it wires no click listeners. Each lookup is required, so binding must run after the layout is
 * set. unbind may be called only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class CircleNoticeActivity_ViewBinding implements Unbinder {
  private CircleNoticeActivity target;

  /**
   * Searches from the window's decor view, which contains the content set by setContentView.
   */
  public CircleNoticeActivity_ViewBinding(CircleNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleNoticeActivity_ViewBinding(CircleNoticeActivity target, View source) {
    this.target = target;

    target.circle_notice_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_notice_name_tv, "field 'circle_notice_name_tv'", TextView.class);
    target.circle_notice_time_tv = Utils.findRequiredViewAsType(source, R.id.circle_notice_time_tv, "field 'circle_notice_time_tv'", TextView.class);
    target.circle_notice_content_et = Utils.findRequiredViewAsType(source, R.id.circle_notice_content_et, "field 'circle_notice_content_et'", EditText.class);
    target.circle_notice_head_iv = Utils.findRequiredViewAsType(source, R.id.circle_notice_head_iv, "field 'circle_notice_head_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleNoticeActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle_notice_name_tv = null;
    target.circle_notice_time_tv = null;
    target.circle_notice_content_et = null;
    target.circle_notice_head_iv = null;
  }
}
