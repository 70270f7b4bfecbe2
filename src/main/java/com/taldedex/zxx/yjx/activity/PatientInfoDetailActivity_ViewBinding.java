/*
 * Binds PatientInfoDetailActivity's seven annotated views from a view tree and routes clicks on
 * the send-message view to the activity's onClick. unbind reverses both by nulling the fields and
 * removing the listener, so it needs the view kept in sendMsgView.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class PatientInfoDetailActivity_ViewBinding implements Unbinder {
  private PatientInfoDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View sendMsgView;

  public PatientInfoDetailActivity_ViewBinding(PatientInfoDetailActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PatientInfoDetailActivity_ViewBinding(final PatientInfoDetailActivity target,
      View source) {
    this.target = target;

    target.patientHeadImg = Utils.findRequiredViewAsType(source, R.id.patient_head_img, "field 'patientHeadImg'", ImageView.class);
    target.patientNameTv = Utils.findRequiredViewAsType(source, R.id.patient_name_tv, "field 'patientNameTv'", TextView.class);
    target.patientOfHospitalTv = Utils.findRequiredViewAsType(source, R.id.patient_of_hospital_tv, "field 'patientOfHospitalTv'", TextView.class);
    target.patientOfSexTv = Utils.findRequiredViewAsType(source, R.id.patient_of_sex_tv, "field 'patientOfSexTv'", TextView.class);
    target.diseaseContentTv = Utils.findRequiredViewAsType(source, R.id.disease_content_tv, "field 'diseaseContentTv'", TextView.class);
    target.tagContentTv = Utils.findRequiredViewAsType(source, R.id.tag_content_tv, "field 'tagContentTv'", TextView.class);
    target.userSelectTagLayout = Utils.findRequiredViewAsType(source, R.id.patient_user_select_tag_layout, "field 'userSelectTagLayout'", LinearLayout.class);
    // Fails if send_msg_tv is absent, and the description names the bound method in the error.
    sendMsgView = Utils.findRequiredView(source, R.id.send_msg_tv, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    sendMsgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientInfoDetailActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientHeadImg = null;
    target.patientNameTv = null;
    target.patientOfHospitalTv = null;
    target.patientOfSexTv = null;
    target.diseaseContentTv = null;
    target.tagContentTv = null;
    target.userSelectTagLayout = null;

    // Removing the listener stops the view from holding the activity through this binding.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
