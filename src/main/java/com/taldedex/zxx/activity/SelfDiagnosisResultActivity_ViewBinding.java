/*
 * ButterKnife binding for SelfDiagnosisResultActivity: the constructor finds the RecyclerView by
 * id inside the given root, which is the window's decor view by default, and stores it in the
 * activity's field. unbind clears that field and may be called only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelfDiagnosisResultActivity_ViewBinding implements Unbinder {
  private SelfDiagnosisResultActivity target;

  public SelfDiagnosisResultActivity_ViewBinding(SelfDiagnosisResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfDiagnosisResultActivity_ViewBinding(SelfDiagnosisResultActivity target, View source) {
    this.target = target;

    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.diagnosis_result_recyclerView, "field 'myRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelfDiagnosisResultActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
  }
}
