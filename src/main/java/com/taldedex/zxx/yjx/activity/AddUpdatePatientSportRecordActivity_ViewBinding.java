/*
 * Wires the sport-record activity's views to its fields and sends five clickable views to the
 * activity's single onClick method, then undoes all of it on unbind. The constructor looks up each
 * view by id under the source view and assigns it to the activity's field. For each clickable view
 * it also installs a debouncing listener and keeps its own reference to that view. unbind may run
 * only once: it nulls the activity's view fields and detaches every listener through those kept
 * references, and a second call throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddUpdatePatientSportRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AddUpdatePatientSportRecordActivity target;

  /**
   * Each of these click-view fields is kept only so unbind can remove the listener from the same
   * view. The start and end time layouts have no field in the activity, so these references are
   * their only handle.
   */
  private View weightLayoutClickView;

  private View networkClickView;

  private View endTimeLayoutClickView;

  private View emptyClickView;

  private View startTimeLayoutClickView;

  public AddUpdatePatientSportRecordActivity_ViewBinding(
      AddUpdatePatientSportRecordActivity target) {
    // Without an explicit root, lookups search the whole window from its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddUpdatePatientSportRecordActivity_ViewBinding(
      final AddUpdatePatientSportRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so the layout and the fields must stay in step.
    target.mStatTimeTv = Utils.findRequiredViewAsType(source, R.id.add_sport_record_start_time_tv, "field 'mStatTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.add_sport_record_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.add_sport_record_weight_tv, "field 'mWeightTv'", TextView.class);
    target.mWeightEdt = Utils.findRequiredViewAsType(source, R.id.add_sport_record_weight_edit_et, "field 'mWeightEdt'", EditText.class);
    target.mWeightEditLayout = Utils.findRequiredViewAsType(source, R.id.add_sport_record_weight_edit_layout, "field 'mWeightEditLayout'", LinearLayout.class);
    // A clickable view is found once, cast for the field, then given a listener. The description
    // names both uses so a failure message points at either one.
    view = Utils.findRequiredView(source, R.id.add_sport_record_weight_layout, "field 'mWeightLayout' and method 'onClick'");
    target.mWeightLayout = Utils.castView(view, R.id.add_sport_record_weight_layout, "field 'mWeightLayout'", LinearLayout.class);
    weightLayoutClickView = view;
    // Clicks that arrive in quick succession are dropped. Every bound view forwards to the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'myRecycleView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    networkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two time layouts only get a click listener; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.add_sport_record_end_time_layout, "method 'onClick'");
    endTimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sport_record_start_time_layout, "method 'onClick'");
    startTimeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUpdatePatientSportRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mStatTimeTv = null;
    target.mEndTimeTv = null;
    target.mWeightTv = null;
    target.mWeightEdt = null;
    target.mWeightEditLayout = null;
    target.mWeightLayout = null;
    target.myRecycleView = null;
    target.mSwipeLayout = null;
    target.mNoNetWorkView = null;
    target.mEmptyView = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    weightLayoutClickView.setOnClickListener(null);
    weightLayoutClickView = null;
    networkClickView.setOnClickListener(null);
    networkClickView = null;
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    endTimeLayoutClickView.setOnClickListener(null);
    endTimeLayoutClickView = null;
    startTimeLayoutClickView.setOnClickListener(null);
    startTimeLayoutClickView = null;
  }
}
