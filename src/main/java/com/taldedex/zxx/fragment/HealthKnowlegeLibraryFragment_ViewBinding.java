/*
 * Assigns eleven views of the fragment's layout to its fields and forwards clicks from seven views
 * to the fragment's single onClick, which must branch on view id. Three click sources (search_et,
 * empty_iv, network_iv) are also fields; the other four are containers held only here. unbind
 * nulls the fields, then detaches each listener, and may run only once.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.lemon.view.RefreshRecyclerView;
import com.taldedex.zxx.view.MyGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HealthKnowlegeLibraryFragment: looks up its bound views and routes their clicks.
 */
public class HealthKnowlegeLibraryFragment_ViewBinding implements Unbinder {
  private HealthKnowlegeLibraryFragment target;
  /**
   * These seven references exist so unbind can remove the click listeners; the fragment never sees
   * the four container views.
   */
  private View viewSearchEt;
  private View viewEmptyIv;
  private View viewNetworkIv;
  private View viewSearchRel;
  private View viewDeleteHistoryRel;
  private View viewClearIvRel;
  private View viewSearchIvRel;

  public HealthKnowlegeLibraryFragment_ViewBinding(final HealthKnowlegeLibraryFragment target, View source) {
    this.target = target;

    View view;
    // Bound as both field and click source, so onClick receives taps on the text box itself.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'onClick'");
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", EditText.class);
    viewSearchEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener; a missing id or wrong widget type throws during
    // construction, before the later views are bound.
    target.history_ll = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'history_ll'", RelativeLayout.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.history_lv, "field 'history_lv'", ListView.class);
    target.think_search_gv = Utils.findRequiredViewAsType(source, R.id.think_search_gv, "field 'think_search_gv'", MyGridView.class);
    // clear_iv itself gets no listener here; clicks are bound on the clear_iv_rel container below.
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    viewEmptyIv = view;
    // Each listener calls the same target.onClick, passing the clicked view so the fragment can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_iv, "field 'network_iv' and method 'onClick'");
    target.network_iv = Utils.castView(view, R.id.network_iv, "field 'network_iv'", ImageView.class);
    viewNetworkIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field mRecyclerView maps to health_search_recycler_view, not recycler_view as in the sibling
    // fragments.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_search_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.press_voic_ll = Utils.findRequiredViewAsType(source, R.id.press_voic_ll, "field 'press_voic_ll'", LinearLayout.class);
    target.press_voic_iv = Utils.findRequiredViewAsType(source, R.id.press_voic_iv, "field 'press_voic_iv'", ImageView.class);
    target.press_voic_tv = Utils.findRequiredViewAsType(source, R.id.press_voic_tv, "field 'press_voic_tv'", TextView.class);
    // Bound for clicks only: the description names no field, and the view is kept solely in
    // viewSearchRel.
    view = Utils.findRequiredView(source, R.id.search_rel, "method 'onClick'");
    viewSearchRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history_rel, "method 'onClick'");
    viewDeleteHistoryRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv_rel, "method 'onClick'");
    viewClearIvRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_rel, "method 'onClick'");
    viewSearchIvRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthKnowlegeLibraryFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Field references are dropped first so the fragment holds no stale views after its view is
    // destroyed.
    target.search_et = null;
    target.history_ll = null;
    target.history_lv = null;
    target.think_search_gv = null;
    target.clear_iv = null;
    target.empty_iv = null;
    target.network_iv = null;
    target.mRecyclerView = null;
    target.press_voic_ll = null;
    target.press_voic_iv = null;
    target.press_voic_tv = null;
    // Listener removal comes next; each view would otherwise keep the anonymous listener and,
    // through it, the fragment.
    viewSearchEt.setOnClickListener(null);
    viewSearchEt = null;
    viewEmptyIv.setOnClickListener(null);
    viewEmptyIv = null;
    viewNetworkIv.setOnClickListener(null);
    viewNetworkIv = null;
    viewSearchRel.setOnClickListener(null);
    viewSearchRel = null;
    viewDeleteHistoryRel.setOnClickListener(null);
    viewDeleteHistoryRel = null;
    viewClearIvRel.setOnClickListener(null);
    viewClearIvRel = null;
    viewSearchIvRel.setOnClickListener(null);
    viewSearchIvRel = null;
  }
}
