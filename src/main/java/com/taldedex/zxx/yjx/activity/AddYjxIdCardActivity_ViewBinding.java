/*
 * Binds the ID card screen's edit field, delete-icon container and keyboard host layout to the
 * activity's fields, and clears them again in unbind(); none of these views gets a listener here.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.softinput.AutoPopLayout;

public class AddYjxIdCardActivity_ViewBinding implements Unbinder {
  private AddYjxIdCardActivity target;

  public AddYjxIdCardActivity_ViewBinding(AddYjxIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddYjxIdCardActivity_ViewBinding(AddYjxIdCardActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has another type.
    target.add_idcard_edt = Utils.findRequiredViewAsType(source, R.id.add_idcard_edt, "field 'add_idcard_edt'", EditText.class);
    target.add_idcard_delete_img = Utils.findRequiredViewAsType(source, R.id.add_idcard_delete_img, "field 'add_idcard_delete_img'", RelativeLayout.class);
    target.autoPopLayout = Utils.findRequiredViewAsType(source, R.id.autoPopLayout, "field 'autoPopLayout'", AutoPopLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because the first call set target to null.
    AddYjxIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_idcard_edt = null;
    target.add_idcard_delete_img = null;
    target.autoPopLayout = null;
  }
}
