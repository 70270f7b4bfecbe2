/*
 * ButterKnife binding for AddMemberInfoTxtInfoActivity. It looks up the editor, the delete-button
 * layout and the grid by id, assigns them to the activity's fields and routes grid item clicks to
 * onItemClick. The findRequired calls throw if a view is missing from the layout. unbind nulls all
 * three fields and detaches the click listener.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddMemberInfoTxtInfoActivity_ViewBinding implements Unbinder {
  private AddMemberInfoTxtInfoActivity target;

  private View selectGridView;

  public AddMemberInfoTxtInfoActivity_ViewBinding(AddMemberInfoTxtInfoActivity target) {
    // Searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberInfoTxtInfoActivity_ViewBinding(final AddMemberInfoTxtInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMemberTxtEdt = Utils.findRequiredViewAsType(source, R.id.add_member_info_edt, "field 'mMemberTxtEdt'", EditText.class);
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.add_member_info_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_member_info_select_gv, "field 'mSelectGridView' and method 'onItemClick'");
    target.mSelectGridView = Utils.castView(view, R.id.add_member_info_select_gv, "field 'mSelectGridView'", GridView.class);
    // The grid is also kept here so unbind can remove its listener after the field is cleared.
    selectGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberInfoTxtInfoActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberTxtEdt = null;
    target.mDeleteImgLayout = null;
    target.mSelectGridView = null;

    ((AdapterView<?>) selectGridView).setOnItemClickListener(null);
    selectGridView = null;
  }
}
