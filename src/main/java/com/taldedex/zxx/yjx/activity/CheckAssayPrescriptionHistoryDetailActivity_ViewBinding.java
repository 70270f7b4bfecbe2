/*
 * Connects the activity's fields to views in its layout and wires up click handling for it. The
 * constructor looks up each view by id in the source view and assigns it to the matching activity
 * field. For the four row layouts it also attaches a click listener that forwards to the
 * activity's onClick, and keeps those views so unbind can detach the listeners later. unbind may
 * run only once: it clears every field it set and removes the listeners.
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

public class CheckAssayPrescriptionHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CheckAssayPrescriptionHistoryDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on the symptom row; the next three
   * fields serve the same purpose for their rows.
   */
  private View symptomView;
  private View purposeView;
  private View checkPartView;
  private View commentView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups below fail.
   */
  public CheckAssayPrescriptionHistoryDetailActivity_ViewBinding(
      CheckAssayPrescriptionHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView lookup throws if the id is absent from source, so a layout missing
   * any of these views fails here instead of leaving a null field. The quoted description is used
   * only in that error message.
   */
  public CheckAssayPrescriptionHistoryDetailActivity_ViewBinding(
      final CheckAssayPrescriptionHistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_name, "field 'mNameTxt'", TextView.class);
    target.mSpecimenTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_specimen, "field 'mSpecimenTxt'", TextView.class);
    target.mExecDeptTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_execDept, "field 'mExecDeptTxt'", TextView.class);
    target.mCatIdTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_catId, "field 'mCatIdTxt'", TextView.class);
    target.mSymptomTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_symptom, "field 'mSymptomTxt'", TextView.class);
    target.mPurposeTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_chinese_purpose, "field 'mPurposeTxt'", TextView.class);
    target.mCheckPartTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_check_part, "field 'mCheckPartTxt'", TextView.class);
    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_comment, "field 'mCommentTxt'", TextView.class);
    target.mMedicalInsurancetTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_medicalInsurance, "field 'mMedicalInsurancetTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_check_assay_amount, "field 'mAmountTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_price, "field 'mPriceTxt'", TextView.class);
    target.symptomImgLayout = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_symptom_img_layout, "field 'symptomImgLayout'", RelativeLayout.class);
    // Clickable rows are looked up as a plain View first so one reference can be cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.check_assay_prescription_detail_symptom_layout, "field 'symptomLayout' and method 'onClick'");
    target.symptomLayout = Utils.castView(view, R.id.check_assay_prescription_detail_symptom_layout, "field 'symptomLayout'", LinearLayout.class);
    symptomView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one fires, so a
    // quick double tap reaches onClick once. All four rows call the same target.onClick, which has
    // to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.purposeImgLayout = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_chinese_purpose_img_layout, "field 'purposeImgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_assay_prescription_detail_chinese_purpose_layout, "field 'purposeLayout' and method 'onClick'");
    target.purposeLayout = Utils.castView(view, R.id.check_assay_prescription_detail_chinese_purpose_layout, "field 'purposeLayout'", LinearLayout.class);
    purposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkPartImgLayout = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_check_part_img_layout, "field 'checkPartImgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_assay_prescription_detail_check_part_layout, "field 'checkPartLayout' and method 'onClick'");
    target.checkPartLayout = Utils.castView(view, R.id.check_assay_prescription_detail_check_part_layout, "field 'checkPartLayout'", LinearLayout.class);
    checkPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentImgLayout = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_comment_img_layout, "field 'commentImgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_assay_prescription_detail_comment_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = Utils.castView(view, R.id.check_assay_prescription_detail_comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unlike the four clickable rows it is not kept for unbind.
    target.specimenLayout = Utils.findRequiredViewAsType(source, R.id.check_assay_prescription_detail_specimen_layout, "field 'specimenLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and nulled before anything is cleared, so a repeated call reaches the
    // exception instead of clearing twice.
    CheckAssayPrescriptionHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTxt = null;
    target.mSpecimenTxt = null;
    target.mExecDeptTxt = null;
    target.mCatIdTxt = null;
    target.mSymptomTxt = null;
    target.mPurposeTxt = null;
    target.mCheckPartTxt = null;
    target.mCommentTxt = null;
    target.mMedicalInsurancetTxt = null;
    target.mAmountTxt = null;
    target.mPriceTxt = null;
    target.symptomImgLayout = null;
    target.symptomLayout = null;
    target.purposeImgLayout = null;
    target.purposeLayout = null;
    target.checkPartImgLayout = null;
    target.checkPartLayout = null;
    target.commentImgLayout = null;
    target.commentLayout = null;
    target.specimenLayout = null;

    // Each listener holds the activity as its target; removing the listeners stops clicks from
    // reaching an unbound activity and drops that reference.
    symptomView.setOnClickListener(null);
    symptomView = null;
    purposeView.setOnClickListener(null);
    purposeView = null;
    checkPartView.setOnClickListener(null);
    checkPartView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
