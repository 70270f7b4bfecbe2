/*
 * A place with title, address parts, area id, type and coordinates. Every field has a getter and a
 * setter. Latitude and longitude are boxed Doubles, so they can be null, and unboxing a null one
 * into a double throws.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AreaBean implements Serializable {
    private String addressDetail;
    private String addressTitle;
    private String areaId;
    /**
     * Null means no coordinate; check before unboxing.
     */
    private Double latitude;
    private Double longitude;
    private String title;
    private String type;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getAreaId() {
        return areaId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
