/*
 * Looks up four views of a ReplyAdviceActivity by id, assigns them to its fields, and clears those
 * fields again on unbind. The one-argument constructor searches the activity window's decor view;
 * the two-argument one accepts any root view.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ReplyAdviceActivity_ViewBinding implements Unbinder {
  private ReplyAdviceActivity target;

  public ReplyAdviceActivity_ViewBinding(ReplyAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyAdviceActivity_ViewBinding(ReplyAdviceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // the requested class.
    target.mReplyAdviceEdt = Utils.findRequiredViewAsType(source, R.id.replay_advice_et, "field 'mReplyAdviceEdt'", EditText.class);
    target.mReplyTotalTxt = Utils.findRequiredViewAsType(source, R.id.reply_total_nums_txt, "field 'mReplyTotalTxt'", TextView.class);
    target.mReplySubmitTxt = Utils.findRequiredViewAsType(source, R.id.reply_advice_submit_tv, "field 'mReplySubmitTxt'", TextView.class);
    target.mCauseRecycleView = Utils.findRequiredViewAsType(source, R.id.reply_advice_recycleview, "field 'mCauseRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplyAdviceActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplyAdviceEdt = null;
    target.mReplyTotalTxt = null;
    target.mReplySubmitTxt = null;
    target.mCauseRecycleView = null;
  }
}
