/*
 * Binds AddCommentActivity's remark field and grid view, and routes clicks on one container to its
 * onClick through a debounced listener. unbind, allowed only once, nulls both fields and detaches
 * that listener.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  private View viewAddFishBoneVoiceRel;

  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTV'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.add_gridview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.add_fish_bone_voice_rel, "method 'onClick'");
    viewAddFishBoneVoiceRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCommentActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkTV = null;
    target.gridView = null;

    // Detaching the listener drops the view's reference back to the activity.
    viewAddFishBoneVoiceRel.setOnClickListener(null);
    viewAddFishBoneVoiceRel = null;
  }
}
