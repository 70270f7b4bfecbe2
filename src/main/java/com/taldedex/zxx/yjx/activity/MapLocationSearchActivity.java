/*
 * Lets the user pick an address on an AMap map, either from places near the map center or from a
 * keyword search, and returns the choice to the caller as a result intent. onCreate sets the SDK
 * privacy flags, reads optional starting coordinates, creates the map and wires all listeners, and
 * then parses the city list on a background thread. Each time the camera stops, searchCenter is
 * updated. The code then runs one of two paths: a reverse geocode that leads into a nearby
 * category search, or that category search directly. Results fill the list and the title shown
 * above the center marker. The keywordSearchMode and skipNextCameraSearch flags decide which
 * camera stops start a search, and EventBus city events change the city used by keyword searches.
 */
package com.taldedex.zxx.yjx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SideBar;
import com.taldedex.zxx.yjx.adapter.ContactAdapter;
import com.taldedex.zxx.yjx.adapter.SearchResultAdapter;
import com.taldedex.zxx.entity.Contact;
import com.taldedex.zxx.yjx.eventbus.CurrentLocationCityEvent;
import com.taldedex.zxx.yjx.eventbus.MapCityEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the map's location source, so the my-location layer calls activate and deactivate. It
 * also receives location fixes, geocode and POI search callbacks, and side-bar letter touches, and
 * it renders the center marker's info window.
 */
