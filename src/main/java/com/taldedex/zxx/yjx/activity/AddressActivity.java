/*
 * Lets the user pick a four-level address (province, city and county from a bundled asset list,
 * then town and village fetched from the server by parent id), plus a map location and a door
 * detail, and posts each part as an AreaBeanEvent on save. onCreate binds the views, initView
 * seeds every name and id from the intent extras and starts the child-list requests, and
 * loadAreaData parses the province tree on a worker thread. Picking a county clears the town and
 * village state and calls loadTowns; picking a town clears the village and calls loadVillages, so
 * each level's lists follow its parent's id. The two bottom popups share the pickers list and dim
 * the window while open.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.Pickers;
import com.taldedex.zxx.view.SelectBottomPopupWindow;
import com.taldedex.zxx.yjx.entity.AreaBean;
import com.taldedex.zxx.yjx.eventbus.AreaBeanEvent;
import com.taldedex.zxx.yjx.widget.addresspicker.AddressPicker;
import com.taldedex.zxx.yjx.widget.addresspicker.City;
import com.taldedex.zxx.yjx.widget.addresspicker.County;
import com.taldedex.zxx.yjx.widget.addresspicker.OnLinkageListener;
import com.taldedex.zxx.yjx.widget.addresspicker.Province;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {

    private String logTag = "AddressActivity===";
    @BindView(R.id.address_street_name)
    TextView townNameTv;
    @BindView(R.id.address_address_name)
    TextView addressNameTv;
    @BindView(R.id.address_community_name)
    TextView villageNameTv;
    @BindView(R.id.edit_address_title_txt)
    TextView addressTitleTxt;
    @BindView(R.id.add_address_content_del_img)
    ImageView addressTitleTxtDelImg;
    @BindView(R.id.edit_address_door_txt)
    EditText doorTxt;

    /**
     * Province tree handed to the three-column picker; loadAreaData replaces it wholesale, and it
     * stays empty until that thread has finished parsing.
     */
    ArrayList<Province> provinces = new ArrayList<>();
    private SelectBottomPopupWindow villagePopup;
    private SelectBottomPopupWindow townPopup;
    /**
     * Stays true from show until the popup's dismiss listener runs; onClick uses it so a second
     * tap on the same row closes the popup instead of reopening it.
     */
    private boolean townPopupShowing;
    private boolean villagePopupShowing;
    //社区
    private String villageName = "";
    //市
    private String cityName = "";
    //街道
    private String townName = "";
    //区
    private String countyName = "";
    //省
    private String provinceName = "";

    /**
     * Ids of the current choice at each level; an empty id means that level is still unchosen,
     * which the save button checks for county, then town, then village.
     */
    private String townId = "";
    private String villageId = "";
    /**
     * Parallel arrays filled from the same response: index i of the names matches index i of the
     * ids, which the popups and the middle-item fallback rely on.
     */
    private String[] villageNames = new String[0];
    private String[] villageIds = new String[0];
    private String[] townNames = new String[0];
    private String[] townIds = new String[0];
    private String countyId = "";
    private String provinceId = "";
    private String cityId = "";
    private  Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * Shared by both popups and rebuilt from the matching parallel arrays each time either one
     * opens.
     */
    private ArrayList<com.taldedex.zxx.view.Pickers> pickers;

    /**
     * Opens the province/city/county wheel preselected on the current names; the column weights
     * 0.25 + 0.375 + 0.375 sum to 1, so the province column gets the least width.
     */
    private void showProvincePicker() {
        AddressPicker picker = new AddressPicker(this, provinces);
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setCanLoop(false);
        picker.setWheelModeEnable(true);
        picker.setColumnWeight(0.25f, 0.375f, 0.375f);
        picker.setSelectedItem(provinceName, cityName, countyName);
        picker.setOnLinkageListener(new OnLinkageListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The town and village levels belong to the old county, so their names, ids and
                // lists are all reset and both rows go back to placeholder labels before loadTowns
                // asks for the new county's towns.
                addressNameTv.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                provinceName = province.getAreaName();
                provinceId = province.getAreaId();
                cityName = city.getAreaName();
                cityId = city.getAreaId();
                countyName = county.getAreaName();
                countyId = county.getAreaId();
                villageName = "";
                townName = "";
                townId = "";
                villageId = "";
                townNames = new String[0];
                townIds = new String[0];
                villageNames = new String[0];
                villageIds = new String[0];
                townNameTv.setText("街道");
                villageNameTv.setText("社区");

                loadTowns();
            }
        });
        picker.show();
    }

    /**
     * Requests the children of townId and, on status "200", maps the data array through Gson into
     * AreaBean items and splits them into villageNames and villageIds. Another status shows the
     * server msg and empties the names; a parse error is only printed and leaves the arrays as
     * they were; the network error callback does nothing.
     */
    private void loadVillages() {
        ApiRequests.listAreaChildren(townId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject json) {
                LogUtil.logDebug("-----response", json.toString());
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    String msg = jsonObject.optString("msg");
                    if ("200".equals(jsonObject.optString("status"))) {
                        // getJSONArray throws when data is missing, which ends in the catch below
                        // with the arrays unchanged.
                        JSONArray optArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<AreaBean>>() {
                        }.getType();
                        ArrayList<AreaBean> areaBeanList = gson.fromJson(optArray.toString(), listType);

                        // An empty data array yields zero-length arrays, so onClick later shows
                        // the no-community toast instead of opening an empty popup.
                        if (areaBeanList != null) {
                            ArrayList<String> titleList = new ArrayList<>();
                            ArrayList<String> areaIdList = new ArrayList<>();

                            for (AreaBean areaBean: areaBeanList) {
                                titleList.add(areaBean.getTitle());
                                areaIdList.add(areaBean.getAreaId());
                            }
                            villageNames = titleList.toArray(new String[titleList.size()]);
                            villageIds = areaIdList.toArray(new String[areaIdList.size()]);
                        }
                    } else {
                        showToast(msg);
                        villageNames = new String[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Same flow as loadVillages, but keyed by countyId and filling townNames and townIds; it runs
     * after a county pick and from initView when the intent already carried a county id.
     */
    private void loadTowns() {
        ApiRequests.listAreaChildren(countyId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject json) {
                LogUtil.logDebug(logTag, json.toString());
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    String msg = jsonObject.optString("msg");
                    if ("200".equals(jsonObject.optString("status"))) {
                        JSONArray optArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<AreaBean>>() {
                        }.getType();
                        ArrayList<AreaBean> areaBeanList = gson.fromJson(optArray.toString(), listType);

                        if (areaBeanList != null) {
                            ArrayList<String> titleList = new ArrayList<>();
                            ArrayList<String> areaIdList = new ArrayList<>();

                            for (AreaBean areaBean: areaBeanList) {
                                titleList.add(areaBean.getTitle());
                                areaIdList.add(areaBean.getAreaId());
                            }
                            townNames = titleList.toArray(new String[titleList.size()]);
                            townIds = areaIdList.toArray(new String[areaIdList.size()]);
                        }
                    } else {
                        showToast(msg);
                        townNames = new String[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    /**
     * Builds the list from the village arrays, opens the popup preselected on villageId, dims the
     * window to 0.7 alpha and sets the showing flag; the dismiss listener undoes all three.
     */
    private void showVillagePicker() {
        pickers = new ArrayList<>();
        for (int i = 0; i < villageNames.length; i++) {
            pickers.add(new Pickers(villageNames[i], villageIds[i]));
        }

        villagePopup = new SelectBottomPopupWindow(this, pickers, villageId, "",
                new SelectBottomPopupWindow.OnPickSelectListener() {
                    @Override
                    public void OnSelectListener(String value, String select) {
                        // A non-null value is the chosen id, and select is its label.
                        if (value != null) {
                            villageId = value;
                            villageName = select;
                            villageNameTv.setText(select);
                        } else {
                            //未返回选中项时取中间一项
                            if (villageNames != null && villageNames.length > 0) {
                                // With no value returned, the middle item is taken: 5 villages
                                // give 5 / 2 = 2, the third entry, and 4 villages also give index
                                // 2.
                                int middleIndex = villageNames.length / 2;
                                // The id is read from villageIds at the same index as the name.
                                villageId = villageIds[middleIndex];
                                villageName = villageNames[middleIndex];
                                villageNameTv.setText(villageName);
                            }
                        }
                    }
                });
        //弹出浮现在内容布局的上边居中显示
        villagePopup.showAtLocation(villageNameTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        villagePopup.update();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        // Clearing the field here lets onClick treat a null popup as already closed.
        villagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                villagePopupShowing = false;
                villagePopup = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        villagePopupShowing = true;
    }

    /**
     * Mirrors showVillagePicker for towns; the anchor view only supplies the window, and the
     * bottom, horizontally centred gravity decides where the popup sits.
     */
    private void showTownPicker() {
        pickers = new ArrayList<>();
        for (int i = 0; i < townNames.length; i++) {
            pickers.add(new Pickers(townNames[i], townIds[i]));
        }

        townPopup = new SelectBottomPopupWindow(this, pickers, townId, "",
                new SelectBottomPopupWindow.OnPickSelectListener() {
                    @Override
                    public void OnSelectListener(String value, String select) {
                        if (value != null) {
                            townId = value;
                            townName = select;
                            townNameTv.setText(select);

                            // loadVillages reads townId, so it must come after the assignment
                            // above; the old village choice is then cleared because it belonged to
                            // the previous town.
                            loadVillages();
                            villageName = "";
                            villageId = "";
                            villageNameTv.setText("社区");
                        } else {
                            //未返回选中项时取中间一项
                            if (townNames != null && townNames.length > 0) {
                                // Same middle-item fallback as the village popup, e.g. 3 towns
                                // give index 1, the second entry.
                                int middleIndex = townNames.length / 2;
                                townId = townIds[middleIndex];
                                townName = townNames[middleIndex];
                                townNameTv.setText(townName);

                                loadVillages();
                                villageName = "";
                                villageId = "";
                                villageNameTv.setText("社区");
                            }
                        }
                    }
                });
        //弹出浮现在内容布局的上边居中显示
        townPopup.showAtLocation(villageNameTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        townPopup.update();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        townPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                townPopupShowing = false;
                townPopup = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        townPopupShowing = true;
    }
    /**
     * Sets up the title bar, seeds all selection state from the intent, fills the rows and wires
     * the save button.
     */
    private void initView() {
        main_title.setText("选择社区");
        up_info.setText("保存");
        main_right_layout.setEnabled(true);

        showView(up_info);
        main_left_icon.setVisibility(View.VISIBLE);

        // Each extra falls back to an empty string so later isEmpty checks and string joins never
        // meet null; the village id is read from the key selectedVillageId rather than villageId.
        provinceName = (getIntent().getStringExtra("province") == null) ? "" : getIntent().getStringExtra("province");
        cityName = (getIntent().getStringExtra("city") == null) ? "" : getIntent().getStringExtra("city");
        townName = (getIntent().getStringExtra("town") == null) ? "" : getIntent().getStringExtra("town");
        countyName = (getIntent().getStringExtra("county") == null) ? "" : getIntent().getStringExtra("county");
        villageName = (getIntent().getStringExtra("village") == null) ? "" : getIntent().getStringExtra("village");

        provinceId = (getIntent().getStringExtra("provinceId") == null) ? "" : getIntent().getStringExtra("provinceId");
        countyId = (getIntent().getStringExtra("countyId") == null) ? "" : getIntent().getStringExtra("countyId");
        cityId = (getIntent().getStringExtra("cityId") == null) ? "" : getIntent().getStringExtra("cityId");
        townId = (getIntent().getStringExtra("townId") == null) ? "" : getIntent().getStringExtra("townId");
        villageId = (getIntent().getStringExtra("selectedVillageId") == null) ? "" :  getIntent().getStringExtra("selectedVillageId");

        // Missing coordinates default to 0.0, the same value the delete image writes back.
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);

        String addressTitle = (getIntent().getStringExtra("addressTitle") == null ) ? "" : getIntent().getStringExtra("addressTitle");
        String addressDetail = (getIntent().getStringExtra("addressDetail") == null ) ? "" : getIntent().getStringExtra("addressDetail");

        addressTitleTxt.setText(addressTitle);

        if(!TextUtils.isEmpty(addressTitle)) {
            addressTitleTxtDelImg.setVisibility(View.VISIBLE);
        } else {
            addressTitleTxtDelImg.setVisibility(View.GONE);
        }
        doorTxt.setText(addressDetail);

        // Child lists are fetched only for levels whose parent id is already known, so reopening
        // with a saved address lets the town and community popups work without picking again.
        if(!TextUtils.isEmpty(countyId)) {
            loadTowns();
        }
        if(!TextUtils.isEmpty(townId)) {
            loadVillages();
        }
        // With no names at all the row keeps its layout text; otherwise only the names present are
        // joined, e.g. a province and a city alone give those two names run together.
        if(!TextUtils.isEmpty(provinceName) || !TextUtils.isEmpty(cityName) || !TextUtils.isEmpty(countyName)) {
            addressNameTv.setText(provinceName + cityName + countyName);
        }
        if(!TextUtils.isEmpty(townName)) {
            townNameTv.setText(townName);
        }
        if(!TextUtils.isEmpty(villageName)) {
            villageNameTv.setText(villageName);
        }

        // Save proceeds only when the county, town and village ids are all set, checked in that
        // order so the toast names the highest unchosen level; it then posts six events, city
        // first and map last, and closes the screen.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(countyId)) {
                    showToast("请选择所在的省、市、区");
                } else if(TextUtils.isEmpty(townId)) {
                    showToast("请选择所在的街道");
                } else if(TextUtils.isEmpty(villageId)) {
                    showToast("请选择所在的社区");
                } else {
                    EventBus.getDefault().post(new AreaBeanEvent("city", cityId, cityName));
                    EventBus.getDefault().post(new AreaBeanEvent("province", provinceId, provinceName));
                    EventBus.getDefault().post(new AreaBeanEvent("county", countyId, countyName));
                    EventBus.getDefault().post(new AreaBeanEvent("town", townId, townName));
                    EventBus.getDefault().post(new AreaBeanEvent("village", villageId, villageName));
                    EventBus.getDefault().post(new AreaBeanEvent("map", latitude, longitude, addressTitleTxt.getText().toString(), doorTxt.getText().toString()));
                    finish();
                }
            }
        });
    }

    /**
     * Reads the bundled map-city JSON on a new thread and passes the whole text to spt.setMapCity;
     * failures are only printed. onCreate calls it only when spt.getMapCity() is empty.
     */
    public void loadMapCityData() {
        Thread cityFileThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = getAssets().open("mapcity_2021.json");
                    String cityData = readUtf8Stream(is);
                    spt.setMapCity(cityData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cityFileThread.start();
    }

    /**
     * Guards loadAreaData so that only the first call starts a parse thread; the field is never
     * reset, so later calls do nothing even after that thread has finished.
     */
    private Thread areaLoadThread;
    public  void loadAreaData() {
        if(areaLoadThread == null) {
            areaLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream is = getAssets().open("area_2022.json");
                        String areaData = readUtf8Stream(is);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<Province>>() {
                        }.getType();
                        // Replaces the whole provinces list with the parsed tree; the picker sees
                        // it only when it is opened after this assignment.
                        provinces = gson.fromJson(areaData, listType);
                        if (provinces != null && provinces.size() > 0) {
                        } else {
                            Toast.makeText(AddressActivity.this, "解析数据失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            areaLoadThread.start();
        }
    }

    public String readUtf8Stream(InputStream inputstream) {
        return readText(inputstream, "utf-8");
    }

    /**
     * Reads line by line and appends a newline after each, so any line breaks become \n and
     * non-empty input always ends with one. On IOException, which also covers an unknown encoding
     * name, the message is logged and whatever was read so far is returned.
     */
    public String readText(InputStream inputStream, String encoding) {
        StringBuilder data = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, encoding));
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null)
                    break;
                data.append(line).append("\n");
            }
            reader.close();
            inputStream.close();

        } catch (IOException e) {
            LogUtil.logDebug(logTag, e.getMessage());
        }
        return data.toString();
    }

    /**
     * 打开搜索位置界面
     */
    public void openLocationPicker() {
        // Both location permissions must be granted before the search screen opens; the current
        // coordinates go along as extras, and request code 100 is the one onActivityResult
        // matches. Denial leaves the screen unchanged.
        requestPermissionWithCallback(4, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                },
                getResources().getString(R.string.common_permission_location_map_description),
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        Intent intent = new Intent(AddressActivity.this, MapLocationSearchActivity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onAllDenied(List<String> deniedList) {
                    }

                    @Override
                    public void onDenied(List<String> grantedList, List<String> deniedList) {

                    }
                });
    }

    /**
     * Only an OK result for request code 100 that carries data updates the title and coordinates;
     * a cancelled search keeps the previous values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == 100) {
                String titleStr = intent.getStringExtra("addressTitle");
                latitude = intent.getDoubleExtra("latitude", 0.0);
                longitude = intent.getDoubleExtra("longitude", 0.0);

                addressTitleTxt.setText(titleStr);

                // A null or empty title hides the delete image, the same rule initView uses.
                if(!TextUtils.isEmpty(titleStr)) {
                    addressTitleTxtDelImg.setVisibility(View.VISIBLE);
                } else {
                    addressTitleTxtDelImg.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.edit_address_title_layout, R.id.add_address_content_del_img,
            R.id.address_street_layout, R.id.address_community_layout, R.id.address_province_layout})
    public void onClick(View view) {
        // The street and community rows toggle: a tap while their own popup is open closes it;
        // otherwise any open popup is dismissed first, so at most one is open at a time.
        switch (view.getId()) {
            case R.id.add_address_content_del_img:
                addressTitleTxt.setText("");
                // The coordinates reset together with the title, so saving after a delete posts
                // 0.0, 0.0 in the map event.
                latitude = 0.0;
                longitude = 0.0;
                addressTitleTxtDelImg.setVisibility(View.GONE);
                break;
            case R.id.edit_address_title_layout:
                openLocationPicker();
                break;
            case R.id.address_street_layout:
                // Towns depend on the county, so this row will not open until a county has been
                // picked.
                if(TextUtils.isEmpty(countyId)) {
                    showToast("请选择所在区域");
                    return;
                }
                if (!townPopupShowing) {
                    if (villagePopup != null) {
                        villagePopup.dismiss();
                    }
                    if (townPopup != null) {
                        townPopup.dismiss();
                    }
                    // An empty list, whether not loaded yet or truly empty, gives a toast instead
                    // of an empty popup.
                    if (townNames.length > 0) {
                        showTownPicker();
                    } else {
                        showToast("暂无街道信息");
                    }
                } else {
                    if (townPopup != null) {
                        townPopup.dismiss();
                    }
                }
                break;
            case R.id.address_community_layout:
                if(TextUtils.isEmpty(townId)) {
                    showToast("请选择所在街道");
                    return;
                }
                if (!villagePopupShowing) {
                    if (townPopup != null) {
                        townPopup.dismiss();
                    }
                    if (villagePopup != null) {
                        villagePopup.dismiss();
                    }
                    if (villageNames.length > 0) {
                        showVillagePicker();
                    } else {
                        showToast("暂无社区信息");
                    }
                } else {
                    if (villagePopup != null) {
                        villagePopup.dismiss();
                    }
                }

                break;
            case R.id.address_province_layout:
                showProvincePicker();
                break;
        }
    }


    /**
     * ButterKnife.bind must run before initView, which writes to the bound views; loadAreaData
     * starts afterwards, so the province list may still be empty the first time the picker opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_layout);
        ButterKnife.bind(this);
        initView();
        loadAreaData();
        //未能取到数据
        if(TextUtils.isEmpty(spt.getMapCity()))
           loadMapCityData();
    }
}
