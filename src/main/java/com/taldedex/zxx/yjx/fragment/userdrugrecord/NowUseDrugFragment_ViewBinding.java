/*
 * Connects NowUseDrugFragment's annotated fields to views in the inflated layout and routes clicks
 * on four of them to target.onClick. The constructor does every lookup and throws if a required id
 * is absent or its view has the wrong type. unbind clears the fields and listeners, and it may run
 * only once per binding, because a second call throws IllegalStateException.
 */
package com.taldedex.zxx.yjx.fragment.userdrugrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lemon.view.RefreshRecyclerView;

import com.taldedex.zxx.R;

public class NowUseDrugFragment_ViewBinding implements Unbinder {
  private NowUseDrugFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View contactNoNetworkView;
  private View useDrugListEmptyImgView;
  private View useDrugListNoUseView;
  private View useDrugListAddRecordView;

  public NowUseDrugFragment_ViewBinding(final NowUseDrugFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message that is thrown when the lookup
    // fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.use_drug_record_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    View view;
    // This view is both a field and a click source, so it is found once, then cast, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.contact_no_network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.contact_no_network, "field 'mNoNetWorkView'", ImageView.class);
    contactNoNetworkView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_drug_list_empty_img, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.use_drug_list_empty_img, "field 'mEmptyView'", ImageView.class);
    useDrugListEmptyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.mEmptyViewLayout = Utils.findRequiredViewAsType(source, R.id.use_drug_list_empty_layout, "field 'mEmptyViewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.use_drug_list_no_use_tv, "field 'mNoUseDrugbtn' and method 'onClick'");
    target.mNoUseDrugbtn = Utils.castView(view, R.id.use_drug_list_no_use_tv, "field 'mNoUseDrugbtn'", TextView.class);
    useDrugListNoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_drug_list_add_record_tv, "field 'mAddUseDrugbtn' and method 'onClick'");
    target.mAddUseDrugbtn = Utils.castView(view, R.id.use_drug_list_add_record_tv, "field 'mAddUseDrugbtn'", TextView.class);
    useDrugListAddRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.use_drug_list_empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NowUseDrugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the guard before touching any field.
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetWorkView = null;
    target.mEmptyView = null;
    target.mEmptyViewLayout = null;
    target.mNoUseDrugbtn = null;
    target.mAddUseDrugbtn = null;
    target.mEmptyTv = null;

    // Removing the listeners stops these views from holding on to the fragment through their
    // callbacks.
    contactNoNetworkView.setOnClickListener(null);
    contactNoNetworkView = null;
    useDrugListEmptyImgView.setOnClickListener(null);
    useDrugListEmptyImgView = null;
    useDrugListNoUseView.setOnClickListener(null);
    useDrugListNoUseView = null;
    useDrugListAddRecordView.setOnClickListener(null);
    useDrugListAddRecordView = null;
  }
}
