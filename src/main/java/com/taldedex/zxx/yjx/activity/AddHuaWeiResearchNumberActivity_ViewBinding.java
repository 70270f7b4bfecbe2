/*
 * Assigns AddHuaWeiResearchNumberActivity's edit field and clear-button layout from views found by
 * id under a root view. No click listeners are wired here, because the activity attaches its own.
 * unbind nulls both fields and throws if called a second time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddHuaWeiResearchNumberActivity_ViewBinding implements Unbinder {
  private AddHuaWeiResearchNumberActivity target;

  /**
   * Looks views up under the window's decor view, so the content view must be set first.
   */
  public AddHuaWeiResearchNumberActivity_ViewBinding(AddHuaWeiResearchNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHuaWeiResearchNumberActivity_ViewBinding(AddHuaWeiResearchNumberActivity target,
      View source) {
    this.target = target;

    target.mMemberTxtEdt = Utils.findRequiredViewAsType(source, R.id.add_member_info_edt, "field 'mMemberTxtEdt'", EditText.class);
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.add_member_info_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddHuaWeiResearchNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTxtEdt = null;
    target.mDeleteImgLayout = null;
  }
}