public class MapLocationSearchActivity extends BaseActivity implements LocationSource,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, SideBar.OnTouchingLetterChangedListener, AMap.InfoWindowAdapter {
    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Pinned to a fixed screen pixel, so it stays at the same screen point while the map pans
     * under it. It is null until the map has loaded, which is why every use checks for null first.
     */
    private Marker centerMarker;
    /**
     * Filled from the intent extras, which default to 0 when absent. Only positive values on both
     * axes count as a starting point.
     */
    private Double initialLatitude;
    private Double initialLongitude;
    private SearchResultAdapter poiResultAdapter;
    private ListView poiListView;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;
    /**
     * City argument for the nearby category search. Each successful reverse geocode replaces it
     * with that result's city code, and this default is used until then.
     */
    private String searchCity = "北京市";
    /**
     * Last camera target or location fix. It is the center of the 5000 m search bound and the
     * point sent for reverse geocoding.
     */
    private LatLonPoint searchCenter;
    private GeocodeSearch geocodeSearch;
    /**
     * When true, every camera stop runs a reverse geocode instead of a direct search. Location
     * fixes and the return button also move the camera to the starting point instead of to the
     * fix.
     */
    private boolean hasInitialLocation = false;
    /**
     * City for keyword searches. It starts at "-1" and returns to "-1" after a failed fix. The
     * first fix or reverse geocode sets it, and the city-select events replace it later.
     */
    private String cityCode = "-1";
    private String currentCityCode = "";
    private SearchResultAdapter keywordResultAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * searchPois resets this to 0 on every call, so only the first page of at most 50 results is
     * ever requested.
     */
    private int pageNum = 0;
    /**
     * Set by typing in the search box. It makes searchPois build a keyword query and makes
     * onPoiSearched fill the keyword list. Every camera stop and every successful fix clears it.
     */
    private boolean keywordSearchMode = false;
    private String logTag = "MapLocationSearchActivity==";
    /**
     * Lets the city list's scroll listener rewrite the pinned header only when the first visible
     * row actually changes.
     */
    private int lastFirstVisibleItem = -1;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.school_friend_member)
    ListView mListView;
    @BindView(R.id.title_layout_catalog)
    TextView indexTitle;
    @BindView(R.id.map_left_layout)
    RelativeLayout cityLayout;
    @BindView(R.id.city_info)
    TextView mCityTv;
    @BindView(R.id.city_content_layout)
    RelativeLayout cityContentLayout;
    @BindView(R.id.search_key_listview)
    ListView mSearchKeyListView;
    @BindView(R.id.emptyview)
    TextView emptyTv;
    @BindView(R.id.search_tvContent)
    TextView searchEmptyTv;
    @BindView(R.id.search_key_content_layout)
    LinearLayout searchKeyContentLayout;
    @BindView(R.id.map_search_delete_img)
    RelativeLayout mDeleteImgLayout;
    @BindView(R.id.map_search)
    EditText searchText;
    @BindView(R.id.map_request_location_layout)
    RelativeLayout InitialLocationLayout;
    private String currentCityName = "";
    /**
     * Set just before a tapped nearby result moves the camera, so the camera stop that follows
     * does not start a new search. It is cleared after that stop.
     */
    private boolean skipNextCameraSearch;
    private ContactAdapter contactAdapter;
    private double currentLatitude;
    private double currentLongitude;
    private ArrayList<Contact> contacts = new ArrayList<>();
    @BindView(R.id.city_arrow_img)
    ImageView arrowImg;
    @BindView(R.id.map_cancel_right_layout)
    RelativeLayout mapCancelLayout;
    /**
     * True while the city panel is hidden. It is toggled by the city button and set again by both
     * city-select events.
     */
    Boolean cityListCollapsed = true;
    @BindView(R.id.map_loading_progress)
    ProgressBar dialog;
    @BindView(R.id.map_city_loading_progress)
    ProgressBar cityDialog;
    /**
     * Makes the automatic city label and cityCode fill happen once, by whichever comes first of a
     * location fix or a reverse geocode. Later camera moves therefore do not overwrite a city the
     * user picked.
     */
    private boolean cityNameSet = false;
    /**
     * Non-null once loadContacts has started its worker, so the city list is parsed at most once
     * per activity instance.
     */
    private Thread cityLoadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind can find the annotated views. The
        // EventBus registration enables the two onEventMainThread handlers and is undone in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The map SDK's privacy flags (and the search SDK's, which MapsInitializer does not set)
        // are set before mapView.onCreate and before any location client or search is built.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // getDoubleExtra returns 0 for a missing extra, so the positive-value check below treats
        // missing coordinates as no starting point.
        initialLatitude = getIntent().getDoubleExtra("latitude", 0);
        initialLongitude = getIntent().getDoubleExtra("longitude", 0);
        if (initialLatitude != null && initialLongitude != null
                && initialLatitude > 0
                && initialLongitude > 0) {
            hasInitialLocation = true;
            LogUtil.logDebug(logTag, "传入的latitude==" + initialLatitude
                    + "longitude==" + initialLongitude);
        }
        mapView = findViewById(R.id.map);
        // mapView.onCreate has to run before init(), because init calls getMap and attaches
        // listeners. init and initView also come before loadContacts, whose worker posts to views
        // bound above.
        mapView.onCreate(savedInstanceState);
        init();
        initView();
        loadContacts();
    }

    /**
     * Places the marker at the current camera target, then pins it to that target's screen pixel
     * with setPositionByPixels. The snippet starts empty and the info window stays hidden until a
     * nearby search supplies a title through updateMarkerSnippet. It is called from onMapLoaded,
     * so it runs once the map has loaded.
     */
    private void addCenterMarker(LatLng locationLatLng) {
        //更改marker 覆盖物图标
        LatLng mapTarget = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection()
                .toScreenLocation(mapTarget);
        final MarkerOptions markOptions = new MarkerOptions();
        markOptions.snippet("");
        markOptions.position(mapTarget);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.map_address_ding_ding));
        centerMarker = aMap.addMarker(markOptions
                .icon(markerIcon));
        centerMarker.setPositionByPixels(screenPosition.x,
                screenPosition.y);
        centerMarker.hideInfoWindow();
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, so the value rounds to the
     * nearest pixel. For example, 125 dp at density 2.625 gives 328.125 + 0.5 = 328.625, which
     * becomes 328 px.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the one-shot, high-accuracy, network-first request used by both activate and the
     * "refresh" event. Address lookup is enabled so getCity and getCityCode are filled on success,
     * and HTTP requests time out after 30 s. setLocationProtocol is a static call, so it sets the
     * protocol on the option class rather than on this one instance.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return locationOption;
    }

    /**
     * searchPois reads the query text straight from searchText, not from this argument. Setting
     * the flag first is what makes searchPois build a city-limited keyword query with no distance
     * bound.
     */
    private void searchByKeyword(String keyword) {
        keywordSearchMode = true;
        searchPois();
    }

    /**
     * The fully transparent stroke and fill colors hide the accuracy circle and leave only the
     * custom icon. setLocationSource(this) and setMyLocationEnabled(true) make the map call
     * activate, which starts the one-shot location client.
     */
    private void setupMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_location_self));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(0));
    }

    /**
     * Marks and scrolls to the first row only when there are results. An empty list still replaces
     * the adapter data, so the ListView falls back to emptyTv.
     */
    private void updatePoiList(List<PoiItem> poiItems) {
        if (poiItems.size() > 0) {
            poiResultAdapter.setSelectedPosition(0);
        }

        poiResultAdapter.setData(poiItems);
        poiResultAdapter.notifyDataSetChanged();
        if (poiItems.size() > 0) {
            poiListView.setSelection(0);
        }
    }

    /**
     * Setting the snippet and then calling showInfoWindow makes the map ask getInfoWindow for a
     * view, which displays this text. The null check covers results that arrive before the map has
     * loaded.
     */
    private void updateMarkerSnippet(String info) {
        if (centerMarker != null) {
            centerMarker.setSnippet(info);
            centerMarker.showInfoWindow();
        }
    }

    /**
     * Follows the same pattern as updatePoiList, for the keyword panel. An empty list makes the
     * panel show searchEmptyTv with its hint text.
     */
    private void updateKeywordList(List<PoiItem> poiItems) {
        if (poiItems.size() > 0) {
            keywordResultAdapter.setSelectedPosition(0);
        }
        keywordResultAdapter.setData(poiItems);
        keywordResultAdapter.notifyDataSetChanged();
        if (poiItems.size() > 0) {
            mSearchKeyListView.setSelection(0);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map, the info window adapter and the location style are set up only the first time.
        // The camera and load listeners below are attached on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setInfoWindowAdapter(this);
            setupMyLocationStyle();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Runs repeatedly while the camera moves. Hiding the info window here keeps the
            // previous place title from riding along during a pan.
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LogUtil.logDebug(logTag, "onCameraChange");
                if (centerMarker != null) {
                    centerMarker.hideInfoWindow();
                }
            }

            // Chooses what each camera stop does. With a starting location it always reverse
            // geocodes, and the search follows in onRegeocodeSearched. Otherwise it runs a nearby
            // search and bounces the marker, unless the stop came from a tapped result or happened
            // in keyword mode. For example, tapping a nearby row sets skipNextCameraSearch, so
            // that row's camera stop only updates searchCenter and clears the flags.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtil.logDebug(logTag, "地图移动点==latitud---"
                        + cameraPosition.target.latitude
                        + "longitude---" + cameraPosition.target.longitude);
                LatLng cameraTarget = cameraPosition.target;
                double latitude = cameraTarget.latitude;
                double longitude = cameraTarget.longitude;
                // searchCenter is updated even when no search follows, so the next search uses the
                // latest center.
                searchCenter = new LatLonPoint(latitude, longitude);
                if (hasInitialLocation) {
                    reverseGeocodeCenter();
                } else if (!skipNextCameraSearch) {
                    if (!keywordSearchMode) {
                        // Location update triggered by map center change:
                        // Clear current selection and update list
                        resetAndSearch();
                        bounceCenterMarker();
                    }
                }

                // Both flags are cleared after every stop, so each one affects at most a single
                // camera stop.
                keywordSearchMode = false;
                skipNextCameraSearch = false;
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LogUtil.logDebug(logTag, "setOnMapLoadedListener");
                // Until this runs, centerMarker is null, and bounceCenterMarker and
                // updateMarkerSnippet do nothing.
                addCenterMarker(null);
            }
        });
    }

    private void initView() {
        main_title.setText("确认地址");
        showView(main_left_icon);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView dialog = (TextView) findViewById(R.id.school_friend_dialog);
        SideBar indexBar = (SideBar) findViewById(R.id.school_friend_sidrbar);
        // The side bar shows the touched letter in this TextView and reports it to
        // onTouchingLetterChanged, which scrolls the city list.
        indexBar.setTextView(dialog);
        indexBar.setOnTouchingLetterChangedListener(this);
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shows the panel and clears the flag; the next tap hides it and sets the
                // flag again.
                if (cityListCollapsed) {
                    cityListCollapsed = !cityListCollapsed;
                    arrowImg.setImageResource(R.drawable.arrow_up_icon);
                    cityContentLayout.setVisibility(View.VISIBLE);
                } else {
                    cityListCollapsed = !cityListCollapsed;
                    arrowImg.setImageResource(R.drawable.arrow_down_icon);
                    cityContentLayout.setVisibility(View.GONE);
                }
                inputMethodManager.hideSoftInputFromWindow(
                        seareEdit.getApplicationWindowToken(), 0);
            }
        });

        // Goes back to the starting coordinates if they were supplied, and otherwise to the last
        // successful fix. It does nothing before the first fix, while both stored values are still
        // 0. The camera uses zoom 18, tilt 30 and bearing 30. The resulting camera stop triggers a
        // new search through onCameraChangeFinish.
        InitialLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logDebug(logTag, "回到初始位置");
                if (hasInitialLocation) {
                    LatLng initialLatlng = new LatLng(initialLatitude, initialLongitude);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(initialLatlng, 18, 30, 30)));
                }else if(currentLatitude>0&&currentLongitude>0){
                    LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30)));
                }
            }
        });
        poiListView = (ListView) findViewById(R.id.listview);
        poiResultAdapter = new SearchResultAdapter(this);
        poiResultAdapter.setShowLeftFlag(true);
        poiListView.setAdapter(poiResultAdapter);
        poiListView.setEmptyView(emptyTv);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                PoiItem item = (PoiItem) poiResultAdapter.getItem(position);
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude());
                // The flag is set before moveCamera so that onCameraChangeFinish sees it and skips
                // the search that this camera move would otherwise start.
                skipNextCameraSearch = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
                poiResultAdapter.setSelectedPosition(position);
                poiResultAdapter.notifyDataSetChanged();
                LogUtil.logDebug(logTag, "poiItem-Item-经纬度=="
                        + item.getLatLonPoint());
                // The result carries addressDetail (city name + district name + snippet), the
                // title and the coordinates. finish() then closes the activity, so the camera move
                // and highlight above are visible only briefly.
                Intent intent = new Intent();
                intent.putExtra("addressDetail", item.getCityName() + item.getAdName() + item.getSnippet());
                intent.putExtra("addressTitle", item.getTitle());
                intent.putExtra("latitude", item.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", item.getLatLonPoint().getLongitude());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        keywordResultAdapter = new SearchResultAdapter(this);
        mSearchKeyListView.setAdapter(keywordResultAdapter);
        searchEmptyTv.setText(Html.fromHtml("<font color= \"#080808\" size='30' >找不到地址?"
                + "</font><font color= \"#080808\" size='24' >"
                + "<br /> 请尝试只输入小区、写字楼或者学校名"
                + " <br /> 详细地址(如门牌号) 可稍后输入哦。</font>"));
        mSearchKeyListView.setEmptyView(searchEmptyTv);
        // Keyword results return only the title and coordinates, with no addressDetail extra, so
        // the caller receives no addressDetail for a keyword pick.
        mSearchKeyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem keywordItem = (PoiItem) keywordResultAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("addressTitle", keywordItem.getTitle());
                intent.putExtra("latitude", keywordItem.getLatLonPoint().getLatitude());
                intent.putExtra("longitude", keywordItem.getLatLonPoint().getLongitude());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        });
        // Every change that leaves non-empty trimmed text starts a new search, so fast typing
        // sends one request per keystroke. onPoiSearched drops any response whose query is no
        // longer poiQuery, so older responses cannot overwrite the newest list.
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString().trim();
                if (!TextUtils.isEmpty(newText)) {
                    searchByKeyword(newText);
                } else {
                    // Empty text clears the keyword list locally without sending a request. The
                    // programmatic setText("") calls elsewhere land here too.
                    ArrayList<PoiItem> nullPois = new ArrayList<PoiItem>();
                    keywordResultAdapter.setData(nullPois);
                    keywordResultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }

        });

        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText("") already clears the list through onTextChanged. updateKeywordList
                // then resets the selection on the same empty list.
                searchText.setText("");
                ArrayList<PoiItem> nullPois = new ArrayList<PoiItem>();
                updateKeywordList(nullPois);
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Focus is turned back on here because both panel-closing handlers below set the
                // field non-focusable.
                searchText.setFocusable(true);
                searchText.setFocusableInTouchMode(true);
                searchText.requestFocus();
                searchKeyContentLayout.setVisibility(View.VISIBLE);
                mapCancelLayout.setVisibility(View.VISIBLE);
                cityContentLayout.setVisibility(View.GONE);
                // isActive() is checked first so the soft keyboard is forced up only when the
                // input method is not already active.
                if (!inputMethodManager.isActive()) {
                    inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                }
            }
        });
        searchKeyContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Making the field non-focusable drops its focus, and the focus listener below
                // then hides the same panels as well.
                searchText.setFocusable(false);
                searchKeyContentLayout.setVisibility(View.GONE);
                mapCancelLayout.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(
                        seareEdit.getApplicationWindowToken(), 0);
            }
        });
        mapCancelLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchText.setFocusable(false);
                searchKeyContentLayout.setVisibility(View.GONE);
                mapCancelLayout.setVisibility(View.GONE);
                arrowImg.setImageResource(R.drawable.arrow_down_icon);
                cityContentLayout.setVisibility(View.GONE);
                inputMethodManager.hideSoftInputFromWindow(
                        seareEdit.getApplicationWindowToken(), 0);
            }
        });
        // Ties the keyword panel and the cancel button to the field's focus, so any path that
        // gains or loses focus shows or hides them.
        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchKeyContentLayout.setVisibility(View.VISIBLE);
                    mapCancelLayout.setVisibility(View.VISIBLE);
                } else {
                    searchKeyContentLayout.setVisibility(View.GONE);
                    mapCancelLayout.setVisibility(View.GONE);
                }
            }
        });

        // If the constructor throws, geocodeSearch stays null and no reverse geocode can be sent.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one of two queries. Keyword mode uses the typed text with no category in cityCode and
     * no bound. Otherwise it uses an empty keyword with the listed categories in searchCity,
     * bounded to 5000 m around searchCenter once that is known. Both ask for page 0, 50 items,
     * limited to the city. A new PoiSearch is created each time, and poiQuery keeps the query so
     * its response can be recognized. For example, before any fix or camera stop, searchCenter is
     * null, so the category search covers the whole default city.
     */
    protected void searchPois() {
        pageNum = 0; // a new search starts from the first page
        if (keywordSearchMode) {
            poiQuery = new PoiSearch.Query(searchText.getText().toString(), "", cityCode);
        } else {
            poiQuery = new PoiSearch.Query("", "商务住宅|学校|门牌信息|普通地名|综合医院", searchCity);
        }
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(50);
        poiQuery.setPageNum(pageNum);
        try {
            if (searchCenter != null
                    && !keywordSearchMode) {
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 5000));
                poiSearch.searchPOIAsyn();
            } else {
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner, which onPoiSearched hides on success. Clearing the text makes
     * onTextChanged empty the keyword list without sending a request, before the nearby search
     * starts.
     */
    public void resetAndSearch() {
        showLoadingDialog();
        searchText.setText("");
        searchPois();
    }

    /**
     * Asks for the address within 1000 m of searchCenter, using AMap coordinates.
     * onRegeocodeSearched then sets searchCity to the returned city code and runs the nearby
     * search, so this is the first of two chained requests.
     */
    public void reverseGeocodeCenter() {
        // Location update triggered by map center change:
        // Clear current selection and update list
        LogUtil.logDebug(logTag, "反查逆地理编码geo" + searchCenter.toString());
        showLoadingDialog();
        searchText.setText("");
        if (searchCenter != null) {
            RegeocodeQuery query = new RegeocodeQuery(searchCenter, 1000.0f,
                    GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Scans the contacts in order and returns the index of the first one whose upper-cased first
     * sort character equals the section code. It returns -1 if none matches. For example, section
     * 66 ('B') gives the first entry whose sort string starts with 'B' or 'b'. Every contact is
     * expected to have a non-empty sort string.
     */
    public int getSectionPosition(int section) {
        for (int i = 0; i < contacts.size(); i++) {
            String sortStr = contacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first sort character as an int without changing its case. For example, a sort
     * string starting with 'C' gives 67.
     */
    public int getSectionForPosition(final int position) {
        return contacts.get(position).getSortLetters().charAt(0);
    }


    /**
     * Shows the city spinner and parses the JSON from spt.getMapCity() on a worker thread. The
     * adapter is built there, and attaching it and hiding the spinner are posted to the UI thread.
     * A null or empty list posts a toast instead. A parse exception is only printed, and the
     * spinner stays visible. The cityLoadThread check means a second call does nothing.
     */
    public void loadContacts() {
        cityDialog.setVisibility(View.VISIBLE);
        if (cityLoadThread == null) {
            cityLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String source = spt.getMapCity();
                        List<Contact> list = new Gson().fromJson(source, new TypeToken<ArrayList<Contact>>() {

                        }.getType());
                        if (list != null && list.size() > 0) {
                            contacts.clear();
                            contacts.addAll(list);
                            contactAdapter = new ContactAdapter(mListView, contacts);
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.setAdapter(contactAdapter);
                                    cityDialog.setVisibility(View.GONE);
                                    // The scroll listener is added only after the adapter is set,
                                    // so its lookups into contacts always have data to read.
                                    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                        }

                                        // Keeps a pinned header showing the section of the first
                                        // visible row. When that row changes, the header's margin
                                        // is reset and its text is set to the section's sort
                                        // string, with "#" shown as the current-location label.
                                        // When the section's first index is the next row, the
                                        // header is pushed up by the overlap. For example, with a
                                        // 60 px header and a second child whose bottom is 40 px,
                                        // the top margin becomes -20.
                                        @Override
                                        public void onScroll(AbsListView view, int firstVisibleItem,
                                                             int visibleItemCount, int totalItemCount) {
                                            int section = getSectionForPosition(firstVisibleItem);
                                            int nextSection = getSectionForPosition(firstVisibleItem);
                                            int position = getSectionPosition(nextSection);
                                            if (firstVisibleItem != lastFirstVisibleItem) {
                                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                                        .getLayoutParams();
                                                params.topMargin = 0;
                                                titleLayout.setLayoutParams(params);
                                                String sortName = contacts.get(getSectionPosition(section))
                                                        .getSortLetters();
                                                if ("#".equals(sortName)) {
                                                    indexTitle.setText("当前定位城市");
                                                } else {
                                                    indexTitle.setText(sortName);
                                                }
                                            }
                                            if (position == firstVisibleItem + 1) {
                                                View childView = view.getChildAt(1);
                                                if (childView != null) {
                                                    int titleHeight = titleLayout.getHeight();
                                                    int bottom = childView.getBottom();
                                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                                            .getLayoutParams();
                                                    if (bottom < titleHeight) {
                                                        float pushedDistance = bottom - titleHeight;
                                                        layoutParams.topMargin = (int) pushedDistance;
                                                        titleLayout.setLayoutParams(layoutParams);
                                                    } else {
                                                        if (layoutParams.topMargin != 0) {
                                                            layoutParams.topMargin = 0;
                                                            titleLayout.setLayoutParams(layoutParams);
                                                        }
                                                    }
                                                }
                                            }
                                            lastFirstVisibleItem = firstVisibleItem;
                                        }
                                    });
                                }
                            });
                        } else {
                            // Toasts must be shown from the UI thread
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MapLocationSearchActivity.this,
                                            "解析数据失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cityLoadThread.start();
        }
    }

    /**
     * Shows the nearby-search spinner. dismissDialog hides it, which happens only on a success
     * code in onPoiSearched or at the start of onRegeocodeSearched.
     */
    public void showLoadingDialog() {
        dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the marker toward a point 125 dp above it on screen, converted back to a LatLng, over
     * 600 ms. The interpolator rises and then falls, so it returns to where it started. Its values
     * are 0 at the start, 0.375 at 0.25, 0.5 at the midpoint, about 0.067 at 0.75 and 0 at the
     * end. The marker therefore peaks about 62 dp up and lands back in place.
     */
    public void bounceCenterMarker() {
        if (centerMarker != null) {
            final LatLng markerLatLng = centerMarker.getPosition();
            Point markerPoint = aMap.getProjection().toScreenLocation(
                    markerLatLng);
            markerPoint.y -= dpToPx(MapLocationSearchActivity.this, 125);

            final LatLng targetLatLng = aMap.getProjection().fromScreenLocation(markerPoint);
            final Animation animation = new TranslateAnimation(targetLatLng);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });

            animation.setDuration(600);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();

        } else {
            LogUtil.logErrorWithCaller("ama", "screenMarker is null");
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's callback so the first successful fix can draw the my-location dot. The
        // client is built only when none exists, so repeated activation does not create a second
        // one. If the constructor or setup throws, the error is printed and locationClient stays
        // null.
        locationChangedListener = onLocationChangedListener;
        LogUtil.logDebug(logTag, "激活定位activate");
        if (locationClient == null) {
            LogUtil.logDebug(logTag, "激活定位初始化mlocationClient");
            try {
                locationClient = new AMapLocationClient(this);
                locationOption = createLocationOption();
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
                // 设置定位监听
                locationClient.setLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and clears the field, so the next activate builds a fresh
        // client. onPause calls this, so leaving the screen always stops location updates.
        LogUtil.logDebug(logTag, "停止定位deactivate");
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationChangedListener = null;
    }

    public void dismissDialog() {
        dialog.setVisibility(View.GONE);
    }

    /**
     * Inflates the same layout as getInfoWindow and shows the marker's snippet.
     */
    @Override
    public View getInfoContents(Marker marker) {
        LogUtil.logDebug(logTag, "getInfoContents");
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(
                R.layout.custom_marker1_layout, null);
        TextView snippet = (TextView) view.findViewById(R.id.location_name_tv);
        snippet.setText(marker.getSnippet());
        return view;
    }

    /**
     * Returns a non-null view, so the map uses this layout as the whole info window and shows only
     * the marker's snippet text.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        LogUtil.logDebug(logTag, "getInfoWindow");
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(
                R.layout.custom_marker1_layout, null);
        TextView snippet = (TextView) view.findViewById(R.id.location_name_tv);
        snippet.setText(marker.getSnippet());
        return view;
    }

    /**
     * Releases the map view and any remaining location client, and unregisters from EventBus to
     * match the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        locationChangedListener = null;
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A "select" event sets cityCode and the label and collapses the city panel. It starts no
     * search, so the new code takes effect on the next keyword search.
     */
    public void onEventMainThread(MapCityEvent event) {
        String msg = event.getMsg();
        if (msg.equals("select")) {
            String name = event.getName();
            cityCode = event.getCityCode();
            mCityTv.setText(name);
            cityListCollapsed = true;
            arrowImg.setImageResource(R.drawable.arrow_down_icon);
            cityContentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * On success it first passes the fix to the map's callback to draw the dot. It then stores the
     * fix as searchCenter and as the return-button target, and writes the city into the first row
     * of the city list. Next it moves the camera, either to the starting point or to the fix at
     * zoom 18, and that camera stop starts the search. On failure it marks the first row as failed
     * with an empty city code, which the "select" handler then refuses. It also resets cityCode to
     * "-1" and shows a toast.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtil.logDebug(logTag, "onLocationChanged");
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (locationChangedListener != null) {
                    locationChangedListener.onLocationChanged(amapLocation);
                }
                LatLng position = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchCenter = new LatLonPoint(position.latitude, position.longitude);
                currentLatitude = position.latitude;
                currentLongitude = position.longitude;
                LogUtil.logDebug(logTag, "定位 =="
                        + searchCenter.toString() + "amapLocation="
                        + amapLocation.toString());
                currentCityCode = amapLocation.getCityCode();
                currentCityName = amapLocation.getCity();
                // Row 0 of the city list is the current-location entry, which is why its name and
                // code are replaced here rather than inserted.
                if (contactAdapter != null && contactAdapter.getCount() > 0) {
                    Contact currentCity = contactAdapter.getItem(0);
                    currentCity.setName(currentCityName);
                    currentCity.setCitycode(currentCityCode);
                    contactAdapter.notifyDataSetChanged();
                }
                // With a starting location the camera ignores the fix and the city label is left
                // for onRegeocodeSearched to fill.
                if (hasInitialLocation) {
                    LatLng initialLatlng = new LatLng(initialLatitude, initialLongitude);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(initialLatlng, 18, 30, 30)));
                } else {
                    if (!cityNameSet) {
                        mCityTv.setText(currentCityName);
                        cityCode = currentCityCode;
                        cityNameSet = true;
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
                }
                keywordSearchMode = false;
                searchText.setText("");
                // Dropping the map callback means later fixes no longer move the my-location dot,
                // so only the first success is drawn.
                locationChangedListener = null;
            } else {
                /* 定位失败*/
                if (contactAdapter != null && contactAdapter.getCount() > 0) {
                    Contact currentCity = contactAdapter.getItem(0);
                    currentCity.setName("定位失败");
                    currentCity.setCitycode("");
                    contactAdapter.notifyDataSetChanged();
                }
                cityCode = "-1";
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.logDebug(logTag, "定位失败" + errText);
                showToast("定位失败");
            }
        } else {
            /* 定位失败*/
            if (contactAdapter != null && contactAdapter.getCount() > 0) {
                Contact currentCity = contactAdapter.getItem(0);
                currentCity.setName("定位失败");
                currentCity.setCitycode("");
                contactAdapter.notifyDataSetChanged();
            }
            LogUtil.logDebug(logTag, "定位失败");
            cityCode = "-1";
            showToast("定位失败");
        }
        // The block below only builds a multi-line debug summary of the fix or the error and logs
        // it. It changes no state.
        if (amapLocation != null) {
            StringBuilder result = new StringBuilder();
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                result.append("定位成功" + "\n");
                result.append("定位类型: " + amapLocation.getLocationType() + "\n");
                result.append("经    度    : " + amapLocation.getLongitude() + "\n");
                result.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                result.append("精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                result.append("提供者    : " + amapLocation.getProvider() + "\n");

                result.append("速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                result.append("角    度    : " + amapLocation.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                result.append("星    数    : " + amapLocation.getSatellites() + "\n");
                result.append("国    家    : " + amapLocation.getCountry() + "\n");
                result.append("省            : " + amapLocation.getProvince() + "\n");
                result.append("市            : " + amapLocation.getCity() + "\n");
                result.append("城市编码 : " + amapLocation.getCityCode() + "\n");
                result.append("区            : " + amapLocation.getDistrict() + "\n");
                result.append("区域 码   : " + amapLocation.getAdCode() + "\n");
                result.append("地    址    : " + amapLocation.getAddress() + "\n");
                result.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                // 定位完成的时间
                result.append("定位时间: " + amapLocation.getTime() + "\n");
            } else {
                // 定位失败
                result.append("定位失败" + "\n");
                result.append("错误码:" + amapLocation.getErrorCode() + "\n");
                result.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                result.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
            }
            LogUtil.logDebug("", "result==" + result.toString());
        }
    }

    /**
     * Pausing the map view and calling deactivate together stop rendering and location while the
     * screen is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only success code 1000 is handled. Other codes leave the spinner showing and change
        // nothing. A response whose query is not the current poiQuery is dropped, so a reply to an
        // earlier keystroke or an earlier camera stop cannot replace newer results.
        if (rCode == 1000) {
            dismissDialog();
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(poiQuery)) {
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null) {
                        // The mode is read when the response arrives, not when the request was
                        // sent, so a camera stop in between changes which list is filled.
                        if (keywordSearchMode) {
                            LogUtil.logDebug(logTag, "updateSearchListView--size==" + poiItems.size());
                            if (poiItems.size() == 0) {
                                emptyTv.setText("没有搜索结果");
                            }
                            updateKeywordList(poiItems);
                        } else {
                            // The first nearby result's title becomes the marker's info window
                            // text. An empty title leaves the previous snippet in place.
                            if (result.getPois().size() > 0) {
                                String infoWindowName = poiItems.get(0).getTitle();
                                if (!TextUtils.isEmpty(infoWindowName)) {
                                    LogUtil.logDebug(logTag, "infoWindowName--poiName==" + infoWindowName);
                                    updateMarkerSnippet(infoWindowName);
                                }
                            }
                            if (poiItems.size() == 0) {
                                emptyTv.setText("没有搜索结果");
                            }
                            LogUtil.logDebug(logTag, "updateListview--size==" + poiItems.size());
                            updatePoiList(poiItems);
                        }
                    } else {
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * The spinner is hidden before the code is checked, so a failed lookup does not leave it
     * showing. On success with a formatted address, the returned city code becomes searchCity and
     * a nearby search runs immediately. The label and cityCode are set from it only if no earlier
     * fix or geocode has set them.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        dismissDialog();
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String adCode = result.getRegeocodeAddress().getCityCode();
                String cityName = result.getRegeocodeAddress().getCity();
                LogUtil.logDebug(logTag, "经纬度查询结果=="
                        + result.toString());
                if (!cityNameSet) {
                    mCityTv.setText(cityName);
                    cityCode = adCode;
                    cityNameSet = true;
                }
                searchCity = adCode;
                searchPois();
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The map view keeps its own state in the same bundle, so it must be forwarded here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * The letter's first character is passed as a section code. The adapter returns -1 when no
     * city starts with it, and the list then stays where it is.
     */
    @Override
    public void onTouchingLetterChanged(String str) {
        if (contactAdapter != null) {
            int position = contactAdapter.getPositionForSection(str.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }
        }

    }

    /**
     * A "select" event with an empty city code, as left by a failed fix, shows a toast and changes
     * nothing. Otherwise it applies the city as the MapCityEvent handler does. A "refresh" event
     * starts a separate one-shot client that updates only the first row of the city list. The
     * camera, searchCenter and cityCode are left unchanged.
     */
    public void onEventMainThread(CurrentLocationCityEvent event) {
        String msg = event.getMsg();
        if (msg.equals("select")) {
            String name = event.getName();
            String code = event.getCityCode();
            if (TextUtils.isEmpty(code)) {
                showToast("无法选择");
            } else {
                cityCode = code;
                mCityTv.setText(name);
                cityListCollapsed = true;
                arrowImg.setImageResource(R.drawable.arrow_down_icon);
                cityContentLayout.setVisibility(View.GONE);
            }
        } else if (msg.equals("refresh")) {
            LogUtil.logDebug(logTag, "CurrentLocationCityEvent ---refresh");
            try {
                // This client is held only in a local variable, apart from locationClient, so
                // deactivate and onDestroy do not reach it.
                final AMapLocationClient reLoactionClient = new AMapLocationClient(this);
                AMapLocationClientOption reLoactionOption = createLocationOption();
                reLoactionClient.setLocationOption(reLoactionOption);
                reLoactionClient.startLocation();
                // 设置定位监听
                reLoactionClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                                LatLng position = new LatLng(aMapLocation.getLatitude(),
                                        aMapLocation.getLongitude());
                                LatLonPoint reSearchCenter = new LatLonPoint(position.latitude,
                                        position.longitude);
                                LogUtil.logDebug(logTag, "重新定位 =="
                                        + reSearchCenter.toString() + "amapLocation="
                                        + aMapLocation.toString());
                                String adcode = aMapLocation.getCityCode();
                                String cityName = aMapLocation.getCity();
                                if (contactAdapter != null && contactAdapter.getCount() > 0) {
                                    Contact currentCity = contactAdapter.getItem(0);
                                    currentCity.setName(cityName);
                                    currentCity.setCitycode(adcode);
                                    contactAdapter.notifyDataSetChanged();
                                }
                            } else {
                                /* 定位失败*/
                                if (contactAdapter != null && contactAdapter.getCount() > 0) {
                                    Contact currentCity = contactAdapter.getItem(0);
                                    currentCity.setName("定位失败");
                                    currentCity.setCitycode("");
                                    contactAdapter.notifyDataSetChanged();
                                }
                                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                                LogUtil.logDebug(logTag, "重定位失败" + errText);
                                showToast("重定位失败");
                            }
                        } else {
                            /* 定位失败*/
                            if (contactAdapter != null && contactAdapter.getCount() > 0) {
                                Contact currentCity = contactAdapter.getItem(0);
                                currentCity.setName("定位失败");
                                currentCity.setCitycode("");
                                contactAdapter.notifyDataSetChanged();
                            }
                            LogUtil.logDebug(logTag, "重定位失败");
                            showToast("重定位失败");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
