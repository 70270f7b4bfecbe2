/*
 * Wires the views of an add-or-update life-record screen into fields of
 * AddUpdateLifeRecordActivity and sends eight clickable views to its single onClick method, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under a root view,
 * assigns it to the activity, and installs a listener that forwards the clicked view. unbind
 * reverses this by clearing the activity's fields, detaching every listener and dropping the held
 * references. The activity must hold a laid-out view tree before construction, and unbind may be
 * called only once per instance.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class AddUpdateLifeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a null value marks this binding as already cleared.
   */
  private AddUpdateLifeRecordActivity target;

  /**
   * Each of the following holds a view that received a click listener, kept only so unbind can
   * detach that listener later.
   */
  private View deleteView;
  private View photoImgLayoutView;
  private View contactPeopleEditorView;
  private View typeLayoutView;
  private View contactPeopleLayoutView;
  private View voiceView;
  private View startTimeLayoutView;
  private View endTimeLayoutView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's content, which usually means after setContentView.
   */
  public AddUpdateLifeRecordActivity_ViewBinding(AddUpdateLifeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUpdateLifeRecordActivity_ViewBinding(final AddUpdateLifeRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under the source view or the view has the
    // wrong class, so a layout change that drops one of these ids fails here.
    target.mStatTimeTv = Utils.findRequiredViewAsType(source, R.id.add_life_record_start_time_tv, "field 'mStatTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_life_record_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mLifeRecordTypeTv = Utils.findRequiredViewAsType(source, R.id.add_life_record_type_tv, "field 'mLifeRecordTypeTv'", TextView.class);
    target.mLifeRecordStartPlaceTv = Utils.findRequiredViewAsType(source, R.id.life_record_start_place_tv, "field 'mLifeRecordStartPlaceTv'", TextView.class);
    target.mLifeRecordEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.life_record_end_place_tv, "field 'mLifeRecordEndPlaceTv'", TextView.class);
    target.mLifeRecordEndPlaceTitleTv = Utils.findRequiredViewAsType(source, R.id.life_record_end_place_title, "field 'mLifeRecordEndPlaceTitleTv'", TextView.class);
    target.mRemarkEtv = Utils.findRequiredViewAsType(source, R.id.add_life_record_remark_edt, "field 'mRemarkEtv'", EditText.class);
    target.mRepleyTotaTxt = Utils.findRequiredViewAsType(source, R.id.reply_total_nums_txt, "field 'mRepleyTotaTxt'", TextView.class);
    target.mStartPlaceLayout = Utils.findRequiredViewAsType(source, R.id.life_record_start_place_layout, "field 'mStartPlaceLayout'", LinearLayout.class);
    target.mEditorIv = Utils.findRequiredViewAsType(source, R.id.life_record_contact_people_edtor_img, "field 'mEditorIv'", ImageView.class);
    target.contactPeopleGridview = Utils.findRequiredViewAsType(source, R.id.add_life_record_contact_people_gridview, "field 'contactPeopleGridview'", MyGridView.class);
    target.mFishBoneRecycleView = Utils.findRequiredViewAsType(source, R.id.life_record_add_photo_recyclerView, "field 'mFishBoneRecycleView'", RecyclerView.class);
    // The delete view serves both as a field and as a click source, so it is looked up once, cast
    // for the field, and then given its listener.
    View view = Utils.findRequiredView(source, R.id.del_life_record, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.del_life_record, "field 'mDeleteBtn'", TextView.class);
    deleteView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, so a double
    // tap does not run the activity's handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener here calls the same onClick with the view that was tapped, so the
        // activity must tell the actions apart by that view's id.
        target.onClick(p0);
      }
    });
    // This id and the ones after it are bound only for clicks and get no field on the activity, so
    // the view is kept just in the local holder field.
    view = Utils.findRequiredView(source, R.id.life_record_add_photo_img_layout, "method 'onClick'");
    photoImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_record_contact_people_editor_rel, "method 'onClick'");
    contactPeopleEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_record_type_layout, "method 'onClick'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_record_contact_people_layout, "method 'onClick'");
    contactPeopleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_record_voice_rel, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_record_start_time_layout, "method 'onClick'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_life_record_end_time_layout, "method 'onClick'");
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are released, so a second call to unbind throws
    // instead of clearing an activity twice.
    AddUpdateLifeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be reclaimed while the activity object
    // lives on, and any later use of these fields fails with a null reference.
    target.mStatTimeTv = null;
    target.mEndTimeTv = null;
    target.mLifeRecordTypeTv = null;
    target.mLifeRecordStartPlaceTv = null;
    target.mLifeRecordEndPlaceTv = null;
    target.mLifeRecordEndPlaceTitleTv = null;
    target.mRemarkEtv = null;
    target.mRepleyTotaTxt = null;
    target.mStartPlaceLayout = null;
    target.mEditorIv = null;
    target.contactPeopleGridview = null;
    target.mFishBoneRecycleView = null;
    target.mDeleteBtn = null;

    // Removing each listener breaks the link from a view back to the activity through the
    // anonymous listener, which captured the target.
    deleteView.setOnClickListener(null);
    deleteView = null;
    photoImgLayoutView.setOnClickListener(null);
    photoImgLayoutView = null;
    contactPeopleEditorView.setOnClickListener(null);
    contactPeopleEditorView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    contactPeopleLayoutView.setOnClickListener(null);
    contactPeopleLayoutView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
  }
}
