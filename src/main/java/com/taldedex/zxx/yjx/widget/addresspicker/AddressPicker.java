/*
 * Stores display options and initial names until show builds a bottom-aligned dialog with a
 * cancel/confirm bar and three NumberPicker columns. The province column is filled first, then
 * fillCities fills the city column and calls fillCounties. Each column therefore always lists the
 * children of the item selected to its left. Changing the province or city refills the columns to
 * its right at their first item. Confirm reads the three wheel values back into province, city and
 * county objects.
 */
package com.taldedex.zxx.yjx.widget.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择（底部弹窗，三列滚轮）：换省时城市列随之更新，换市时区县列随之更新；
 * 确定时回调选中的省、市、区县
 */
public class AddressPicker {

    private final Activity activity;
    private final List<Province> provinces;
    /**
     * Hiding a column only keeps its wheel out of the layout. The wheel is still filled, and its
     * value still reaches the listener.
     */
    private boolean hideProvince;
    private boolean hideCounty;
    private boolean canLoop = true;
    /**
     * Shown columns share the width in proportion; for example, 2, 1, 1 gives the province half. A
     * hidden column's weight is unused.
     */
    private final float[] weights = {1f, 1f, 1f};
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnLinkageListener listener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** 选择器总是滚轮样式 */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        weights[0] = provinceWeight;
        weights[1] = cityWeight;
        weights[2] = countyWeight;
    }

    /** 初始选中项（按名称），找不到的用第一项 */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With no provinces nothing is shown, so index 0 is valid wherever provinces is read
        // below.
        if (provinces.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setTextColor(Color.parseColor("#1D90F6"));
        confirm.setPadding(padding, padding, padding, padding);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        final NumberPicker provinceWheel = wheel(wheels, weights[0], !hideProvince);
        final NumberPicker cityWheel = wheel(wheels, weights[1], true);
        final NumberPicker countyWheel = wheel(wheels, weights[2], !hideCounty);
        root.addView(wheels);

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getAreaName();
        }
        // Order matters here: fillCities reads the province wheel's value, so the province column
        // must be set first.
        fill(provinceWheel, provinceNames, indexOf(provinceNames, selectedProvince));
        // Only this first fill uses the requested names. The change listeners pass null, which
        // selects index 0.
        fillCities(provinceWheel, cityWheel, countyWheel, selectedCity, selectedCounty);
        provinceWheel.setOnValueChangedListener((p, o, n) -> fillCities(provinceWheel, cityWheel, countyWheel, null, null));
        cityWheel.setOnValueChangedListener((p, o, n) -> fillCounties(provinceWheel, cityWheel, countyWheel, null));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Each index is in range because every wheel was filled from these same lists. An
            // empty city or county list becomes a fresh object with null id and name, so the
            // listener never gets null for those.
            Province province = provinces.get(provinceWheel.getValue());
            List<City> cities = province.getCities();
            City city = cities.isEmpty() ? new City() : cities.get(cityWheel.getValue());
            List<County> counties = city.getCounties();
            County county = counties.isEmpty() ? new County() : counties.get(countyWheel.getValue());
            if (listener != null) {
                listener.onAddressPicked(province, city, county);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, float weight, boolean visible) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocks focus on the picker's text field so the soft keyboard does not open.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (visible) {
            parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        }
        return picker;
    }

    private void fillCities(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker countyWheel,
                            String cityName, String countyName) {
        List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getAreaName();
        }
        fill(cityWheel, names, indexOf(names, cityName));
        fillCounties(provinceWheel, cityWheel, countyWheel, countyName);
    }

    private void fillCounties(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker countyWheel,
                              String countyName) {
        List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
        // A province without cities leaves the county column empty too.
        List<County> counties = cities.isEmpty() ? new ArrayList<>() : cities.get(cityWheel.getValue()).getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < counties.size(); i++) {
            names[i] = counties.get(i).getAreaName();
        }
        fill(countyWheel, names, indexOf(names, countyName));
    }

    private void fill(NumberPicker picker, String[] names, int selected) {
        // NumberPicker needs at least one value, so an empty list shows one blank entry at index 0
        // instead of a range ending at -1.
        String[] shown = names.length == 0 ? new String[]{""} : names;
        // Clearing the displayed values first lets the range change without clashing with the
        // previous array. For example, going from 3 cities to 20, the old 3-entry array would be
        // too short for a maximum of 19.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(canLoop);
    }

    /**
     * Returns the first exact match, or 0 when the name is null or absent. For example, {"A","B"}
     * gives 1 for "B" and 0 for "C".
     */
    static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
