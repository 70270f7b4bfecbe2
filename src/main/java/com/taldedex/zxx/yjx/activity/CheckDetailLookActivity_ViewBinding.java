/*
 * Binds CheckDetailLookActivity's annotated view fields to views found by id, and clears them
 * again. ButterKnife.bind(this) in the activity reaches this class. Its constructor looks up each
 * required view under source and casts it to the field's type, failing if a view is absent or of
 * another type. unbind nulls the same fields and may run only once per instance; a second call
 * throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.MyListView;

public class CheckDetailLookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private CheckDetailLookActivity target;

  public CheckDetailLookActivity_ViewBinding(CheckDetailLookActivity target) {
    // Without a given root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckDetailLookActivity_ViewBinding(CheckDetailLookActivity target, View source) {
    this.target = target;

    target.mCheckTimeTxt = Utils.findRequiredViewAsType(source, R.id.check_detail_look_time, "field 'mCheckTimeTxt'", TextView.class);
    target.mCheckNameTxt = Utils.findRequiredViewAsType(source, R.id.check_look_details_name_txt, "field 'mCheckNameTxt'", TextView.class);
    target.check_detail_look_desc = Utils.findRequiredViewAsType(source, R.id.check_detail_look_desc, "field 'check_detail_look_desc'", TextView.class);
    target.mReplyTagTxt = Utils.findRequiredViewAsType(source, R.id.check_detail_look_reply, "field 'mReplyTagTxt'", TextView.class);
    target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.check_look_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
    target.mCheckReplyListview = Utils.findRequiredViewAsType(source, R.id.check_detail_look_listview, "field 'mCheckReplyListview'", MyListView.class);
  }

  @Override
  public void unbind() {
    CheckDetailLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckTimeTxt = null;
    target.mCheckNameTxt = null;
    target.check_detail_look_desc = null;
    target.mReplyTagTxt = null;
    target.mCheckPhotoGridView = null;
    target.mCheckReplyListview = null;
  }
}
