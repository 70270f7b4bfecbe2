/*
 * Connects QrScanningInfoActivity's single text view to its layout id and sets it back to null on
 * unbind. The one-argument constructor searches the activity's whole decor view, so the layout
 * must already be set.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class QrScanningInfoActivity_ViewBinding implements Unbinder {
  private QrScanningInfoActivity target;

  public QrScanningInfoActivity_ViewBinding(QrScanningInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScanningInfoActivity_ViewBinding(QrScanningInfoActivity target, View source) {
    this.target = target;

    target.scanningInfoTv = Utils.findRequiredViewAsType(source, R.id.qr_scanning_info_layout, "field 'scanningInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QrScanningInfoActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanningInfoTv = null;
  }
}
