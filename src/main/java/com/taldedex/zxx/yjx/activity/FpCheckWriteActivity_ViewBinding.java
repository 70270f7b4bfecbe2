/*
 * Connects six views of a check-entry screen to fields of the activity and later releases them. A
 * constructor looks up each view by id under a root view and stores it in the matching field.
 * unbind nulls those fields and the stored activity, and may run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class FpCheckWriteActivity_ViewBinding implements Unbinder {
  private FpCheckWriteActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * runs, or the lookups find nothing.
   */
  public FpCheckWriteActivity_ViewBinding(FpCheckWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FpCheckWriteActivity_ViewBinding(FpCheckWriteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the requested type,
    // and the quoted text names the field in that error.
    target.mCheckNameTxt = Utils.findRequiredViewAsType(source, R.id.check_add_details_name_txt, "field 'mCheckNameTxt'", TextView.class);
    target.mCheckDateLayout = Utils.findRequiredViewAsType(source, R.id.check_double_eight_select_date_layout, "field 'mCheckDateLayout'", LinearLayout.class);
    target.mCheckDateTxt = Utils.findRequiredViewAsType(source, R.id.check_double_eight_select_date_txt, "field 'mCheckDateTxt'", TextView.class);
    target.mCheckEdt = Utils.findRequiredViewAsType(source, R.id.check_add_edt, "field 'mCheckEdt'", EditText.class);
    target.mImageBtn = Utils.findRequiredViewAsType(source, R.id.check_upload_img_btn, "field 'mImageBtn'", Button.class);
    target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.check_add_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    FpCheckWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckNameTxt = null;
    target.mCheckDateLayout = null;
    target.mCheckDateTxt = null;
    target.mCheckEdt = null;
    target.mImageBtn = null;
    target.mCheckPhotoGridView = null;
  }
}
