/*
 * Assigns the seven views that QuestionnaireDetailLookActivity declares with @BindView, and clears
 * them on unbind. Each lookup requires the id to be present and of the stated type.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyListView;

public class QuestionnaireDetailLookActivity_ViewBinding implements Unbinder {
  private QuestionnaireDetailLookActivity target;

  public QuestionnaireDetailLookActivity_ViewBinding(QuestionnaireDetailLookActivity target) {
    // Looks up views from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireDetailLookActivity_ViewBinding(QuestionnaireDetailLookActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or has a
    // different type, so a layout missing any of these ids fails at bind time.
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.questionnair_linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_look_reply_layout, "field 'mReplyLayout'", LinearLayout.class);
    target.mQuestionnnaireTimeTxt = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_look_time, "field 'mQuestionnnaireTimeTxt'", TextView.class);
    target.mQuestionnnaireReplyListview = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_look_listview, "field 'mQuestionnnaireReplyListview'", MyListView.class);
    target.mQuestionTopDesTv = Utils.findRequiredViewAsType(source, R.id.question_top_des_tv, "field 'mQuestionTopDesTv'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.questionnair_scrollview, "field 'mScrollview'", ScrollView.class);
    target.frontSizeTv = Utils.findRequiredViewAsType(source, R.id.question_front_size_tv, "field 'frontSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireDetailLookActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled; this binding sets no listeners, so there is nothing else to
    // detach.
    target.mLinearlayout = null;
    target.mReplyLayout = null;
    target.mQuestionnnaireTimeTxt = null;
    target.mQuestionnnaireReplyListview = null;
    target.mQuestionTopDesTv = null;
    target.mScrollview = null;
    target.frontSizeTv = null;
  }
}
