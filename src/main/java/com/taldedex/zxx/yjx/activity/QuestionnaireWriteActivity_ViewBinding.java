/*
 * Assigns eight views of QuestionnaireWriteActivity, including the save button, the top and bottom
 * description texts, the toggle text and the font-size text, from the inflated layout. unbind
 * clears them and forbids a second call.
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

public class QuestionnaireWriteActivity_ViewBinding implements Unbinder {
  private QuestionnaireWriteActivity target;

  public QuestionnaireWriteActivity_ViewBinding(QuestionnaireWriteActivity target) {
    // Decor-view lookup only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireWriteActivity_ViewBinding(QuestionnaireWriteActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or its view is not of the
    // expected class, so a layout missing any of these ids fails when binding.
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.questionnair_linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.questonnaire_write_top_title, "field 'mTopTitle'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.questionnair_scrollview, "field 'mScrollview'", ScrollView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.questionnair_save_btn, "field 'mSaveBtn'", Button.class);
    target.mBottomDesTv = Utils.findRequiredViewAsType(source, R.id.question_bottom_des_tv, "field 'mBottomDesTv'", TextView.class);
    target.mTopDesTv = Utils.findRequiredViewAsType(source, R.id.question_top_des_tv, "field 'mTopDesTv'", TextView.class);
    // The toggle text and the top description use separate ids, so the layout must provide both.
    target.toggleTv = Utils.findRequiredViewAsType(source, R.id.question_top_des_tv_toggle, "field 'toggleTv'", TextView.class);
    target.frontSizeTv = Utils.findRequiredViewAsType(source, R.id.question_front_size_tv, "field 'frontSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireWriteActivity target = this.target;
    // unbind may run only once; after the first call the target reference is gone and the next
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after unbind means any later use of these views in the activity hits a
    // null reference.
    target.mLinearlayout = null;
    target.mTopTitle = null;
    target.mScrollview = null;
    target.mSaveBtn = null;
    target.mBottomDesTv = null;
    target.mTopDesTv = null;
    target.toggleTv = null;
    target.frontSizeTv = null;
  }
}
