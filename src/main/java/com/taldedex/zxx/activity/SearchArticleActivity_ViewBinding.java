/*
 * Binds SearchArticleActivity's views for its search screen: the constructor finds each view in
 * the given root, stores it in the activity's field, and gives six of the views a click listener
 * that calls the activity's shared onClick. The six clickable views are also kept here so that
 * unbind can remove their listeners. unbind then nulls every field it set and every stored view.
 * It must run only once per binding, and only after the constructor has finished.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.lemon.view.RefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of SearchArticleActivity: looks up its bound views and routes their clicks.
 */
public class SearchArticleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private SearchArticleActivity target;
  /**
   * One field for each clickable view, so unbind can remove the listener that holds the activity;
   * views that only get a field need no entry here.
   */
  private View viewSearchEt;
  private View viewEmptyIv;
  private View viewNetworkIv;
  private View viewCancelSearchRel;
  private View viewClearIvRel;
  private View viewDeleteHistoryRel;

  /**
   * Binds against the window's decor view, so each id below is searched for in the activity's
   * whole window hierarchy.
   */
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'onClick'");
    // The same view is cast for the field and then kept for its listener, so the id is looked up
    // only once.
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", EditText.class);
    viewSearchEt = view;
    // All six listeners call the same target.onClick, so that method must tell views apart by id.
    // A debounced listener ignores further clicks, on this or any other debounced view, until the
    // main thread runs the post that re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'empty_iv' and method 'onClick'");
    target.empty_iv = Utils.castView(view, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    viewEmptyIv = view;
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
    // clear_iv is only looked up here; taps on it reach onClick through its clear_iv_rel
    // container, bound further down.
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.press_talk_search_tv = Utils.findRequiredViewAsType(source, R.id.press_talk_search_tv, "field 'press_talk_search_tv'", TextView.class);
    target.search_yuyin_iv = Utils.findRequiredViewAsType(source, R.id.search_yuyin_iv, "field 'search_yuyin_iv'", ImageView.class);
    target.history_ll = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'history_ll'", RelativeLayout.class);
    target.press_voic_ll = Utils.findRequiredViewAsType(source, R.id.press_voic_ll, "field 'press_voic_ll'", LinearLayout.class);
    target.press_talk_rel = Utils.findRequiredViewAsType(source, R.id.press_talk_rel, "field 'press_talk_rel'", RelativeLayout.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.history_lv, "field 'history_lv'", ListView.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_article_recycler_view, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_title_history_title_ll, "field 'searchHistoryLayout'", LinearLayout.class);
    // These three containers are bound for clicks only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.cancel_search_rel, "method 'onClick'");
    viewCancelSearchRel = view;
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
    view = Utils.findRequiredView(source, R.id.delete_history_rel, "method 'onClick'");
    viewDeleteHistoryRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is nulled.
    SearchArticleActivity target = this.target;
    // A second unbind fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.search_et = null;
    target.empty_iv = null;
    target.network_iv = null;
    target.clear_iv = null;
    target.press_talk_search_tv = null;
    target.search_yuyin_iv = null;
    target.history_ll = null;
    target.press_voic_ll = null;
    target.press_talk_rel = null;
    target.history_lv = null;
    target.search_ll = null;
    target.mRecyclerView = null;
    target.searchHistoryLayout = null;
    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable.
    viewSearchEt.setOnClickListener(null);
    viewSearchEt = null;
    viewEmptyIv.setOnClickListener(null);
    viewEmptyIv = null;
    viewNetworkIv.setOnClickListener(null);
    viewNetworkIv = null;
    viewCancelSearchRel.setOnClickListener(null);
    viewCancelSearchRel = null;
    viewClearIvRel.setOnClickListener(null);
    viewClearIvRel = null;
    viewDeleteHistoryRel.setOnClickListener(null);
    viewDeleteHistoryRel = null;
  }
}
