/*
 * Binds SelfDiagnosisResult2Activity's RecyclerView by id from a root view, by default the
 * activity window's decor view, and clears it again on unbind. A second unbind throws
 * IllegalStateException, because the target is set to null the first time.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelfDiagnosisResult2Activity_ViewBinding implements Unbinder {
  private SelfDiagnosisResult2Activity target;

  public SelfDiagnosisResult2Activity_ViewBinding(SelfDiagnosisResult2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfDiagnosisResult2Activity_ViewBinding(SelfDiagnosisResult2Activity target, View source) {
    this.target = target;

    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.diagnosis_result_recyclerView, "field 'myRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelfDiagnosisResult2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
  }
}
