/*
 * Fills seventeen view fields of MapLocationSearchActivity from a view tree and clears those same
 * fields on unbind. Each field is assigned through findRequiredViewAsType, using the layout id and
 * the class given, so a missing id or a view of another class throws during construction, and the
 * quoted field name appears in the error. unbind nulls target first and then every field, so the
 * activity keeps no references to its views afterwards, and a second call throws
 * IllegalStateException.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MapLocationSearchActivity_ViewBinding implements Unbinder {
  private MapLocationSearchActivity target;

  /**
   * Searches the activity window's whole decor view, so it only works once the content view has
   * been set.
   */
  public MapLocationSearchActivity_ViewBinding(MapLocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view decides where ids are looked up; this constructor lets a caller pass any view
   * tree that contains all seventeen ids.
   */
  public MapLocationSearchActivity_ViewBinding(MapLocationSearchActivity target, View source) {
    this.target = target;

    // The id, not the field name, decides which view is assigned; for example, mListView gets the
    // ListView with id school_friend_member.
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_info, "field 'mCityTv'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'searchText'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'mListView'", ListView.class);
    target.mSearchKeyListView = Utils.findRequiredViewAsType(source, R.id.search_key_listview, "field 'mSearchKeyListView'", ListView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.map_left_layout, "field 'cityLayout'", RelativeLayout.class);
    target.mapCancelLayout = Utils.findRequiredViewAsType(source, R.id.map_cancel_right_layout, "field 'mapCancelLayout'", RelativeLayout.class);
    // Both dialog and cityDialog are ProgressBar views found in the layout, not dialog windows.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.map_loading_progress, "field 'dialog'", ProgressBar.class);
    target.cityDialog = Utils.findRequiredViewAsType(source, R.id.map_city_loading_progress, "field 'cityDialog'", ProgressBar.class);
    target.indexTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_catalog, "field 'indexTitle'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyTv'", TextView.class);
    target.searchEmptyTv = Utils.findRequiredViewAsType(source, R.id.search_tvContent, "field 'searchEmptyTv'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.city_arrow_img, "field 'arrowImg'", ImageView.class);
    target.cityContentLayout = Utils.findRequiredViewAsType(source, R.id.city_content_layout, "field 'cityContentLayout'", RelativeLayout.class);
    target.InitialLocationLayout = Utils.findRequiredViewAsType(source, R.id.map_request_location_layout, "field 'InitialLocationLayout'", RelativeLayout.class);
    target.searchKeyContentLayout = Utils.findRequiredViewAsType(source, R.id.search_key_content_layout, "field 'searchKeyContentLayout'", LinearLayout.class);
    // mDeleteImgLayout is bound and typed as a RelativeLayout, so the view with this id must be a
    // RelativeLayout or a subclass of it.
    target.mDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.map_search_delete_img, "field 'mDeleteImgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapLocationSearchActivity target = this.target;
    // Reading target into a local and nulling the field before the resets makes every call after
    // the first fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityTv = null;
    target.searchText = null;
    target.mListView = null;
    target.mSearchKeyListView = null;
    target.titleLayout = null;
    target.cityLayout = null;
    target.mapCancelLayout = null;
    target.dialog = null;
    target.cityDialog = null;
    target.indexTitle = null;
    target.emptyTv = null;
    target.searchEmptyTv = null;
    target.arrowImg = null;
    target.cityContentLayout = null;
    target.InitialLocationLayout = null;
    target.searchKeyContentLayout = null;
    target.mDeleteImgLayout = null;
  }
}
