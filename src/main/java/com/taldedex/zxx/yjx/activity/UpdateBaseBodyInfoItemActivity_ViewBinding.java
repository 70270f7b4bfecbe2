/*
 * Wires the single-item edit activity's view fields and clicks to the inflated layout, and removes
 * that wiring on request. The constructor finds required views by id, assigns them to the
 * activity's fields, and sends clicks on the record-time row, save button and delete button to the
 * activity's onClick through debouncing listeners. Those three clickable views are remembered here
 * so unbind can remove their listeners after nulling the activity's fields. unbind works once and
 * throws if the bindings are already cleared.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class UpdateBaseBodyInfoItemActivity_ViewBinding implements Unbinder {
  private UpdateBaseBodyInfoItemActivity target;

  private View timeLayoutView;
  private View saveButtonView;
  private View deleteButtonView;

  public UpdateBaseBodyInfoItemActivity_ViewBinding(UpdateBaseBodyInfoItemActivity target) {
    // Binds against the decor view, so the content view must already be set, which onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    UpdateBaseBodyInfoItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated call fails the null check above and throws.
    this.target = null;

    target.editLayout = null;
    target.mMemberTxtEdt = null;
    target.mDeleteImgLayout = null;
    target.timeLayout = null;
    target.timeTV = null;
    target.timeArrowLayout = null;

    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }

  public UpdateBaseBodyInfoItemActivity_ViewBinding(final UpdateBaseBodyInfoItemActivity target,
      View source) {
    this.target = target;

    target.editLayout = Utils.findRequiredViewAsType(source, R.id.base_body_item_modify_edit_layout, "field 'editLayout'", LinearLayout.class);
    target.mMemberTxtEdt = Utils.findRequiredViewAsType(source, R.id.add_member_info_edt, "field 'mMemberTxtEdt'", EditText.class);
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.add_member_info_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
    // One lookup serves both the timeLayout field and the onClick route; timeLayoutView keeps it
    // so its listener can be removed.
    View view = Utils.findRequiredView(source, R.id.base_body_info_record_time_layout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.base_body_info_record_time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.base_body_info_record_time_tv, "field 'timeTV'", TextView.class);
    target.timeArrowLayout = Utils.findRequiredViewAsType(source, R.id.base_body_info_item_time_arrow_layout, "field 'timeArrowLayout'", RelativeLayout.class);
    // The save and delete buttons get no activity field; their references live only in this
    // object.
    view = Utils.findRequiredView(source, R.id.base_body_item_modify_save_btn, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_body_item_modify_del_btn, "method 'onClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
