/*
 * Second-level area record holding an id, a name and its counties.
 */
package com.taldedex.zxx.yjx.widget.addresspicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市（第二级），含其区县
 */
public class City {

    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        // A null list reads as a new empty one, so callers need no null check, but additions to
        // that list are not kept.
        return counties == null ? new ArrayList<>() : counties;
    }
}
