/*
 * ButterKnife binding that fills the four annotated view fields of ChatReportActivity from a view
 * tree and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the tree; each lookup throws if its id is missing or of the wrong type.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ChatReportActivity_ViewBinding implements Unbinder {
  private ChatReportActivity target;

  public ChatReportActivity_ViewBinding(ChatReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatReportActivity_ViewBinding(ChatReportActivity target, View source) {
    this.target = target;

    target.mReplyAdviceEdt = Utils.findRequiredViewAsType(source, R.id.chat_report_et, "field 'mReplyAdviceEdt'", EditText.class);
    target.mReplyTotalTxt = Utils.findRequiredViewAsType(source, R.id.chat_report_total_nums_txt, "field 'mReplyTotalTxt'", TextView.class);
    target.mReplySubmitTxt = Utils.findRequiredViewAsType(source, R.id.chat_report_submit_tv, "field 'mReplySubmitTxt'", TextView.class);
    target.mCauseRecycleView = Utils.findRequiredViewAsType(source, R.id.chat_report_recycleview, "field 'mCauseRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatReportActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them fails.
    target.mReplyAdviceEdt = null;
    target.mReplyTotalTxt = null;
    target.mReplySubmitTxt = null;
    target.mCauseRecycleView = null;
  }
}
