/*
 * Wires clicks on save_ll and share_ll in a CircleQRCodeActivity to its onClick through debouncing
 * listeners. Both views are kept so unbind can detach their listeners. It binds no fields. unbind
 * clears the target first and throws if it is called again.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class CircleQRCodeActivity_ViewBinding implements Unbinder {
  private CircleQRCodeActivity target;

  private View view2131296860;

  private View view2131296870;

  public CircleQRCodeActivity_ViewBinding(CircleQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so binding fails if the layout lacks either id.
   */
  public CircleQRCodeActivity_ViewBinding(final CircleQRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_ll, "method 'onClick'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
  }
}
