/*
 * Binds eight views of an AddYjxAccountActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view. unbind must come after
 * binding and may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddYjxAccountActivity_ViewBinding implements Unbinder {
  private AddYjxAccountActivity target;

  /**
   * Searches the whole window, so it must run after the activity has set its content view, or the
   * required lookups fail.
   */
  public AddYjxAccountActivity_ViewBinding(AddYjxAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddYjxAccountActivity_ViewBinding(AddYjxAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_tag_edt, "field 'mTagTv'", TextView.class);
    target.mIdCardEdt = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_idcard_edt, "field 'mIdCardEdt'", EditText.class);
    target.mIdCardImgLayout = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_idcard_delete_img, "field 'mIdCardImgLayout'", RelativeLayout.class);
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_Pwd_show_rel, "field 'mPwdLayout'", RelativeLayout.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mPasswordImgLayout = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_password_delete_img, "field 'mPasswordImgLayout'", RelativeLayout.class);
    target.mAccountBindLayout = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_bind_layout, "field 'mAccountBindLayout'", LinearLayout.class);
    target.mPwdShowIv = Utils.findRequiredViewAsType(source, R.id.add_yjx_account_Pwd_show_iv, "field 'mPwdShowIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddYjxAccountActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view.
    target.mTagTv = null;
    target.mIdCardEdt = null;
    target.mIdCardImgLayout = null;
    target.mPwdLayout = null;
    target.mPasswordEdt = null;
    target.mPasswordImgLayout = null;
    target.mAccountBindLayout = null;
    target.mPwdShowIv = null;
  }
}
