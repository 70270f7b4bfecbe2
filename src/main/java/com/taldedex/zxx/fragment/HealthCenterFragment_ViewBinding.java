/*
 * Binds a HealthCenterFragment's view fields to views in an inflated layout, sends clicks on 23 of
 * those views to the fragment's single onClick method, and later undoes all of it. The constructor
 * looks up each view by resource id under the given root, casts it where the fragment field needs
 * a specific widget type, and assigns the fragment field. For clickable views it also keeps the
 * view in this binding's own field and attaches a debouncing listener. unbind reverses this: it
 * clears the fragment's 37 view fields, detaches every listener and drops the binding's
 * references. The constructor runs once; unbind may run only once afterwards, and a second call
 * throws IllegalStateException.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind() when
 * its view is torn down.
 */
public class HealthCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that detects a
   * repeated call.
   */
  private HealthCenterFragment target;

  /**
   * These 23 fields hold each view that received a click listener. They exist so unbind can reach
   * the views again, including the 16 clickable views the fragment has no field for.
   */
  private View headPicImgView;
  private View fuMuTouXiLayoutView;
  private View manXingBingEvaluateLayoutView;
  private View chatNurseImgView;
  private View equipmentTestReportLayoutView;
  private View singleWeightLayoutView;
  private View liveBbsLayoutView;
  private View patientGroupLayoutView;
  private View fpGroupMsgParentLayoutView;
  private View urineRecordLayoutView;
  private View weightRecordLayoutView;
  private View studyVideoLayoutView;
  private View memberGroupActivityLayoutView;
  private View huaweiWearMeasureLayoutView;
  private View signFpRemindBtnLayoutView;
  private View bloodPressureRecordLayoutView;
  private View bloodSugarLayoutView;
  private View sugarMeasureLayoutView;
  private View bloodMeasureLayoutView;
  private View fabView;
  private View healthConclusionLayoutView;
  private View fishBoneRelView;
  private View activityPatientBaseInfoTvView;

  /**
   * source is the root the ids are searched under. ButterKnife's findRequiredView throws
   * IllegalStateException when an id is missing, and the quoted description strings only feed that
   * error message, so a layout lacking any id here stops binding partway.
   */
  public HealthCenterFragment_ViewBinding(final HealthCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; a view of a different class than
    // the one given fails with an exception instead of being assigned.
    target.mBindTv = Utils.findRequiredViewAsType(source, R.id.now_bind_tv, "field 'mBindTv'", TextView.class);
    target.mMiniProgramBannerIv = Utils.findRequiredViewAsType(source, R.id.health_center_miniprogram_banner_iv, "field 'mMiniProgramBannerIv'", ImageView.class);
    target.signTakeCareTeamContentLayout = Utils.findRequiredViewAsType(source, R.id.sign_takecare_team_content_layout, "field 'signTakeCareTeamContentLayout'", LinearLayout.class);
    target.moduleContentLayout = Utils.findRequiredViewAsType(source, R.id.module_content_layout, "field 'moduleContentLayout'", LinearLayout.class);
    target.signTakeCareTeamLayout = Utils.findRequiredViewAsType(source, R.id.sign_takecare_team_layout, "field 'signTakeCareTeamLayout'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // This is a two-step find then cast, rather than the combined call, because the same view is
    // needed twice: as the typed fragment field and as an untyped View for the listener. The
    // description names both the field and the method for that reason.
    View headPicView = Utils.findRequiredView(source, R.id.sign_patient_info_photo_img, "field 'headPicImg' and method 'onClick'");
    // The id is passed again only so a failed cast can report which view was wrong.
    target.headPicImg = Utils.castView(headPicView, R.id.sign_patient_info_photo_img, "field 'headPicImg'", ImageView.class);
    // Keep the untyped reference; unbind detaches the listener through this field rather than
    // through target.headPicImg, which it has already nulled by then.
    headPicImgView = headPicView;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs on the
    // next main-thread pass, so a fast double tap reaches onClick once.
    headPicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same target.onClick, so the fragment
        // must tell clicks apart by p0's id. The listener captures the final constructor
        // parameter, not this.target, so it keeps calling the fragment even after unbind nulls
        // this.target. Only removing the listener stops it.
        target.onClick(p0);
      }
    });
    // Fields from here to the next clickable view are plain lookups with no listener.
    target.nurseHeadPicImg = Utils.findRequiredViewAsType(source, R.id.item_team_nurse_head_iv, "field 'nurseHeadPicImg'", ImageView.class);
    target.patientHomeNameTv = Utils.findRequiredViewAsType(source, R.id.acitivty_patient_home_name_tv, "field 'patientHomeNameTv'", TextView.class);
    target.nurseNameTv = Utils.findRequiredViewAsType(source, R.id.item_team_nurse_name_tv, "field 'nurseNameTv'", TextView.class);
    target.healthNurseUnreadNumsTv = Utils.findRequiredViewAsType(source, R.id.home_nurse_unread_msg_tv, "field 'healthNurseUnreadNumsTv'", TextView.class);
    target.fpGroupUnreadNumsTv = Utils.findRequiredViewAsType(source, R.id.unread_fp_group_remind_num, "field 'fpGroupUnreadNumsTv'", TextView.class);
    target.patientHomeDiseaseTv = Utils.findRequiredViewAsType(source, R.id.acitivty_patient_home_disease_tv, "field 'patientHomeDiseaseTv'", TextView.class);
    target.fpRemindNumTv = Utils.findRequiredViewAsType(source, R.id.unread_fp_remind_num, "field 'fpRemindNumTv'", TextView.class);
    // The id spelling here must match the layout exactly; a mismatch fails at bind time, not at
    // compile time.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.headlth_center_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.nurseLayout = Utils.findRequiredViewAsType(source, R.id.take_care_nurse_Layout, "field 'nurseLayout'", LinearLayout.class);
    target.nurseHeadPicLayout = Utils.findRequiredViewAsType(source, R.id.home_duty_nurse_head_rel, "field 'nurseHeadPicLayout'", RelativeLayout.class);
    target.signFpRemindMoreLayout = Utils.findRequiredViewAsType(source, R.id.sign_fp_remind_more_Layout, "field 'signFpRemindMoreLayout'", RelativeLayout.class);
    target.healthNurseUnreadMsgLayout = Utils.findRequiredViewAsType(source, R.id.health_nurse_unread_msg_rel, "field 'healthNurseUnreadMsgLayout'", RelativeLayout.class);
    target.signFpRemindLayout = Utils.findRequiredViewAsType(source, R.id.sign_fp_remind_Layout, "field 'signFpRemindLayout'", LinearLayout.class);
    // This is the same find, cast, store, listen pattern as the head picture, here for a
    // LinearLayout.
    View fuMuTouXiView = Utils.findRequiredView(source, R.id.fumotouxi_layout, "field 'fuMuTouXiLayout' and method 'onClick'");
    target.fuMuTouXiLayout = Utils.castView(fuMuTouXiView, R.id.fumotouxi_layout, "field 'fuMuTouXiLayout'", LinearLayout.class);
    fuMuTouXiLayoutView = fuMuTouXiView;
    fuMuTouXiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment field really starts with a capital M, and the description string spells it the
    // same way.
    View manXingBingView = Utils.findRequiredView(source, R.id.chronic_disease_day_evaluate_layout, "field 'ManXingBingEvaluateLayout' and method 'onClick'");
    // If the view found is not a LinearLayout, the cast throws. The layout XML, not this code,
    // decides the type.
    target.ManXingBingEvaluateLayout = Utils.castView(manXingBingView, R.id.chronic_disease_day_evaluate_layout, "field 'ManXingBingEvaluateLayout'", LinearLayout.class);
    manXingBingEvaluateLayoutView = manXingBingView;
    manXingBingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers are only assigned; any showing or hiding of them happens in the fragment.
    target.weightUrineLayout = Utils.findRequiredViewAsType(source, R.id.weight_urine_layout, "field 'weightUrineLayout'", LinearLayout.class);
    target.fpRemindNumLayout = Utils.findRequiredViewAsType(source, R.id.fp_remind_num_layout, "field 'fpRemindNumLayout'", FrameLayout.class);
    target.fpGroupNumLayout = Utils.findRequiredViewAsType(source, R.id.fp_group_num_layout, "field 'fpGroupNumLayout'", FrameLayout.class);
    target.unBindLayout = Utils.findRequiredViewAsType(source, R.id.health_center_unbind_layout, "field 'unBindLayout'", LinearLayout.class);
    target.patientInfoLayout = Utils.findRequiredViewAsType(source, R.id.health_center_default_patient_layout, "field 'patientInfoLayout'", FrameLayout.class);
    // The chat image is clickable and also kept as an ImageView field, unlike the reply image two
    // lines below, which gets no listener.
    View chatNurseView = Utils.findRequiredView(source, R.id.chat_nurse_img, "field 'chatNurseImg' and method 'onClick'");
    target.chatNurseImg = Utils.castView(chatNurseView, R.id.chat_nurse_img, "field 'chatNurseImg'", ImageView.class);
    chatNurseImgView = chatNurseView;
    chatNurseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.replyAdviceImg = Utils.findRequiredViewAsType(source, R.id.reply_advice_img, "field 'replyAdviceImg'", ImageView.class);
    // The report layout is both a fragment field and a click source; the other-equipment layout
    // after it is only a field.
    View equipmentReportView = Utils.findRequiredView(source, R.id.equipment_test_report_layout, "field 'equipmentTestReportLayout' and method 'onClick'");
    target.equipmentTestReportLayout = Utils.castView(equipmentReportView, R.id.equipment_test_report_layout, "field 'equipmentTestReportLayout'", LinearLayout.class);
    equipmentTestReportLayoutView = equipmentReportView;
    equipmentReportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherEquipmentTestLayout = Utils.findRequiredViewAsType(source, R.id.other_equipment_test_layout, "field 'otherEquipmentTestLayout'", LinearLayout.class);
    // The same pattern again, for the single-weight entry.
    View singleWeightView = Utils.findRequiredView(source, R.id.single_weight_layout, "field 'singleWeightLayout' and method 'onClick'");
    target.singleWeightLayout = Utils.castView(singleWeightView, R.id.single_weight_layout, "field 'singleWeightLayout'", LinearLayout.class);
    singleWeightLayoutView = singleWeightView;
    singleWeightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same pattern again, for the live forum entry.
    View liveBbsView = Utils.findRequiredView(source, R.id.live_bbs_layout, "field 'liveBbsLayout' and method 'onClick'");
    target.liveBbsLayout = Utils.castView(liveBbsView, R.id.live_bbs_layout, "field 'liveBbsLayout'", LinearLayout.class);
    liveBbsLayoutView = liveBbsView;
    liveBbsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity counter container and its text are bound without listeners.
    target.currentActivityNumLayout = Utils.findRequiredViewAsType(source, R.id.current_activity_num_layout, "field 'currentActivityNumLayout'", FrameLayout.class);
    target.currentActivityNumTv = Utils.findRequiredViewAsType(source, R.id.current_activity_num_tv, "field 'currentActivityNumTv'", TextView.class);
    // This is assigned as a plain View, so no cast is done and any widget type under this id is
    // accepted.
    target.fumotouxi_layout_line_view = Utils.findRequiredView(source, R.id.fumotouxi_layout_line_view, "field 'fumotouxi_layout_line_view'");
    // The field is named for one thing while the id names another; the id is what decides which
    // view is bound.
    target.manxingbing_evaluate_layout_line_view = Utils.findRequiredView(source, R.id.chronic_disease_day_evaluate_layout_line_view, "field 'manxingbing_evaluate_layout_line_view'");
    // From here on, each view exists only to be clicked. The fragment has no field for it, so the
    // description mentions only the method, and the binding's own field is the only reference
    // kept.
    View view = Utils.findRequiredView(source, R.id.patient_group_layout, "method 'onClick'");
    patientGroupLayoutView = view;
    // Each clickable view gets its own listener instance, so each one debounces independently.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local variable view is reused for each remaining lookup. Only the per-view field keeps
    // each reference after the constructor returns.
    view = Utils.findRequiredView(source, R.id.fp_group_msg_parent_layout, "method 'onClick'");
    fpGroupMsgParentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The urine record entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.urine_record_layout, "method 'onClick'");
    urineRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The weight record entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.weight_record_layout, "method 'onClick'");
    weightRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The study video entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.study_video_layout, "method 'onClick'");
    studyVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member group activity entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.member_group_activity_layout, "method 'onClick'");
    memberGroupActivityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wearable measurement entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.huawei_wear_measure_layout, "method 'onClick'");
    huaweiWearMeasureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id uses a capital L in "Layout" and must match the layout XML as written.
    view = Utils.findRequiredView(source, R.id.sign_fp_remind_btn_Layout, "method 'onClick'");
    signFpRemindBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blood pressure record entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.blood_pressure_record_layout, "method 'onClick'");
    bloodPressureRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blood sugar entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.blood_sugar_layout, "method 'onClick'");
    bloodSugarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sugar measurement entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.sugar_measure_layout, "method 'onClick'");
    sugarMeasureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blood measurement entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.blood_measure_layout, "method 'onClick'");
    bloodMeasureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating button is clickable only; the fragment holds no typed field for it.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The health conclusion entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.health_conclusion_layout, "method 'onClick'");
    healthConclusionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fish bone entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.fish_bone_rel, "method 'onClick'");
    fishBoneRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup, a text view that is bound only for clicks. If any lookup above
    // threw, this listener and all later fields stay unset.
    view = Utils.findRequiredView(source, R.id.activity_patient_base_info_tv, "method 'onClick'");
    activityPatientBaseInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This releases every view reference so the fragment does not keep a destroyed view hierarchy
   * alive.
   */
  @Override
  public void unbind() {
    // The fragment is copied into a local so it can still be cleared after the field is nulled.
    HealthCenterFragment target = this.target;
    // A second unbind, or one after the field was already cleared, fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the clearing steps so that any later call hits the guard above.
    this.target = null;

    // Each fragment view field bound in the constructor is reset to null, in the order they were
    // assigned.
    target.mBindTv = null;
    target.mMiniProgramBannerIv = null;
    target.signTakeCareTeamContentLayout = null;
    target.moduleContentLayout = null;
    target.signTakeCareTeamLayout = null;
    target.mSwipeLayout = null;
    target.headPicImg = null;
    target.nurseHeadPicImg = null;
    target.patientHomeNameTv = null;
    target.nurseNameTv = null;
    target.healthNurseUnreadNumsTv = null;
    target.fpGroupUnreadNumsTv = null;
    target.patientHomeDiseaseTv = null;
    target.fpRemindNumTv = null;
    target.scrollview = null;
    target.nurseLayout = null;
    target.nurseHeadPicLayout = null;
    target.signFpRemindMoreLayout = null;
    target.healthNurseUnreadMsgLayout = null;
    target.signFpRemindLayout = null;
    target.fuMuTouXiLayout = null;
    target.ManXingBingEvaluateLayout = null;
    target.weightUrineLayout = null;
    target.fpRemindNumLayout = null;
    target.fpGroupNumLayout = null;
    target.unBindLayout = null;
    target.patientInfoLayout = null;
    target.chatNurseImg = null;
    target.replyAdviceImg = null;
    target.equipmentTestReportLayout = null;
    target.otherEquipmentTestLayout = null;
    target.singleWeightLayout = null;
    target.liveBbsLayout = null;
    target.currentActivityNumLayout = null;
    target.currentActivityNumTv = null;
    // The two divider views are cleared like the others.
    target.fumotouxi_layout_line_view = null;
    target.manxingbing_evaluate_layout_line_view = null;

    // Listeners are detached here because each one holds the fragment. These fields are non-null
    // if the constructor finished, since each was assigned right before its listener was set.
    headPicImgView.setOnClickListener(null);
    headPicImgView = null;
    fuMuTouXiLayoutView.setOnClickListener(null);
    fuMuTouXiLayoutView = null;
    manXingBingEvaluateLayoutView.setOnClickListener(null);
    manXingBingEvaluateLayoutView = null;
    chatNurseImgView.setOnClickListener(null);
    chatNurseImgView = null;
    equipmentTestReportLayoutView.setOnClickListener(null);
    equipmentTestReportLayoutView = null;
    singleWeightLayoutView.setOnClickListener(null);
    singleWeightLayoutView = null;
    liveBbsLayoutView.setOnClickListener(null);
    liveBbsLayoutView = null;
    // These views had no fragment field, so detaching here is the only cleanup they get.
    patientGroupLayoutView.setOnClickListener(null);
    patientGroupLayoutView = null;
    fpGroupMsgParentLayoutView.setOnClickListener(null);
    fpGroupMsgParentLayoutView = null;
    urineRecordLayoutView.setOnClickListener(null);
    urineRecordLayoutView = null;
    weightRecordLayoutView.setOnClickListener(null);
    weightRecordLayoutView = null;
    studyVideoLayoutView.setOnClickListener(null);
    studyVideoLayoutView = null;
    memberGroupActivityLayoutView.setOnClickListener(null);
    memberGroupActivityLayoutView = null;
    huaweiWearMeasureLayoutView.setOnClickListener(null);
    huaweiWearMeasureLayoutView = null;
    signFpRemindBtnLayoutView.setOnClickListener(null);
    signFpRemindBtnLayoutView = null;
    bloodPressureRecordLayoutView.setOnClickListener(null);
    bloodPressureRecordLayoutView = null;
    bloodSugarLayoutView.setOnClickListener(null);
    bloodSugarLayoutView = null;
    sugarMeasureLayoutView.setOnClickListener(null);
    sugarMeasureLayoutView = null;
    bloodMeasureLayoutView.setOnClickListener(null);
    bloodMeasureLayoutView = null;
    // The floating button's listener is removed the same way.
    fabView.setOnClickListener(null);
    fabView = null;
    healthConclusionLayoutView.setOnClickListener(null);
    healthConclusionLayoutView = null;
    fishBoneRelView.setOnClickListener(null);
    fishBoneRelView = null;
    // This is the last listener removed; after this, neither the views nor the fragment are
    // reachable from this binding.
    activityPatientBaseInfoTvView.setOnClickListener(null);
    activityPatientBaseInfoTvView = null;
  }
}
