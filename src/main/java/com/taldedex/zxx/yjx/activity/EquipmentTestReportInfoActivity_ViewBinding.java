/*
 * Binds the six report views of EquipmentTestReportInfoActivity by id into its fields, from the
 * decor view or from a given root. Each view must exist with the declared type, or the lookup
 * fails. unbind nulls each of those fields so the activity no longer holds the views.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class EquipmentTestReportInfoActivity_ViewBinding implements Unbinder {
  private EquipmentTestReportInfoActivity target;

  public EquipmentTestReportInfoActivity_ViewBinding(EquipmentTestReportInfoActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType must find its id in source with the expected class; the quoted
   * field name is used in the error message when it does not.
   */
  public EquipmentTestReportInfoActivity_ViewBinding(EquipmentTestReportInfoActivity target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_age_tv, "field 'ageTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_idcard_tv, "field 'idCardTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_time_tv, "field 'timeTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.equipment_test_report_recyclerView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EquipmentTestReportInfoActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.idCardTv = null;
    target.timeTv = null;
    target.recycleView = null;
  }
}
