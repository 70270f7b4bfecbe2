/*
 * Read-only banner record of three Strings: a cover image address, a link address and a title,
 * none of them checked here.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class DiseaseProjectBannerBean implements Serializable {
    private String coverUrl;
    private String linkUrl;
    private String title;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
