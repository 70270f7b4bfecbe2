/*
 * Third-level area record with only an id and a name.
 */
package com.taldedex.zxx.yjx.widget.addresspicker;

/**
 * 区县（地区数据 area_2022.json 的第三级）
 */
public class County {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
