/*
 * Binds the five views of the physiology detail screen to the activity's fields by id, starting
 * from the window's decor view when no root is given, and clears those fields again on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyListView;

public class PhysiologyInfoDetailActivity_ViewBinding implements Unbinder {
  private PhysiologyInfoDetailActivity target;

  public PhysiologyInfoDetailActivity_ViewBinding(PhysiologyInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysiologyInfoDetailActivity_ViewBinding(PhysiologyInfoDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type makes
    // findRequiredViewAsType throw, with the field name in its message.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.physiology_detail_excel_mlv, "field 'mlv'", MyListView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.physiology_list_name_tv, "field 'name'", TextView.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.physiology_list_record_time_tv, "field 'mRecordTime'", TextView.class);
    target.memberNameLayout = Utils.findRequiredViewAsType(source, R.id.physiology_detail_member_name_ll, "field 'memberNameLayout'", LinearLayout.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.physiology_detail_member_name_title_tv, "field 'memberName'", TextView.class);
  }

  @Override
  public void unbind() {
    PhysiologyInfoDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlv = null;
    target.name = null;
    target.mRecordTime = null;
    target.memberNameLayout = null;
    target.memberName = null;
  }
}
