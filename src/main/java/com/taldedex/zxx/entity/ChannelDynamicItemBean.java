/*
 * Record of one channel: its title, logo and banner addresses, and its care state. Only isCare and
 * careId have setters, so the care state is the only part code can change on a stored object.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class ChannelDynamicItemBean implements Serializable {
    private String bannerUrl;
    private String careId;
    private String id;
    /**
     * The care state is an int, not a boolean.
     */
    private int isCare;
    private String logoUrl;
    private String title;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCareId() {
        return careId;
    }

    public String getId() {
        return id;
    }

    public int getIsCare() {
        return isCare;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCareId(String careId) {
        this.careId = careId;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }
}
