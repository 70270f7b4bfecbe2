/*
 * Binds views from the HealthConclusionActivity layout to fields on that activity, and routes
 * clicks on a set of those views to the activity's single onClick(View) handler. The constructor
 * runs once. It looks up each view by resource id under a root view and casts it to the field's
 * declared type. For each clickable view it attaches a debouncing listener and keeps a private
 * reference to that view. unbind reverses this: it clears the activity fields, detaches every
 * listener and drops the private references. It may run only once per binding object.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Implements the library's Unbinder contract, so whoever creates this object can later release
 * every view reference and click listener with one unbind call.
 */
public class HealthConclusionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the marker that tells whether
   * bindings were already cleared.
   */
  private HealthConclusionActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners.
   * Several of them point to views that have no field on the activity, so these references are the
   * only handles left for detaching.
   */
  private View cciTvView;
  private View engelDataLayoutView;
  private View lifeStateItemLayoutView;
  private View fmtxPdCharTvView;
  private View urineLayoutView;
  private View homeHistoryModifyLayoutView;
  private View allergyHistoryModifyLayoutView;
  private View diseaseModifyLayoutView;
  private View assayCheckHistoryTvView;
  private View useDrugHistoryTvView;
  private View cciLayoutView;
  private View baseInfoMoreLayoutView;
  private View engelDescriptionImgLayoutView;
  private View depressionLayoutView;
  private View anxietyLayoutView;
  private View replyAdviceTvView;
  private View baseInfoBloodLayoutView;
  private View baseInfoHeartRateLayoutView;
  private View baseInfoWeightLayoutView;
  private View baseInfoWaistSizeLayoutView;

  /**
   * Uses the window's decor view as the lookup root. The activity's content layout must be set
   * before this runs, or the required lookups below fail with an exception.
   */
  public HealthConclusionActivity_ViewBinding(HealthConclusionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view whose subtree holds every id used below. target is final
   * because each anonymous listener captures it.
   */
  public HealthConclusionActivity_ViewBinding(final HealthConclusionActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a cast and a listener, or only a
    // listener.
    View view;
    // Each findRequiredViewAsType call fails with an exception if the id is missing or the view
    // has a different type. The quoted description goes into that exception's message so the
    // failing field can be identified.
    target.headPicImg = Utils.findRequiredViewAsType(source, R.id.health_conclusion_member_headpic_img, "field 'headPicImg'", ImageView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.health_conclusion_member_name_tv, "field 'mMemberName'", TextView.class);
    target.mEnterSysDaysTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_member_enter_syms_days_tv, "field 'mEnterSysDaysTv'", TextView.class);
    target.mMemberInfoTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_member_info_tv, "field 'mMemberInfoTv'", TextView.class);
    target.mMemberMedicalStatusTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_member_medical_status_tv, "field 'mMemberMedicalStatusTv'", TextView.class);
    // Clickable views with a field take two steps, find then castView. The uncast view is needed
    // for the listener and the private reference, and the description names both the field and the
    // method for error reporting.
    view = Utils.findRequiredView(source, R.id.health_conclusion_cci_tv, "field 'mCCITv' and method 'onClick'");
    target.mCCITv = Utils.castView(view, R.id.health_conclusion_cci_tv, "field 'mCCITv'", TextView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    cciTvView = view;
    // The debouncing base class drops a second click that arrives before the first has finished
    // being handled, so rapid taps produce one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same handler with the clicked view. The
        // activity tells the sources apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    // Plain text fields with no listener. Their enclosing layouts, bound further down, get the
    // click handling instead of these TextViews.
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_weight, "field 'mWeight'", TextView.class);
    target.mBlood = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_blood, "field 'mBlood'", TextView.class);
    target.mBmi = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_bmi, "field 'mBmi'", TextView.class);
    target.mHeartRate = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_heart_rate, "field 'mHeartRate'", TextView.class);
    target.mWaistSize = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_waist_size, "field 'mWaistSize'", TextView.class);
    target.mUrine = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_urine, "field 'mUrine'", TextView.class);
    target.mWaistHipProportion = Utils.findRequiredViewAsType(source, R.id.health_conclusion_base_info_waist_hip_proportion, "field 'mWaistHipProportion'", TextView.class);
    // The anxiety and depression values, descriptions and empty-state views are bound as plain
    // fields. Clicks on those sections are bound to their outer layouts further down.
    target.mAnxietyValue = Utils.findRequiredViewAsType(source, R.id.anxiety_level_value_tv, "field 'mAnxietyValue'", TextView.class);
    target.mDepressionEmptyBtnTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_depression_empty_tv, "field 'mDepressionEmptyBtnTv'", TextView.class);
    target.mDepressionEmptyDesTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_depression_empty_des_tv, "field 'mDepressionEmptyDesTv'", TextView.class);
    target.mAnxietyEmptyBtnTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_anxiety_empty_tv, "field 'mAnxietyEmptyBtnTv'", TextView.class);
    target.mAnxietyEmptyDesTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_anxiety_empty_des_tv, "field 'mAnxietyEmptyDesTv'", TextView.class);
    target.mAnxietyDescription = Utils.findRequiredViewAsType(source, R.id.anxiety_level_description_tv, "field 'mAnxietyDescription'", TextView.class);
    target.mAnxietyDescriptionImg = Utils.findRequiredViewAsType(source, R.id.anxiety_level_description_img, "field 'mAnxietyDescriptionImg'", ImageView.class);
    target.mDepressionValue = Utils.findRequiredViewAsType(source, R.id.depression_level_value_tv, "field 'mDepressionValue'", TextView.class);
    target.mDepressionDescription = Utils.findRequiredViewAsType(source, R.id.depression_level_description_tv, "field 'mDepressionDescription'", TextView.class);
    target.mDepressionDescriptionImg = Utils.findRequiredViewAsType(source, R.id.depression_level_description_img, "field 'mDepressionDescriptionImg'", ImageView.class);
    // LinearLayout fields the activity can fill or toggle. A wrong type in the layout XML for any
    // of these ids makes construction fail.
    target.mTakeCareTeamLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_account_team_layout, "field 'mTakeCareTeamLayout'", LinearLayout.class);
    target.mDiseaseContentLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_disease_content_layout, "field 'mDiseaseContentLayout'", LinearLayout.class);
    target.allergyHistoryEmptyLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_allergy_history_empty_layout, "field 'allergyHistoryEmptyLayout'", LinearLayout.class);
    target.allergyHistoryEmptyBtnTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_allergy_history_empty_title, "field 'allergyHistoryEmptyBtnTv'", TextView.class);
    target.allergyHistoryEmptyDesTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_allergy_history_empty_des_tv, "field 'allergyHistoryEmptyDesTv'", TextView.class);
    target.mDepressionEmptyLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_depression_empty_layout, "field 'mDepressionEmptyLayout'", LinearLayout.class);
    target.mAnxietyEmptyLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_anxiety_empty_layout, "field 'mAnxietyEmptyLayout'", LinearLayout.class);
    // Bound both as a field and as a click source, so the activity can change its contents and
    // also respond to taps on it.
    view = Utils.findRequiredView(source, R.id.engel_data_layout, "field 'mEngelContentLayout' and method 'onClick'");
    target.mEngelContentLayout = Utils.castView(view, R.id.engel_data_layout, "field 'mEngelContentLayout'", LinearLayout.class);
    engelDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same field-plus-click pattern as the layout above. The view is kept in
    // lifeStateItemLayoutView for unbinding.
    view = Utils.findRequiredView(source, R.id.life_state_item_layout, "field 'mLifeStateLayout' and method 'onClick'");
    target.mLifeStateLayout = Utils.castView(view, R.id.life_state_item_layout, "field 'mLifeStateLayout'", LinearLayout.class);
    lifeStateItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Empty-state views for the same section. They are fields only and receive no click listener
    // here.
    target.mLifeStateEmptyLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_life_state_empty_layout, "field 'mLifeStateEmptyLayout'", LinearLayout.class);
    target.mLifeStateEmptyBtnTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_life_state_empty_title, "field 'mLifeStateEmptyBtnTv'", TextView.class);
    target.mLifeStateEmptyDesTv = Utils.findRequiredViewAsType(source, R.id.health_conclusion_life_state_empty_des_title, "field 'mLifeStateEmptyDesTv'", TextView.class);
    // RecyclerViews are bound as fields only. unbind clears these fields but has no listener to
    // remove for them.
    target.mCurrentConditionoRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_current_condition_recyclerView, "field 'mCurrentConditionoRecycleView'", RecyclerView.class);
    target.mGuoMinHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.health_conclusion_guo_min_history_layout, "field 'mGuoMinHistoryFlowLayout'", FlowLayout.class);
    target.symptomInfoRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_symptom_info_recyclerView, "field 'symptomInfoRecycleView'", RecyclerView.class);
    target.exceptionIndicatorRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_exception_indicator_recyclerView, "field 'exceptionIndicatorRecycleView'", RecyclerView.class);
    target.specialIndicatorRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_special_indicator_recyclerView, "field 'specialIndicatorRecycleView'", RecyclerView.class);
    target.currentUseDrugRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_current_use_drug_recyclerView, "field 'currentUseDrugRecycleView'", RecyclerView.class);
    target.homeHistoryRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_home_history_recyclerView, "field 'homeHistoryRecycleView'", RecyclerView.class);
    target.economicConditionRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_economic_condition_recyclerView, "field 'economicConditionRecycleView'", RecyclerView.class);
    // A RadarChart from the charting library, typed exactly so the activity can feed it chart data
    // without casting.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.life_state_radar_chart, "field 'mChart'", RadarChart.class);
    // The pull-to-refresh container is looked up by the generic refreshLayout id. That id must be
    // unique within the source tree, or the first match found is used.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.fuMoTouXiPdRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_pd_cl_recyclerView, "field 'fuMoTouXiPdRecycleView'", RecyclerView.class);
    target.fmtxPdLayout = Utils.findRequiredViewAsType(source, R.id.fmtx_pd_layout, "field 'fmtxPdLayout'", LinearLayout.class);
    target.healthRecordRecycleView = Utils.findRequiredViewAsType(source, R.id.health_conclusion_health_record_recyclerView, "field 'healthRecordRecycleView'", RecyclerView.class);
    // Method-only binding: the description mentions no field, so the activity keeps no reference
    // to this view. The private field below is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.fmtx_pd_char_tv, "method 'onClick'");
    fmtxPdCharTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The urine row's click target is its surrounding layout, not the mUrine TextView bound above.
    // Taps anywhere in the row reach onClick.
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_urine_layout, "method 'onClick'");
    urineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The home history, allergy history and disease modify layouts are click-only targets. A
    // handler that switches on ids must cover each of their ids.
    view = Utils.findRequiredView(source, R.id.health_conclusion_home_history_modify_img_layout, "method 'onClick'");
    homeHistoryModifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_allergy_history_modify_img_layout, "method 'onClick'");
    allergyHistoryModifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_disease_modify_img_layout, "method 'onClick'");
    diseaseModifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The assay check history and drug history text views are click-only. They follow the same
    // find, store, attach-listener sequence as the rest.
    view = Utils.findRequiredView(source, R.id.health_conclusion_assay_check_history_tv, "method 'onClick'");
    assayCheckHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_use_drug_history_tv, "method 'onClick'");
    useDrugHistoryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CCI layout is a second click source besides the mCCITv text bound earlier. Both deliver
    // their own view to onClick, so the handler receives different ids for the two.
    view = Utils.findRequiredView(source, R.id.health_conclusion_cci_layout, "method 'onClick'");
    cciLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "more" layout for base info is click-only. No field exists for it on the activity.
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_more_layout, "method 'onClick'");
    baseInfoMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click source distinct from the Engel data layout bound earlier. Each has its own view
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.engel_description_img_layout, "method 'onClick'");
    engelDescriptionImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The depression and anxiety outer layouts take clicks for their whole section, including the
    // value and empty-state views bound as plain fields above.
    view = Utils.findRequiredView(source, R.id.health_conclusion_depression_layout, "method 'onClick'");
    depressionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_anxiety_layout, "method 'onClick'");
    anxietyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding for the reply advice text. It is stored like the others so its listener
    // can be detached.
    view = Utils.findRequiredView(source, R.id.reply_advice_tv, "method 'onClick'");
    replyAdviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blood, heart rate, weight and waist size rows each make their whole layout clickable.
    // This mirrors the urine row, while their inner TextViews stay plain fields.
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_blood_layout, "method 'onClick'");
    baseInfoBloodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_heart_rate_layout, "method 'onClick'");
    baseInfoHeartRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_weight_layout, "method 'onClick'");
    baseInfoWeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last listener is attached here. If any earlier lookup throws, construction aborts, and
    // no unbind is possible for the listeners already attached.
    view = Utils.findRequiredView(source, R.id.health_conclusion_base_info_waist_size_layout, "method 'onClick'");
    baseInfoWaistSizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every activity field this binding set and detaches every listener it attached. A second
   * call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copies target into a local and then nulls the field before any other work. If clearing fails
    // partway, a repeated call still reports the bindings as cleared instead of running again.
    HealthConclusionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null. Any activity code that touches them
    // after unbind gets a NullPointerException.
    target.headPicImg = null;
    target.mMemberName = null;
    target.mEnterSysDaysTv = null;
    target.mMemberInfoTv = null;
    target.mMemberMedicalStatusTv = null;
    target.mCCITv = null;
    target.mWeight = null;
    target.mBlood = null;
    target.mBmi = null;
    target.mHeartRate = null;
    target.mWaistSize = null;
    target.mUrine = null;
    target.mWaistHipProportion = null;
    target.mAnxietyValue = null;
    target.mDepressionEmptyBtnTv = null;
    target.mDepressionEmptyDesTv = null;
    target.mAnxietyEmptyBtnTv = null;
    target.mAnxietyEmptyDesTv = null;
    target.mAnxietyDescription = null;
    target.mAnxietyDescriptionImg = null;
    target.mDepressionValue = null;
    target.mDepressionDescription = null;
    target.mDepressionDescriptionImg = null;
    target.mTakeCareTeamLayout = null;
    target.mDiseaseContentLayout = null;
    target.allergyHistoryEmptyLayout = null;
    target.allergyHistoryEmptyBtnTv = null;
    target.allergyHistoryEmptyDesTv = null;
    target.mDepressionEmptyLayout = null;
    target.mAnxietyEmptyLayout = null;
    target.mEngelContentLayout = null;
    target.mLifeStateLayout = null;
    target.mLifeStateEmptyLayout = null;
    target.mLifeStateEmptyBtnTv = null;
    target.mLifeStateEmptyDesTv = null;
    target.mCurrentConditionoRecycleView = null;
    target.mGuoMinHistoryFlowLayout = null;
    target.symptomInfoRecycleView = null;
    target.exceptionIndicatorRecycleView = null;
    target.specialIndicatorRecycleView = null;
    target.currentUseDrugRecycleView = null;
    target.homeHistoryRecycleView = null;
    target.economicConditionRecycleView = null;
    target.mChart = null;
    target.mSwipeLayout = null;
    target.fuMoTouXiPdRecycleView = null;
    target.fmtxPdLayout = null;
    target.healthRecordRecycleView = null;

    // Each listener captured target, so removing it breaks the path from a live view back to the
    // activity. Nulling the private reference then releases the view from this binding object.
    cciTvView.setOnClickListener(null);
    cciTvView = null;
    engelDataLayoutView.setOnClickListener(null);
    engelDataLayoutView = null;
    lifeStateItemLayoutView.setOnClickListener(null);
    lifeStateItemLayoutView = null;
    fmtxPdCharTvView.setOnClickListener(null);
    fmtxPdCharTvView = null;
    urineLayoutView.setOnClickListener(null);
    urineLayoutView = null;
    homeHistoryModifyLayoutView.setOnClickListener(null);
    homeHistoryModifyLayoutView = null;
    // Method-only views are detached the same way as field-backed ones. Their private references
    // are the only handles this class has.
    allergyHistoryModifyLayoutView.setOnClickListener(null);
    allergyHistoryModifyLayoutView = null;
    diseaseModifyLayoutView.setOnClickListener(null);
    diseaseModifyLayoutView = null;
    assayCheckHistoryTvView.setOnClickListener(null);
    assayCheckHistoryTvView = null;
    useDrugHistoryTvView.setOnClickListener(null);
    useDrugHistoryTvView = null;
    cciLayoutView.setOnClickListener(null);
    cciLayoutView = null;
    baseInfoMoreLayoutView.setOnClickListener(null);
    baseInfoMoreLayoutView = null;
    engelDescriptionImgLayoutView.setOnClickListener(null);
    engelDescriptionImgLayoutView = null;
    depressionLayoutView.setOnClickListener(null);
    depressionLayoutView = null;
    anxietyLayoutView.setOnClickListener(null);
    anxietyLayoutView = null;
    // The order of detaching does not matter, since each listener is independent. The only
    // requirement is that every view stored in the constructor is reached here.
    replyAdviceTvView.setOnClickListener(null);
    replyAdviceTvView = null;
    baseInfoBloodLayoutView.setOnClickListener(null);
    baseInfoBloodLayoutView = null;
    baseInfoHeartRateLayoutView.setOnClickListener(null);
    baseInfoHeartRateLayoutView = null;
    baseInfoWeightLayoutView.setOnClickListener(null);
    baseInfoWeightLayoutView = null;
    // This is the last listener removed. Once it is gone, this object holds no views and no
    // activity, and only the target check above remains active for later calls.
    baseInfoWaistSizeLayoutView.setOnClickListener(null);
    baseInfoWaistSizeLayoutView = null;
  }
}
