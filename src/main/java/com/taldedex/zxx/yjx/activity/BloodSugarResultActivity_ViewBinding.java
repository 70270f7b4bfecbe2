/*
 * Links the activity's annotated fields and its click handler to views found under a root view,
 * and later undoes those links. The constructor looks up eight required views by id and type, then
 * gives the save, retest and description-image views debouncing listeners that all call
 * target.onClick. unbind clears the fields and the listeners, and it may run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class BloodSugarResultActivity_ViewBinding implements Unbinder {
  private BloodSugarResultActivity target;

  private View view2131299731;
  private View view2131299726;
  private View view2131299404;

  public BloodSugarResultActivity_ViewBinding(BloodSugarResultActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugarResultActivity_ViewBinding(final BloodSugarResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is absent from the root or the view has another
    // type, so a layout mismatch fails at bind time rather than at first use.
    target.bloodSugarValueTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_value_tv, "field 'bloodSugarValueTv'", TextView.class);
    target.bloodSugarStatusTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_status_tv, "field 'bloodSugarStatusTv'", TextView.class);
    target.bloodSugarDataDesTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_data_des_tv, "field 'bloodSugarDataDesTv'", TextView.class);
    target.bloodSugarTimeTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_time_tv, "field 'bloodSugarTimeTv'", TextView.class);
    target.bloodSugarSourceTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_source_tv, "field 'bloodSugarSourceTv'", TextView.class);
    target.bloodSugarTimeDesTv = Utils.findRequiredViewAsType(source, R.id.blood_sugar_time_des_tv, "field 'bloodSugarTimeDesTv'", TextView.class);
    target.sugarTimeRecycleView = Utils.findRequiredViewAsType(source, R.id.blood_sugar_time_record_recyclerView, "field 'sugarTimeRecycleView'", RecyclerView.class);
    target.bloodSugarBottomLayout = Utils.findRequiredViewAsType(source, R.id.blood_sugar_bottom_layout, "field 'bloodSugarBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_sugar_tv, "method 'onClick'");
    // The view is kept only so that unbind can remove its listener.
    view2131299731 = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable step has run
    // on the main thread, which limits repeated save calls from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart_sugar_tv, "method 'onClick'");
    view2131299726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sugar_des_img, "method 'onClick'");
    view2131299404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodSugarResultActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bloodSugarValueTv = null;
    target.bloodSugarStatusTv = null;
    target.bloodSugarDataDesTv = null;
    target.bloodSugarTimeTv = null;
    target.bloodSugarSourceTv = null;
    target.bloodSugarTimeDesTv = null;
    target.sugarTimeRecycleView = null;
    target.bloodSugarBottomLayout = null;

    // Removing the listener drops its reference to the activity.
    view2131299731.setOnClickListener(null);
    view2131299731 = null;
    view2131299726.setOnClickListener(null);
    view2131299726 = null;
    view2131299404.setOnClickListener(null);
    view2131299404 = null;
  }
}
