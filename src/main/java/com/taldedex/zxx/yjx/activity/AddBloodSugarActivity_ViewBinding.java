/*
 * Connects AddBloodSugarActivity's bound fields and its onClick handler to views under a given
 * root. Four views forward clicks to target.onClick through DebouncingOnClickListener. Those views
 * are kept in fields so unbind can detach their listeners. unbind clears the target's view fields
 * and listeners and may be called only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.view.LastInputEditText;

public class AddBloodSugarActivity_ViewBinding implements Unbinder {
  private AddBloodSugarActivity target;

  private View viewAddOtherBloodSugarBtn;

  private View viewBloodSugarTimeLayout;

  private View viewBloodSugarModifySaveBtn;

  private View viewBloodSugarModifyDelBtn;

  public AddBloodSugarActivity_ViewBinding(AddBloodSugarActivity target) {
    // Uses the activity window's decor view as the lookup root, so callers can bind after
    // setContentView without passing one.
    this(target, target.getWindow().getDecorView());
  }

  public AddBloodSugarActivity_ViewBinding(final AddBloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.sugarTv = Utils.findRequiredViewAsType(source, R.id.add_blood_sugar_edt, "field 'sugarTv'", LastInputEditText.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.blood_sugar_time_tv, "field 'timeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_other_blood_sugar_btn, "field 'addOtherBloodSugarTv' and method 'onClick'");
    // The add button is both a field and a click source, so it is looked up once and then cast.
    target.addOtherBloodSugarTv = Utils.castView(view, R.id.add_other_blood_sugar_btn, "field 'addOtherBloodSugarTv'", TextView.class);
    viewAddOtherBloodSugarBtn = view;
    // The debouncing listener ignores a second click that arrives in quick succession, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noWriteBloodSugarDesTv = Utils.findRequiredViewAsType(source, R.id.no_write_blood_sugar_des_tv, "field 'noWriteBloodSugarDesTv'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.blood_sugar_modify_edit_layout, "field 'editLayout'", LinearLayout.class);
    target.otherBloodSugarLayout = Utils.findRequiredViewAsType(source, R.id.other_blood_sugar_layout, "field 'otherBloodSugarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.blood_sugar_time_layout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.blood_sugar_time_layout, "field 'timeLayout'", LinearLayout.class);
    viewBloodSugarTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeArrowLayout = Utils.findRequiredViewAsType(source, R.id.base_body_info_blood_sugar_time_layout, "field 'timeArrowLayout'", RelativeLayout.class);
    // The save button has no field; only its view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.blood_sugar_modify_save_btn, "method 'onClick'");
    viewBloodSugarModifySaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_sugar_modify_del_btn, "method 'onClick'");
    viewBloodSugarModifyDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBloodSugarActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared.
    this.target = null;

    target.sugarTv = null;
    target.timeTV = null;
    target.addOtherBloodSugarTv = null;
    target.noWriteBloodSugarDesTv = null;
    target.editLayout = null;
    target.otherBloodSugarLayout = null;
    target.timeLayout = null;
    target.timeArrowLayout = null;

    // Detaching the listeners drops the references from these views back to the activity.
    viewAddOtherBloodSugarBtn.setOnClickListener(null);
    viewAddOtherBloodSugarBtn = null;
    viewBloodSugarTimeLayout.setOnClickListener(null);
    viewBloodSugarTimeLayout = null;
    viewBloodSugarModifySaveBtn.setOnClickListener(null);
    viewBloodSugarModifySaveBtn = null;
    viewBloodSugarModifyDelBtn.setOnClickListener(null);
    viewBloodSugarModifyDelBtn = null;
  }
}
