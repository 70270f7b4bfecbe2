/*
 * Binds CheckWriteActivity's view fields to views found by id, and clears them in unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails when an id is missing from the
 * layout or the view has another type. unbind may run only once per instance and throws on a
 * repeat.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class CheckWriteActivity_ViewBinding implements Unbinder {
  private CheckWriteActivity target;

  public CheckWriteActivity_ViewBinding(CheckWriteActivity target) {
    // Using the decor view as root requires that setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckWriteActivity_ViewBinding(CheckWriteActivity target, View source) {
    this.target = target;

    target.mCheckNameTxt = Utils.findRequiredViewAsType(source, R.id.check_add_details_name_txt, "field 'mCheckNameTxt'", TextView.class);
    target.mCheckEdt = Utils.findRequiredViewAsType(source, R.id.check_add_edt, "field 'mCheckEdt'", EditText.class);
    target.mImageBtn = Utils.findRequiredViewAsType(source, R.id.check_upload_img_btn, "field 'mImageBtn'", Button.class);
    target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.check_add_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    CheckWriteActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckNameTxt = null;
    target.mCheckEdt = null;
    target.mImageBtn = null;
    target.mCheckPhotoGridView = null;
  }
}
