/*
 * Connects a BaseInfoActivity's member-info layout to the activity. Ten display views and two
 * layouts become fields, and nine views get click listeners that all call the activity's single
 * onClick with the clicked view. The phone layout is both a field and clickable, the birthday
 * layout only a field, and eight views only clickable. Each clickable view is also stored here so
 * unbind can detach its listener after clearing the fields.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  /**
   * Each holds a clicked view for unbind; apart from phoneLayoutView, none of these views is
   * stored on the activity by this binding.
   */
  private View phoneLayoutView;
  private View bindAccountDesView;
  private View bindAccountLayoutView;
  private View headPicLayoutView;
  private View nickNameLayoutView;
  private View sexLayoutView;
  private View emailLayoutView;
  private View homePhoneLayoutView;
  private View homeAddressLayoutView;

  /**
   * Uses the window decor view, so it needs the content view already set; otherwise the first
   * required lookup throws.
   */
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to call onClick.
   */
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another class.
    target.mMemberSex = Utils.findRequiredViewAsType(source, R.id.member_base_info_sex, "field 'mMemberSex'", TextView.class);
    target.mMemberBirthday = Utils.findRequiredViewAsType(source, R.id.member_base_info_birthday, "field 'mMemberBirthday'", TextView.class);
    target.mRelateMemberTv = Utils.findRequiredViewAsType(source, R.id.member_base_info_bind_account_tv, "field 'mRelateMemberTv'", TextView.class);
    target.mMemberPhone = Utils.findRequiredViewAsType(source, R.id.member_base_info_phone, "field 'mMemberPhone'", TextView.class);
    target.mMemberEmail = Utils.findRequiredViewAsType(source, R.id.member_base_info_email, "field 'mMemberEmail'", TextView.class);
    target.mMemberHomePhone = Utils.findRequiredViewAsType(source, R.id.member_base_info_home_phone, "field 'mMemberHomePhone'", TextView.class);
    target.mMemberHomeAddress = Utils.findRequiredViewAsType(source, R.id.member_base_info_home_address, "field 'mMemberHomeAddress'", TextView.class);
    target.mMemberNickName = Utils.findRequiredViewAsType(source, R.id.member_base_info_nick_name, "field 'mMemberNickName'", TextView.class);
    target.mMemberUserName = Utils.findRequiredViewAsType(source, R.id.member_base_info_user_name, "field 'mMemberUserName'", TextView.class);
    // mMemberHeadImg is bound as an ImageView, while its surrounding
    // member_base_info_head_pic_layout is only a click target.
    target.mMemberHeadImg = Utils.findRequiredViewAsType(source, R.id.member_base_info_head_pic_img, "field 'mMemberHeadImg'", ImageView.class);
    View view;
    // Looked up once as a View and cast afterwards, so the same object is both mMemberPhoneLayout
    // and the listener's view.
    view = Utils.findRequiredView(source, R.id.member_base_info_phone_layout, "field 'mMemberPhoneLayout' and method 'onClick'");
    target.mMemberPhoneLayout = Utils.castView(view, R.id.member_base_info_phone_layout, "field 'mMemberPhoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    // All nine listeners call the same target.onClick; only the view passed in tells the clicks
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on the birthday layout here, so this binding routes no clicks on it to
    // onClick.
    target.memberBaseInfoBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.member_base_info_birthday_layout, "field 'memberBaseInfoBirthdayLayout'", LinearLayout.class);
    // The description text and the bind-account layout get separate listeners but reach the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.member_base_info_bind_account_des_tv, "method 'onClick'");
    bindAccountDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bind-account text in member_base_info_bind_account_tv is a field, while this layout is
    // only a click target.
    view = Utils.findRequiredView(source, R.id.member_base_info_bind_account_layout, "method 'onClick'");
    bindAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_head_pic_layout, "method 'onClick'");
    headPicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_nick_name_layout, "method 'onClick'");
    nickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_sex_layout, "method 'onClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_email_layout, "method 'onClick'");
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_home_phone_layout, "method 'onClick'");
    homePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_base_info_home_address_layout, "method 'onClick'");
    homeAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the twelve fields first, then detaches all nine listeners and forgets their views.
   */
  @Override
  public void unbind() {
    BaseInfoActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberSex = null;
    target.mMemberBirthday = null;
    target.mRelateMemberTv = null;
    target.mMemberPhone = null;
    target.mMemberEmail = null;
    target.mMemberHomePhone = null;
    target.mMemberHomeAddress = null;
    target.mMemberNickName = null;
    target.mMemberUserName = null;
    target.mMemberHeadImg = null;
    target.mMemberPhoneLayout = null;
    target.memberBaseInfoBirthdayLayout = null;

    // Without removing the listeners, the views would keep anonymous objects that hold the
    // activity.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    bindAccountDesView.setOnClickListener(null);
    bindAccountDesView = null;
    bindAccountLayoutView.setOnClickListener(null);
    bindAccountLayoutView = null;
    headPicLayoutView.setOnClickListener(null);
    headPicLayoutView = null;
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    homePhoneLayoutView.setOnClickListener(null);
    homePhoneLayoutView = null;
    homeAddressLayoutView.setOnClickListener(null);
    homeAddressLayoutView = null;
  }
}
