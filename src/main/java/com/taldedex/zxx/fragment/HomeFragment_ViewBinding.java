/*
 * Connects HomeFragment to its layout: the constructor looks up the weather and top-area views,
 * assigns twelve fields, and sends clicks on five views to HomeFragment's onClick. unbind clears
 * those fields and listeners and may be called only once per binding.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so that a second call is detected.
   */
  private HomeFragment target;

  /**
   * The five clicked views are kept only so unbind can remove their listeners.
   */
  private View viewWeatherStartLocationImg;

  private View viewRequestWeatherLocationAuthorBtn;

  private View viewEmpty;

  private View viewNetwork;

  private View viewSearchTv;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an exception whose message uses the description
    // string, such as "field 'mWeatherDegreesTv'".
    target.mWeatherDegreesTv = Utils.findRequiredViewAsType(source, R.id.degrees_tv, "field 'mWeatherDegreesTv'", TextView.class);
    target.mWeatherPlaceTv = Utils.findRequiredViewAsType(source, R.id.weather_place_tv, "field 'mWeatherPlaceTv'", TextView.class);
    target.mWeatherQualityTv = Utils.findRequiredViewAsType(source, R.id.weather_quality_tv, "field 'mWeatherQualityTv'", TextView.class);
    target.mWeatherLayout = Utils.findRequiredViewAsType(source, R.id.home_new_weather_layout, "field 'mWeatherLayout'", RelativeLayout.class);
    target.mHomeToplayout = Utils.findRequiredViewAsType(source, R.id.home_new_top_layout, "field 'mHomeToplayout'", LinearLayout.class);
    target.mWeatherConditionTv = Utils.findRequiredViewAsType(source, R.id.weather_condition_tv, "field 'mWeatherConditionTv'", TextView.class);
    target.mWeatherQualityNumTv = Utils.findRequiredViewAsType(source, R.id.weather_quality_nums_tv, "field 'mWeatherQualityNumTv'", TextView.class);
    target.mWeatherConditionImgTv = Utils.findRequiredViewAsType(source, R.id.weather_condition_img, "field 'mWeatherConditionImgTv'", ImageView.class);
    // The description names both a field and a method because this view is stored and also
    // clickable.
    view = Utils.findRequiredView(source, R.id.weather_start_location_img, "field 'mWeatherStartLocationImg' and method 'onClick'");
    target.mWeatherStartLocationImg = Utils.castView(view, R.id.weather_start_location_img, "field 'mWeatherStartLocationImg'", ImageView.class);
    viewWeatherStartLocationImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id request_weather_location_author_btn is stored in the field mWeatherDesTv as a
    // TextView.
    view = Utils.findRequiredView(source, R.id.request_weather_location_author_btn, "field 'mWeatherDesTv' and method 'onClick'");
    target.mWeatherDesTv = Utils.castView(view, R.id.request_weather_location_author_btn, "field 'mWeatherDesTv'", TextView.class);
    viewRequestWeatherLocationAuthorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    viewEmpty = view;
    // Each listener is debounced, so rapid repeat taps on one view reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
    target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_tv has a click handler but no field, so it is kept only in viewSearchTv.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    viewSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields assigned in the constructor are nulled here.
    target.mWeatherDegreesTv = null;
    target.mWeatherPlaceTv = null;
    target.mWeatherQualityTv = null;
    target.mWeatherLayout = null;
    target.mHomeToplayout = null;
    target.mWeatherConditionTv = null;
    target.mWeatherQualityNumTv = null;
    target.mWeatherConditionImgTv = null;
    target.mWeatherStartLocationImg = null;
    target.mWeatherDesTv = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;

    // Removing the listeners means the clicked views no longer hold a reference to the fragment.
    viewWeatherStartLocationImg.setOnClickListener(null);
    viewWeatherStartLocationImg = null;
    viewRequestWeatherLocationAuthorBtn.setOnClickListener(null);
    viewRequestWeatherLocationAuthorBtn = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
  }
}
