/*
 * Binds the fragment's weather header, top layout and the empty and no-network images, and sends
 * clicks from four views to the fragment's one onClick. Three of those four are also stored as
 * fields; search_tv is only a click source. unbind clears the eleven fields, then the four
 * listeners, and may be called once.
 */
package com.taldedex.zxx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

/**
 * Butter Knife binding of HomeFragmentNew: looks up its bound views and routes their clicks.
 */
public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;
  /**
   * Held only for unbind, which must reach these views after the fragment's fields are nulled.
   */
  private View viewEmpty;
  private View viewNetwork;
  private View viewWeatherStartLocationImg;
  private View viewSearchTv;

  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // Field and click share one lookup, so the cast and the listener apply to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks from all four views land in this single method; the fragment must distinguish
        // them with getId.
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
    // The location image is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.weather_start_location_img, "field 'mWeatherStartLocationImg' and method 'onClick'");
    target.mWeatherStartLocationImg = Utils.castView(view, R.id.weather_start_location_img, "field 'mWeatherStartLocationImg'", ImageView.class);
    viewWeatherStartLocationImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeatherConditionTv = Utils.findRequiredViewAsType(source, R.id.weather_condition_tv, "field 'mWeatherConditionTv'", TextView.class);
    // Despite its Tv suffix, this field receives an ImageView from weather_condition_img.
    target.mWeatherConditionImgTv = Utils.findRequiredViewAsType(source, R.id.weather_condition_img, "field 'mWeatherConditionImgTv'", ImageView.class);
    target.mWeatherQualityTv = Utils.findRequiredViewAsType(source, R.id.weather_quality_tv, "field 'mWeatherQualityTv'", TextView.class);
    // Field names and ids differ here: mWeatherQualityNumTv maps to weather_quality_nums_tv and
    // mWeatherDegreesTv to degrees_tv, so search by id when editing the layout.
    target.mWeatherQualityNumTv = Utils.findRequiredViewAsType(source, R.id.weather_quality_nums_tv, "field 'mWeatherQualityNumTv'", TextView.class);
    target.mWeatherDegreesTv = Utils.findRequiredViewAsType(source, R.id.degrees_tv, "field 'mWeatherDegreesTv'", TextView.class);
    target.mWeatherPlaceTv = Utils.findRequiredViewAsType(source, R.id.weather_place_tv, "field 'mWeatherPlaceTv'", TextView.class);
    target.mWeatherLayout = Utils.findRequiredViewAsType(source, R.id.home_new_weather_layout, "field 'mWeatherLayout'", RelativeLayout.class);
    target.mHomeToplayout = Utils.findRequiredViewAsType(source, R.id.home_new_top_layout, "field 'mHomeToplayout'", LinearLayout.class);
    // search_tv gets a listener but no field, so the fragment cannot reach this view through its
    // members.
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
  public void unbind() {
    HomeFragmentNew target = this.target;
    // Guards against a second unbind; target is nulled right after so the check trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mEmptyView = null;
    target.mNoNetWorkView = null;
    target.mWeatherStartLocationImg = null;
    target.mWeatherConditionTv = null;
    target.mWeatherConditionImgTv = null;
    target.mWeatherQualityTv = null;
    target.mWeatherQualityNumTv = null;
    target.mWeatherDegreesTv = null;
    target.mWeatherPlaceTv = null;
    target.mWeatherLayout = null;
    target.mHomeToplayout = null;
    // Detaching listeners after nulling fields still works because the views are held in this
    // binding's own fields.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewWeatherStartLocationImg.setOnClickListener(null);
    viewWeatherStartLocationImg = null;
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
  }
}
