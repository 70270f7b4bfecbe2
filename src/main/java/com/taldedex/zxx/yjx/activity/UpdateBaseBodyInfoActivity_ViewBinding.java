/*
 * Finds the edit box and the clear button in a root view by ID and assigns them to the activity's
 * two bound fields; unbind nulls them and the stored target.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class UpdateBaseBodyInfoActivity_ViewBinding implements Unbinder {
  private UpdateBaseBodyInfoActivity target;

  public UpdateBaseBodyInfoActivity_ViewBinding(UpdateBaseBodyInfoActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBaseBodyInfoActivity_ViewBinding(UpdateBaseBodyInfoActivity target, View source) {
    this.target = target;

    target.mMemberTxtEdt = Utils.findRequiredViewAsType(source, R.id.add_member_info_edt, "field 'mMemberTxtEdt'", EditText.class);
    // If a view is missing from the layout or has another type, the lookup throws instead of
    // leaving the field null.
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.add_member_info_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdateBaseBodyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTxtEdt = null;
    target.mDeleteImgLayout = null;
  }
}
