/*
 * Assigns six views of a CheckRemindWriteActivity from a source view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and every lookup is
 * required, throwing with the field's name when its id is missing or the view has another class.
 * unbind may run only once.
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

public class CheckRemindWriteActivity_ViewBinding implements Unbinder {
  private CheckRemindWriteActivity target;

  public CheckRemindWriteActivity_ViewBinding(CheckRemindWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckRemindWriteActivity_ViewBinding(CheckRemindWriteActivity target, View source) {
    this.target = target;

    target.mCheckNameTxt = Utils.findRequiredViewAsType(source, R.id.check_add_details_name_txt, "field 'mCheckNameTxt'", TextView.class);
    // The layout must hold an EditText here and a Button under the upload id; a view of another
    // class under either id makes binding fail.
    target.mCheckEdt = Utils.findRequiredViewAsType(source, R.id.check_add_edt, "field 'mCheckEdt'", EditText.class);
    target.mImageBtn = Utils.findRequiredViewAsType(source, R.id.check_upload_img_btn, "field 'mImageBtn'", Button.class);
    target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.check_add_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
    target.mCheckDateLayout = Utils.findRequiredViewAsType(source, R.id.check_double_eight_select_date_layout, "field 'mCheckDateLayout'", LinearLayout.class);
    target.mCheckDateTxt = Utils.findRequiredViewAsType(source, R.id.check_double_eight_select_date_txt, "field 'mCheckDateTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckRemindWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckNameTxt = null;
    target.mCheckEdt = null;
    target.mImageBtn = null;
    target.mCheckPhotoGridView = null;
    target.mCheckDateLayout = null;
    target.mCheckDateTxt = null;
  }
}
