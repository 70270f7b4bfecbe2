/*
 * Connects the activity's myRecycleView and emptyView fields to the
 * drug_instruction_info_recyclerView and item_drug_instruction_empty_layout views of the given
 * root, or of the window's decor view when no root is given. findRequiredViewAsType fails if an id
 * is missing or has another view type. unbind nulls both fields and the stored target, so calling
 * it twice throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class DrugInstructionInfoActivity_ViewBinding implements Unbinder {
  private DrugInstructionInfoActivity target;

  public DrugInstructionInfoActivity_ViewBinding(DrugInstructionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrugInstructionInfoActivity_ViewBinding(DrugInstructionInfoActivity target,
      View source) {
    this.target = target;

    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.drug_instruction_info_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.item_drug_instruction_empty_layout, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DrugInstructionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
    target.emptyView = null;
  }
}
