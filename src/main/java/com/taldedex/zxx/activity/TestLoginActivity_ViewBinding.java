/*
 * Connects TestLoginActivity's view fields to the views in its layout and later releases them. The
 * constructor looks each view up by id under the given root and assigns it to the matching field;
 * unbind clears those fields and the stored target.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class TestLoginActivity_ViewBinding implements Unbinder {
  private TestLoginActivity target;

  public TestLoginActivity_ViewBinding(TestLoginActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TestLoginActivity_ViewBinding(TestLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.rdGroup = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'rdGroup'", RadioGroup.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.radiobutton_publish, "field 'publishBtn'", RadioButton.class);
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.radiobutton_test, "field 'testBtn'", RadioButton.class);
    target.onlineBtn = Utils.findRequiredViewAsType(source, R.id.radiobutton_online, "field 'onlineBtn'", RadioButton.class);
    target.btnShowPushInfo = Utils.findRequiredViewAsType(source, R.id.btn_show_push_info, "field 'btnShowPushInfo'", Button.class);
    target.tvPushInfo = Utils.findRequiredViewAsType(source, R.id.tv_push_info, "field 'tvPushInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TestLoginActivity target = this.target;
    // A second unbind call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdGroup = null;
    target.publishBtn = null;
    target.testBtn = null;
    target.onlineBtn = null;
    target.btnShowPushInfo = null;
    target.tvPushInfo = null;
  }
}
