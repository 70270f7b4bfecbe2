/*
 * Connects AddEvaluationActivity's @BindView fields to views in its layout and releases them
 * again. The constructor looks up each id under a root view, checks the view's type and assigns it
 * to the matching field. The one-argument form uses the window's decor view as the root, so it
 * must run after setContentView. unbind clears every field and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.RatingBarView;

public class AddEvaluationActivity_ViewBinding implements Unbinder {
  private AddEvaluationActivity target;

  public AddEvaluationActivity_ViewBinding(AddEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEvaluationActivity_ViewBinding(AddEvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has another type.
    target.mReplyAdviceEdt = Utils.findRequiredViewAsType(source, R.id.replay_et, "field 'mReplyAdviceEdt'", EditText.class);
    target.evaluationCheckBox = Utils.findRequiredViewAsType(source, R.id.evaluation_check_box, "field 'evaluationCheckBox'", CheckBox.class);
    target.showRb = Utils.findRequiredViewAsType(source, R.id.show_rb, "field 'showRb'", RatingBarView.class);
    target.showRb2 = Utils.findRequiredViewAsType(source, R.id.show_rb2, "field 'showRb2'", RatingBarView.class);
    target.showRb3 = Utils.findRequiredViewAsType(source, R.id.show_rb3, "field 'showRb3'", RatingBarView.class);
    target.showRbTv = Utils.findRequiredViewAsType(source, R.id.show_rb_tv, "field 'showRbTv'", TextView.class);
    target.showRb2Tv = Utils.findRequiredViewAsType(source, R.id.show_rb2_tv, "field 'showRb2Tv'", TextView.class);
    target.showRb3Tv = Utils.findRequiredViewAsType(source, R.id.show_rb3_tv, "field 'showRb3Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddEvaluationActivity target = this.target;
    // target is set to null right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyAdviceEdt = null;
    target.evaluationCheckBox = null;
    target.showRb = null;
    target.showRb2 = null;
    target.showRb3 = null;
    target.showRbTv = null;
    target.showRb2Tv = null;
    target.showRb3Tv = null;
  }
}
