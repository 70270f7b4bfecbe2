/*
 * Top-level area record; the picker walks its cities to fill the next column.
 */
package com.taldedex.zxx.yjx.widget.addresspicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 省（地区数据 area_2022.json 的第一级：[{areaId, areaName, cities: [{areaId, areaName, counties: [...]}]}]）
 */
public class Province {

    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        // Never null: a missing list reads as a new empty one that is not stored.
        return cities == null ? new ArrayList<>() : cities;
    }
}
