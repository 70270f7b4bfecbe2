/*
 * Connects QuestionSubmitSuccessActivity's list field and its item-click handler to the inflated
 * layout, and undoes both on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class QuestionSubmitSuccessActivity_ViewBinding implements Unbinder {
  private QuestionSubmitSuccessActivity target;

  private View listviewView;

  public QuestionSubmitSuccessActivity_ViewBinding(QuestionSubmitSuccessActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSubmitSuccessActivity_ViewBinding(final QuestionSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text appears in the error thrown when the id is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.question_submit_success_listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.question_submit_success_listview, "field 'listview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSubmitSuccessActivity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    // Clearing the listener first drops the anonymous listener's hold on the activity before the
    // view reference is released.
    listviewView = null;
  }
}
