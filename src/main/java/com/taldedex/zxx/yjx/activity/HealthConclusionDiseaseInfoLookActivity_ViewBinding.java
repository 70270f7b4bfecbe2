/*
 * ButterKnife view binder for the disease detail screen. The constructors find the six required
 * views by id, each as its expected type, and write them into the activity's package-visible
 * fields. unbind sets them and the target to null so none stays referenced.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HealthConclusionDiseaseInfoLookActivity_ViewBinding implements Unbinder {
  private HealthConclusionDiseaseInfoLookActivity target;

  public HealthConclusionDiseaseInfoLookActivity_ViewBinding(
      HealthConclusionDiseaseInfoLookActivity target) {
    // Delegates with the decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HealthConclusionDiseaseInfoLookActivity_ViewBinding(
      HealthConclusionDiseaseInfoLookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is absent
    // or belongs to another view type.
    target.mYearTxt = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_year, "field 'mYearTxt'", TextView.class);
    target.mDiseaseTxt = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_title, "field 'mDiseaseTxt'", TextView.class);
    target.mMethodTxt = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_method, "field 'mMethodTxt'", TextView.class);
    target.mEffectTv = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_effect, "field 'mEffectTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_remark, "field 'mRemarkTv'", TextView.class);
    target.mFishBoneRecycleView = Utils.findRequiredViewAsType(source,
        R.id.health_conclusion_disease_detail_fish_bone_recyclerView, "field 'mFishBoneRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthConclusionDiseaseInfoLookActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearTxt = null;
    target.mDiseaseTxt = null;
    target.mMethodTxt = null;
    target.mEffectTv = null;
    target.mRemarkTv = null;
    target.mFishBoneRecycleView = null;
  }
}
