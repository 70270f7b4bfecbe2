/*
 * Connects the delete-account and modify-password rows to AccountSafeActivity.onClick, and unbind
 * detaches them. Each row uses a DebouncingOnClickListener, which drops a click that comes too
 * soon after the previous one.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View deleteAccountView;

  private View modifyPwdView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The window's decor view is the root in which both row ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming onClick in its message.
    view = Utils.findRequiredView(source, R.id.delete_account_ll, "method 'onClick'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd_ll, "method 'onClick'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
