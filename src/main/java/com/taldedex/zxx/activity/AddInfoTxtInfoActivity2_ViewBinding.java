/*
 * Injects the edit text and the delete-button layout, found by their ids, into the fields of
 * AddInfoTxtInfoActivity2; unbind clears both and drops the target.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddInfoTxtInfoActivity2_ViewBinding implements Unbinder {
  private AddInfoTxtInfoActivity2 target;

  public AddInfoTxtInfoActivity2_ViewBinding(AddInfoTxtInfoActivity2 target) {
    // The decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public AddInfoTxtInfoActivity2_ViewBinding(AddInfoTxtInfoActivity2 target, View source) {
    this.target = target;

    // A missing view makes binding fail, so the activity's layout must contain both ids.
    target.mMemberTxtEdt = Utils.findRequiredViewAsType(source, R.id.add_member_info_edt, "field 'mMemberTxtEdt'", EditText.class);
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.add_member_info_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddInfoTxtInfoActivity2 target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTxtEdt = null;
    target.mDeleteImgLayout = null;
  }
}
