/*
 * ButterKnife view binder for DiseaseProjectDetailActivity. The constructor looks up each required
 * view by id under a source view, casts it, and stores it in the activity's fields. It also
 * attaches a debouncing click listener to ten views, all of which forward to the activity's single
 * onClick, and keeps those ten views here so unbind can detach their listeners. unbind is meant to
 * be called once after binding: it nulls every bound field on the activity and removes the
 * listeners, and a second call throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.bannerView.ImageCycleView;

public class DiseaseProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private DiseaseProjectDetailActivity target;

  /**
   * Held only so unbind can remove the listener; the same view is also given to the activity as
   * foucusTv.
   */
  private View focusTvView;

  /**
   * The other nine View fields follow the same pattern: click-only views with no activity field,
   * held so unbind can detach their listeners.
   */
  private View mythMoreView;

  private View questionAnswerMoreView;

  private View healthClassroomMoreView;

  private View diseaseManageView;

  private View heartSocialView;

  private View dietNutritionView;

  private View sportTreatmentView;

  private View rehabilitationReturnView;

  private View homeLifeView;

  public DiseaseProjectDetailActivity_ViewBinding(DiseaseProjectDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseProjectDetailActivity_ViewBinding(final DiseaseProjectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so every id here must exist in the inflated layout.
    target.topBackLayout = Utils.findRequiredViewAsType(source, R.id.disease_project_details_top_left_layout, "field 'topBackLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.disease_project_details_top_layout, "field 'topLayout'", RelativeLayout.class);
    target.mythRecycleView = Utils.findRequiredViewAsType(source, R.id.common_myth_recyclerView, "field 'mythRecycleView'", RecyclerView.class);
    target.healthClassroomRecycleView = Utils.findRequiredViewAsType(source, R.id.health_classroom_recyclerView, "field 'healthClassroomRecycleView'", RecyclerView.class);
    target.questionAnswerRecycleView = Utils.findRequiredViewAsType(source, R.id.common_question_answer_recyclerView, "field 'questionAnswerRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'viewFlipper'", ViewFlipper.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.disease_project_top_banner_img, "field 'bannerImg'", ImageView.class);
    target.expertHeadImg = Utils.findRequiredViewAsType(source, R.id.disease_experts_head_pic_img, "field 'expertHeadImg'", ImageView.class);
    target.expertsIntroduceParentLayout = Utils.findRequiredViewAsType(source, R.id.disease_experts_introduce_parent_layout, "field 'expertsIntroduceParentLayout'", RelativeLayout.class);
    target.expertName = Utils.findRequiredViewAsType(source, R.id.disease_experts_name_tv, "field 'expertName'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.disease_project_details_top_title, "field 'topTitle'", TextView.class);
    target.lableTxt = Utils.findRequiredViewAsType(source, R.id.disease_experts_lable_tv, "field 'lableTxt'", TextView.class);
    target.expertTitle = Utils.findRequiredViewAsType(source, R.id.disease_experts_title_tv, "field 'expertTitle'", TextView.class);
    target.expertIntroduce = Utils.findRequiredViewAsType(source, R.id.disease_experts_introduce_tv, "field 'expertIntroduce'", TextView.class);
    // This view is both a field and a click target, so it is first looked up untyped, then cast
    // for the field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.disease_project_top_focus_tv, "field 'foucusTv' and method 'onClick'");
    target.foucusTv = Utils.castView(view, R.id.disease_project_top_focus_tv, "field 'foucusTv'", TextView.class);
    focusTvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so the activity's onClick has to tell
        // the ten targets apart by view id.
        target.onClick(p0);
      }
    });
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_iv_layout, "field 'bannerLayout'", LinearLayout.class);
    target.mythTopLayout = Utils.findRequiredViewAsType(source, R.id.common_myth_top_layout, "field 'mythTopLayout'", RelativeLayout.class);
    target.mIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.disease_experts_introduce_layout, "field 'mIntroduceLayout'", LinearLayout.class);
    target.questionAnswerTopLayout = Utils.findRequiredViewAsType(source, R.id.common_question_answer_top_layout, "field 'questionAnswerTopLayout'", RelativeLayout.class);
    target.healthClassroomTopLayout = Utils.findRequiredViewAsType(source, R.id.health_classroom_top_layout, "field 'healthClassroomTopLayout'", RelativeLayout.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.disease_project_scrollview, "field 'NestedScrollView'", NestedScrollView.class);
    target.imageCycleView = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'imageCycleView'", ImageCycleView.class);
    // Click-only lookup: the description names just the method, and the view is stored in this
    // binder rather than on the activity.
    view = Utils.findRequiredView(source, R.id.common_myth_more_tv, "method 'onClick'");
    mythMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_question_answer_more_tv, "method 'onClick'");
    questionAnswerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_classroom_more_tv, "method 'onClick'");
    healthClassroomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next six views are image layouts; they share the same onClick handler as the "more"
    // links above.
    view = Utils.findRequiredView(source, R.id.disease_manage_img_layout, "method 'onClick'");
    diseaseManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_social_img_layout, "method 'onClick'");
    heartSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_nutrition_img_layout, "method 'onClick'");
    dietNutritionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_treatment_img_layout, "method 'onClick'");
    sportTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rehabilitation_return_img_layout, "method 'onClick'");
    rehabilitationReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; adding another one needs a new holder field, a block like this one, and a
    // matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.home_life_img_layout, "method 'onClick'");
    homeLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still has the activity.
    DiseaseProjectDetailActivity target = this.target;
    // Enforces the one-shot contract: a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 23 view fields the constructor set, so the activity no longer references its views
    // after unbinding.
    target.topBackLayout = null;
    target.topLayout = null;
    target.mythRecycleView = null;
    target.healthClassroomRecycleView = null;
    target.questionAnswerRecycleView = null;
    target.mSwipeLayout = null;
    target.viewFlipper = null;
    target.bannerImg = null;
    target.expertHeadImg = null;
    target.expertsIntroduceParentLayout = null;
    target.expertName = null;
    target.topTitle = null;
    target.lableTxt = null;
    target.expertTitle = null;
    target.expertIntroduce = null;
    target.foucusTv = null;
    target.bannerLayout = null;
    target.mythTopLayout = null;
    target.mIntroduceLayout = null;
    target.questionAnswerTopLayout = null;
    target.healthClassroomTopLayout = null;
    target.NestedScrollView = null;
    target.imageCycleView = null;

    // Each listener captures the activity, so removing it stops the view from holding the
    // activity; the holder field is nulled right after.
    focusTvView.setOnClickListener(null);
    focusTvView = null;
    mythMoreView.setOnClickListener(null);
    mythMoreView = null;
    questionAnswerMoreView.setOnClickListener(null);
    questionAnswerMoreView = null;
    healthClassroomMoreView.setOnClickListener(null);
    healthClassroomMoreView = null;
    diseaseManageView.setOnClickListener(null);
    diseaseManageView = null;
    heartSocialView.setOnClickListener(null);
    heartSocialView = null;
    dietNutritionView.setOnClickListener(null);
    dietNutritionView = null;
    sportTreatmentView.setOnClickListener(null);
    sportTreatmentView = null;
    rehabilitationReturnView.setOnClickListener(null);
    rehabilitationReturnView = null;
    homeLifeView.setOnClickListener(null);
    homeLifeView = null;
  }
}
