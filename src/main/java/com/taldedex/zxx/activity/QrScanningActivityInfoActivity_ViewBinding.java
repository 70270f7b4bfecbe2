/*
 * Connects each view field of QrScanningActivityInfoActivity to its layout id and clears those
 * fields on unbind. The one-argument constructor searches the activity's whole decor view, so
 * setContentView must already have run. The two-argument constructor searches any given view.
 * Utils.findRequiredViewAsType fails when an id is missing or its view is of a different type, and
 * the quoted field name identifies which field it was.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class QrScanningActivityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Clearing it there makes a second unbind throw instead of silently doing
   * nothing.
   */
  private QrScanningActivityInfoActivity target;

  public QrScanningActivityInfoActivity_ViewBinding(QrScanningActivityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScanningActivityInfoActivity_ViewBinding(QrScanningActivityInfoActivity target,
      View source) {
    this.target = target;

    target.scanningActivityTiTleTv = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_title_tv, "field 'scanningActivityTiTleTv'", TextView.class);
    target.scanningActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_time_tv, "field 'scanningActivityTimeTv'", TextView.class);
    target.scanningActivityPlaceTv = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_place_tv, "field 'scanningActivityPlaceTv'", TextView.class);
    target.scanningActivitySingBtn = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_sign_btn, "field 'scanningActivitySingBtn'", TextView.class);
    target.scanningActivityJoinBtn = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_join_tv, "field 'scanningActivityJoinBtn'", TextView.class);
    target.scanningActivityJoinStatusTv = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_join_status_tv, "field 'scanningActivityJoinStatusTv'", TextView.class);
    target.scanningSingStatusImg = Utils.findRequiredViewAsType(source, R.id.qr_scanning_activity_sign_status_iv, "field 'scanningSingStatusImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrScanningActivityInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point every view field on the activity is null, so any later use of them on that
    // activity fails.
    this.target = null;

    target.scanningActivityTiTleTv = null;
    target.scanningActivityTimeTv = null;
    target.scanningActivityPlaceTv = null;
    target.scanningActivitySingBtn = null;
    target.scanningActivityJoinBtn = null;
    target.scanningActivityJoinStatusTv = null;
    target.scanningSingStatusImg = null;
  }
}
