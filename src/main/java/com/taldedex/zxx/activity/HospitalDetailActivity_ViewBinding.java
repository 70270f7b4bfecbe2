/*
 * Looks up views in a HospitalDetailActivity layout, stores six of them in the activity's fields,
 * and sends clicks on two views to the activity's onClick through debouncing listeners. Lookups
 * use required-view helpers, so a missing id fails at bind time with a message naming the field or
 * method that needed it. unbind reverses the work and can run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HospitalDetailActivity_ViewBinding implements Unbinder {
  private HospitalDetailActivity target;

  /**
   * Kept here so unbind can remove the listener without going through the activity's fields.
   */
  private View view7f0900d8;

  private View view7f090487;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.apply_chronic_disease_management_tv = Utils.castView(view = Utils.findRequiredView(source, R.id.apply_chronic_disease_management_tv, "field 'apply_chronic_disease_management_tv' and method 'onClick'"), R.id.apply_chronic_disease_management_tv, "field 'apply_chronic_disease_management_tv'", TextView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hos_detail_title_iv = Utils.findRequiredViewAsType(source, R.id.hos_detail_title_iv, "field 'hos_detail_title_iv'", ImageView.class);
    target.hospital_name_tv = Utils.findRequiredViewAsType(source, R.id.hospital_name_tv, "field 'hospital_name_tv'", TextView.class);
    target.hos_detail_content_tv = Utils.findRequiredViewAsType(source, R.id.hos_detail_content_tv, "field 'hos_detail_content_tv'", TextView.class);
    target.hos_detail_title_content_tv = Utils.findRequiredViewAsType(source, R.id.hos_detail_title_content_tv, "field 'hos_detail_title_content_tv'", TextView.class);
    target.hos_detail_content_content_tv = Utils.findRequiredViewAsType(source, R.id.hos_detail_content_content_tv, "field 'hos_detail_content_content_tv'", TextView.class);
    // This layout is bound only for clicks, so the view is held in view7f090487 alone and never in
    // the activity.
    view = Utils.findRequiredView(source, R.id.hospital_detail_position_ll, "method 'onClick'");
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalDetailActivity target = this.target;
    // Clearing target first makes a second call throw here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_chronic_disease_management_tv = null;
    target.hos_detail_title_iv = null;
    target.hospital_name_tv = null;
    target.hos_detail_content_tv = null;
    target.hos_detail_title_content_tv = null;
    target.hos_detail_content_content_tv = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
  }
}
