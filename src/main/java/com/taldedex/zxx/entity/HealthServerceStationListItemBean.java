/*
 * Read-only station list entry with id, name, picture address, province and city. Province and
 * city are separate Strings, so any combined location label must be joined by the caller.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class HealthServerceStationListItemBean implements Serializable {
    private String city;
    private String id;
    private String name;
    private String picUrl;
    private String province;

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProvince() {
        return province;
    }
}
