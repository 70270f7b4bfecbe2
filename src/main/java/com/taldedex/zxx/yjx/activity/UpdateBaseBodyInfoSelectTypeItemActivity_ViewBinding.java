/*
 * Binds the activity's three view fields by id, routes taps on the save and delete buttons to its
 * onClick, and undoes all of this in unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set. Both button views are kept in
 * fields so unbind can remove their listeners.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class UpdateBaseBodyInfoSelectTypeItemActivity_ViewBinding implements Unbinder {
  private UpdateBaseBodyInfoSelectTypeItemActivity target;

  private View saveBtnView;

  private View delBtnView;

  public UpdateBaseBodyInfoSelectTypeItemActivity_ViewBinding(
      UpdateBaseBodyInfoSelectTypeItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBaseBodyInfoSelectTypeItemActivity_ViewBinding(
      final UpdateBaseBodyInfoSelectTypeItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // quoted field or method in the message.
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.base_body_select_type_item_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.base_body_item_modify_edit_layout, "field 'editLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_body_item_modify_save_btn, "method 'onClick'");
    saveBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on save or delete doesn't
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_body_item_modify_del_btn, "method 'onClick'");
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateBaseBodyInfoSelectTypeItemActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycleView = null;
    target.mSwipeLayout = null;
    target.editLayout = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
  }
}
