/*
 * ButterKnife-style binder for QuestionsAnswersDetailActivity. The constructor finds each required
 * view under a root view, assigns it to the activity's field, and routes clicks on share_rel and
 * like_rel to the activity's onClick through debouncing listeners. unbind nulls those fields and
 * removes both click listeners, and it can succeed only once per binder.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyListView;

public class QuestionsAnswersDetailActivity_ViewBinding implements Unbinder {
  private QuestionsAnswersDetailActivity target;

  private View viewShareRel;

  private View viewLikeRel;

  public QuestionsAnswersDetailActivity_ViewBinding(QuestionsAnswersDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsAnswersDetailActivity_ViewBinding(final QuestionsAnswersDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the quoted field name in the message.
    target.question_answer_lv = Utils.findRequiredViewAsType(source, R.id.question_answer_lv, "field 'question_answer_lv'", MyListView.class);
    target.question_content_tv = Utils.findRequiredViewAsType(source, R.id.question_content_tv, "field 'question_content_tv'", TextView.class);
    target.answer_content_tv = Utils.findRequiredViewAsType(source, R.id.answer_content_tv, "field 'answer_content_tv'", TextView.class);
    target.unlike_liked_tv = Utils.findRequiredViewAsType(source, R.id.unlike_liked_tv, "field 'unlike_liked_tv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.share_rel, "field 'share_rel' and method 'onClick'");
    target.share_rel = Utils.castView(view, R.id.share_rel, "field 'share_rel'", RelativeLayout.class);
    viewShareRel = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.questions_answers_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // like_rel is wired to onClick only and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.like_rel, "method 'onClick'");
    viewLikeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsAnswersDetailActivity target = this.target;
    // target is nulled at the start of the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_answer_lv = null;
    target.question_content_tv = null;
    target.answer_content_tv = null;
    target.unlike_liked_tv = null;
    target.mWebView = null;
    target.share_rel = null;
    target.bottomLayout = null;

    viewShareRel.setOnClickListener(null);
    viewShareRel = null;
    viewLikeRel.setOnClickListener(null);
    viewLikeRel = null;
  }
}
