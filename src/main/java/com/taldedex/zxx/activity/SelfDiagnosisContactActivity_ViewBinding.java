/*
 * Binds SelfDiagnosisContactActivity's list view, header layout and header text view by id from a
 * root view; Utils.findRequiredViewAsType fails when a view is absent or of the wrong type. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * three fields and throws IllegalStateException if it is called a second time.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelfDiagnosisContactActivity_ViewBinding implements Unbinder {
  private SelfDiagnosisContactActivity target;

  public SelfDiagnosisContactActivity_ViewBinding(SelfDiagnosisContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfDiagnosisContactActivity_ViewBinding(SelfDiagnosisContactActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'mListView'", ListView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfDiagnosisContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.titleLayout = null;
    target.title = null;
  }
}
