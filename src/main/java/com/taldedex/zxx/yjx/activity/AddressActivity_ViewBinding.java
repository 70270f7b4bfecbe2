/*
 * Connects AddressActivity's bound fields and its onClick method to the views under a source view.
 * Six fields are looked up by id, and five clickable views get debouncing listeners that all
 * forward to target.onClick, which chooses its action by view id. unbind undoes all of this and
 * can succeed only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View delImgView;

  private View titleLayoutView;

  private View provinceLayoutView;

  private View streetLayoutView;

  private View communityLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs.
   */
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source or the view has another type,
    // so a layout change shows up at bind time.
    target.townNameTv = Utils.findRequiredViewAsType(source, R.id.address_street_name, "field 'townNameTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_address_name, "field 'addressNameTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.address_community_name, "field 'villageNameTv'", TextView.class);
    target.doorTxt = Utils.findRequiredViewAsType(source, R.id.edit_address_door_txt, "field 'doorTxt'", EditText.class);
    target.addressTitleTxt = Utils.findRequiredViewAsType(source, R.id.edit_address_title_txt, "field 'addressTitleTxt'", TextView.class);
    // The delete image is both a bound field and a click source, so one lookup serves both, and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.add_address_content_del_img, "field 'addressTitleTxtDelImg' and method 'onClick'");
    target.addressTitleTxtDelImg = Utils.castView(view, R.id.add_address_content_del_img, "field 'addressTitleTxtDelImg'", ImageView.class);
    delImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_title_layout, "method 'onClick'");
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_province_layout, "method 'onClick'");
    provinceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street_layout, "method 'onClick'");
    streetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_community_layout, "method 'onClick'");
    communityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because the first one cleared target; the field references and listeners
   * are dropped so the views no longer point back into the activity.
   */
  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.townNameTv = null;
    target.addressNameTv = null;
    target.villageNameTv = null;
    target.doorTxt = null;
    target.addressTitleTxt = null;
    target.addressTitleTxtDelImg = null;

    delImgView.setOnClickListener(null);
    delImgView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    provinceLayoutView.setOnClickListener(null);
    provinceLayoutView = null;
    streetLayoutView.setOnClickListener(null);
    streetLayoutView = null;
    communityLayoutView.setOnClickListener(null);
    communityLayoutView = null;
  }
}
