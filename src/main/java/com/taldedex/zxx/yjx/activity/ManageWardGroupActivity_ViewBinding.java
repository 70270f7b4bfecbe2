/*
 * Connects ManageWardGroupActivity's annotated fields and click handler to the views in a given
 * root, and releases them again in unbind. The one-argument constructor uses the activity's decor
 * view as that root, and clicks on the leave button are routed to onClick.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SwitchButton;

public class ManageWardGroupActivity_ViewBinding implements Unbinder {
  private ManageWardGroupActivity target;

  private View view7f0906c7;

  public ManageWardGroupActivity_ViewBinding(ManageWardGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageWardGroupActivity_ViewBinding(final ManageWardGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain all four views.
    target.mFishBoneRecycleView = Utils.findRequiredViewAsType(source, R.id.manage_ward_member_recycle_view, "field 'mFishBoneRecycleView'", RecyclerView.class);
    target.wardNameTv = Utils.findRequiredViewAsType(source, R.id.manage_ward_name_tv, "field 'wardNameTv'", TextView.class);
    target.mQuitGroupBtnTv = Utils.findRequiredViewAsType(source, R.id.quit_group_btn_tv, "field 'mQuitGroupBtnTv'", TextView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.tct_group_switch_button, "field 'toggleButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.manage_ward_btn_rel, "method 'onClick'");
    view7f0906c7 = view;
    // The debouncing listener drops repeated clicks that arrive together, so one tap opens only
    // one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ManageWardGroupActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFishBoneRecycleView = null;
    target.wardNameTv = null;
    target.mQuitGroupBtnTv = null;
    target.toggleButton = null;

    // The clicked view is kept in a field so that its listener can be removed here.
    view7f0906c7.setOnClickListener(null);
    view7f0906c7 = null;
  }
}
