/*
 * Connects the five TextView fields of the work record detail activity to their views in its
 * layout, and clears them again on unbind. Binding happens in the constructor, and unbind may run
 * only once.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class WorkRecordItemDetailActivity_ViewBinding implements Unbinder {
  private WorkRecordItemDetailActivity target;

  public WorkRecordItemDetailActivity_ViewBinding(WorkRecordItemDetailActivity target) {
    // With only the activity given, the window's decor view is the root that is searched for the
    // view ids.
    this(target, target.getWindow().getDecorView());
  }

  public WorkRecordItemDetailActivity_ViewBinding(WorkRecordItemDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or isn't a TextView; the quoted field name is
    // what appears in that error message.
    target.mPatientInfoTv = Utils.findRequiredViewAsType(source, R.id.work_matter_history_item_patient_info_tv, "field 'mPatientInfoTv'", TextView.class);
    target.mWorkTypeTv = Utils.findRequiredViewAsType(source, R.id.work_matter_history_item_work_type_tv, "field 'mWorkTypeTv'", TextView.class);
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.work_matter_history_item_record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    target.mCreatorTv = Utils.findRequiredViewAsType(source, R.id.work_matter_history_item_creator_tv, "field 'mCreatorTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.work_matter_history_item_remark_tv, "field 'mRemarkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkRecordItemDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatientInfoTv = null;
    target.mWorkTypeTv = null;
    target.mRecordTimeTv = null;
    target.mCreatorTv = null;
    target.mRemarkTv = null;
  }
}
