/*
 * Connects eight views of a questionnaire screen to fields of the activity, among them a scroll
 * view, a save button and several text views. The two-argument constructor searches a given root
 * view, while the one-argument form uses the activity's window. unbind clears each field again.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class FpQuestionnaireWriteActivity_ViewBinding implements Unbinder {
  private FpQuestionnaireWriteActivity target;

  public FpQuestionnaireWriteActivity_ViewBinding(FpQuestionnaireWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking the root as a parameter lets the lookups run against any view tree that holds these
   * ids, not only the activity window.
   */
  public FpQuestionnaireWriteActivity_ViewBinding(FpQuestionnaireWriteActivity target,
      View source) {
    this.target = target;

    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.questionnair_linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.questionnair_save_btn, "field 'mSaveBtn'", Button.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.questionnair_scrollview, "field 'mScrollview'", ScrollView.class);
    target.mBottomDesTv = Utils.findRequiredViewAsType(source, R.id.question_bottom_des_tv, "field 'mBottomDesTv'", TextView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.questonnaire_write_top_title, "field 'mTopTitle'", TextView.class);
    target.mTopDesTv = Utils.findRequiredViewAsType(source, R.id.question_top_des_tv, "field 'mTopDesTv'", TextView.class);
    target.toggleTv = Utils.findRequiredViewAsType(source, R.id.question_top_des_tv_toggle, "field 'toggleTv'", TextView.class);
    target.frontSizeTv = Utils.findRequiredViewAsType(source, R.id.question_front_size_tv, "field 'frontSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and nulling it first makes a second call fail with
    // IllegalStateException instead of touching the fields again.
    FpQuestionnaireWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearlayout = null;
    target.mSaveBtn = null;
    target.mScrollview = null;
    target.mBottomDesTv = null;
    target.mTopTitle = null;
    target.mTopDesTv = null;
    target.toggleTv = null;
    target.frontSizeTv = null;
  }
}
