/*
 * Connects the layout of ActivityRecordInfoActivity to its fields. Twenty views are looked up by
 * id and cast to their declared types. Four of them (the more-comments text, the join text, the QR
 * sign button and the more-info button layout) also get debounced click listeners, and all four
 * call the activity's single onClick, which must tell them apart by view id. unbind nulls every
 * field and detaches those four listeners, and can succeed only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.rating.ScaleRatingBar;
import com.google.android.material.card.MaterialCardView;

public class ActivityRecordInfoActivity_ViewBinding implements Unbinder {
  private ActivityRecordInfoActivity target;

  private View viewMoreComments;

  private View viewJoin;

  private View viewQrSign;

  private View viewMoreInfoBtn;

  /**
   * Searches the window's decor view, so it is only valid after the activity has set its content
   * view.
   */
  public ActivityRecordInfoActivity_ViewBinding(ActivityRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRecordInfoActivity_ViewBinding(final ActivityRecordInfoActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast, storage and listener setup.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the given type,
    // naming the field in the message.
    target.actConverImg = Utils.findRequiredViewAsType(source, R.id.top_cover_img, "field 'actConverImg'", ImageView.class);
    target.activityTitleNameTv = Utils.findRequiredViewAsType(source, R.id.activity_info_title_tv, "field 'activityTitleNameTv'", TextView.class);
    target.activityTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_info_time_tv, "field 'activityTimeTv'", TextView.class);
    target.activityPlaceTv = Utils.findRequiredViewAsType(source, R.id.activity_info_place_tv, "field 'activityPlaceTv'", TextView.class);
    target.activityContentTv = Utils.findRequiredViewAsType(source, R.id.activity_info_content_tv, "field 'activityContentTv'", TextView.class);
    // Lookup and cast are separate here because the same view also needs a stored reference and a
    // listener.
    view = Utils.findRequiredView(source, R.id.more_comments_tv, "field 'moreCommentTv' and method 'onClick'");
    target.moreCommentTv = Utils.castView(view, R.id.more_comments_tv, "field 'moreCommentTv'", TextView.class);
    viewMoreComments = view;
    // Taps are debounced before they reach onClick, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_record_info_join_tv, "field 'activityRecordJoinTv' and method 'onClick'");
    target.activityRecordJoinTv = Utils.castView(view, R.id.activity_record_info_join_tv, "field 'activityRecordJoinTv'", TextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.more_act_info_content_ly, "field 'actMoreInfoLayout'", LinearLayout.class);
    target.evaluationListLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_list_layout, "field 'evaluationListLayout'", LinearLayout.class);
    target.actMoreInfoTv = Utils.findRequiredViewAsType(source, R.id.more_act_info_tv, "field 'actMoreInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_sign_code_btn, "field 'qrSignTv' and method 'onClick'");
    target.qrSignTv = Utils.castView(view, R.id.qr_sign_code_btn, "field 'qrSignTv'", TextView.class);
    viewQrSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySignStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_sign_status_tv, "field 'activitySignStatusTv'", TextView.class);
    // The click target for more-info is the whole LinearLayout, not a text view.
    view = Utils.findRequiredView(source, R.id.more_act_info_btn_ly, "field 'actMoreInfoBtnLayout' and method 'onClick'");
    target.actMoreInfoBtnLayout = Utils.castView(view, R.id.more_act_info_btn_ly, "field 'actMoreInfoBtnLayout'", LinearLayout.class);
    viewMoreInfoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMoreInfoItemLayout = Utils.findRequiredViewAsType(source, R.id.more_act_info_item_ly, "field 'actMoreInfoItemLayout'", LinearLayout.class);
    target.actMoreInfoMedicalWorkerLayout = Utils.findRequiredViewAsType(source, R.id.more_act_info_join_medical_worker_ly, "field 'actMoreInfoMedicalWorkerLayout'", LinearLayout.class);
    target.signBtnLayout = Utils.findRequiredViewAsType(source, R.id.activity_sign_layout, "field 'signBtnLayout'", LinearLayout.class);
    // Typed as MaterialCardView, so the layout element must be that card or the cast throws.
    target.signOutLayout = Utils.findRequiredViewAsType(source, R.id.activity_sign_out_layout, "field 'signOutLayout'", MaterialCardView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_evaluation_new_recycleView, "field 'myRecycleView'", RecyclerView.class);
    // ScaleRatingBar is a custom view, so the layout must declare that class for this cast to
    // succeed.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.activity_info_ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then cleared first, so a second unbind hits the null check and
    // throws.
    ActivityRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop referring to views from the layout it was bound
    // to.
    target.actConverImg = null;
    target.activityTitleNameTv = null;
    target.activityTimeTv = null;
    target.activityPlaceTv = null;
    target.activityContentTv = null;
    target.moreCommentTv = null;
    target.activityRecordJoinTv = null;
    target.actMoreInfoLayout = null;
    target.evaluationListLayout = null;
    target.actMoreInfoTv = null;
    target.qrSignTv = null;
    target.activitySignStatusTv = null;
    target.actMoreInfoBtnLayout = null;
    target.actMoreInfoItemLayout = null;
    target.actMoreInfoMedicalWorkerLayout = null;
    target.signBtnLayout = null;
    target.signOutLayout = null;
    target.mSwipeLayout = null;
    target.myRecycleView = null;
    target.ratingBar = null;

    // Each stored view's listener is removed because the anonymous listener holds a reference to
    // the activity.
    viewMoreComments.setOnClickListener(null);
    viewMoreComments = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewQrSign.setOnClickListener(null);
    viewQrSign = null;
    viewMoreInfoBtn.setOnClickListener(null);
    viewMoreInfoBtn = null;
  }
}
