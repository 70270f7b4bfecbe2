/*
 * Connects AddIdCardActivity's @BindView fields to views in its layout and clears them on unbind.
 * Each lookup uses findRequiredViewAsType, which throws if an id is missing or the view has an
 * unexpected type. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. unbind sets each field to null and throws
 * IllegalStateException if called a second time.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.softinput.AutoPopLayout;

public class AddIdCardActivity_ViewBinding implements Unbinder {
  private AddIdCardActivity target;

  public AddIdCardActivity_ViewBinding(AddIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddIdCardActivity_ViewBinding(AddIdCardActivity target, View source) {
    this.target = target;

    target.add_idcard_edt = Utils.findRequiredViewAsType(source, R.id.add_idcard_edt, "field 'add_idcard_edt'", EditText.class);
    target.add_idcard_delete_img = Utils.findRequiredViewAsType(source, R.id.add_idcard_delete_img, "field 'add_idcard_delete_img'", RelativeLayout.class);
    target.autoPopLayout = Utils.findRequiredViewAsType(source, R.id.autoPopLayout, "field 'autoPopLayout'", AutoPopLayout.class);
  }

  @Override
  public void unbind() {
    AddIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_idcard_edt = null;
    target.add_idcard_delete_img = null;
    target.autoPopLayout = null;
  }
}
