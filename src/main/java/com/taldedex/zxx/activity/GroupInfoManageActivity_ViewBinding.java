/*
 * Binds GroupInfoManageActivity's views from a root view and connects four clickable views to the
 * activity's single onClick handler, each through a debouncing listener. The constructor fills the
 * activity's view fields and also keeps each clickable view in a private field. unbind later nulls
 * those activity fields, detaches every listener and drops the kept views. The layout must already
 * be inflated when the binding is built, because every lookup is required, and unbind may run only
 * once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TextView;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.SwitchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of GroupInfoManageActivity: looks up its bound views and routes their clicks.
 */
public class GroupInfoManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private GroupInfoManageActivity target;
  /**
   * Clickable views kept only so that unbind can detach their listeners, because the activity
   * itself holds no field for some of them.
   */
  private View viewCircleGroupAllMemberBtn;
  private View viewCircleGroupExit;
  private View viewCircleGroupAnnouncementLayout;
  /**
   * This view was looked up by the raw numeric id in its name, not by an R.id constant, and is
   * kept for the same reason as the fields above.
   */
  private View view2131296829;

  public GroupInfoManageActivity_ViewBinding(GroupInfoManageActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoManageActivity_ViewBinding(final GroupInfoManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, and also fails when the view is not of the given class.
    target.groupMemberNums = Utils.findRequiredViewAsType(source, R.id.circle_group_member_nums, "field 'groupMemberNums'", TextView.class);
    target.circleGroupGridView = Utils.findRequiredViewAsType(source, R.id.circle_group_info_gridview, "field 'circleGroupGridView'", MyGridView.class);
    // Looked up once as a plain View because it serves two uses: it is cast into the activity
    // field and it also gets a click listener. The description names both uses so that an error
    // message points at each.
    view = Utils.findRequiredView(source, R.id.circle_group_all_member_btn, "field 'circle_group_all_member_btn' and method 'onClick'");
    target.circle_group_all_member_btn = Utils.castView(view, R.id.circle_group_all_member_btn, "field 'circle_group_all_member_btn'", TextView.class);
    viewCircleGroupAllMemberBtn = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circle_group_name = Utils.findRequiredViewAsType(source, R.id.circle_group_name, "field 'circle_group_name'", TextView.class);
    target.circle_group_announcement = Utils.findRequiredViewAsType(source, R.id.circle_group_announcement, "field 'circle_group_announcement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_group_exit, "field 'circle_group_exit' and method 'onClick'");
    target.circle_group_exit = Utils.castView(view, R.id.circle_group_exit, "field 'circle_group_exit'", TextView.class);
    viewCircleGroupExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.long_click_delete_tv = Utils.findRequiredViewAsType(source, R.id.long_click_delete_tv, "field 'long_click_delete_tv'", TextView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.circle_group_switch_button, "field 'toggleButton'", SwitchView.class);
    // Bound for clicks only: the activity has no field for this layout, so this class holds its
    // only reference.
    view = Utils.findRequiredView(source, R.id.circle_group_announcement_layout, "method 'onClick'");
    viewCircleGroupAnnouncementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The raw numeric id is passed as it stands; the lookup is still required and throws if no
    // view carries it.
    view = Utils.findRequiredView(source, 2131296829, "method 'onClick'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInfoManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulls every view field the constructor set, so the activity no longer points at views from a
    // torn-down layout.
    target.groupMemberNums = null;
    target.circleGroupGridView = null;
    target.circle_group_all_member_btn = null;
    target.circle_group_name = null;
    target.circle_group_announcement = null;
    target.circle_group_exit = null;
    target.long_click_delete_tv = null;
    target.toggleButton = null;
    // Each listener closes over target, so it is detached before the view reference is dropped;
    // otherwise the view would keep the activity reachable.
    viewCircleGroupAllMemberBtn.setOnClickListener(null);
    viewCircleGroupAllMemberBtn = null;
    viewCircleGroupExit.setOnClickListener(null);
    viewCircleGroupExit = null;
    viewCircleGroupAnnouncementLayout.setOnClickListener(null);
    viewCircleGroupAnnouncementLayout = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
