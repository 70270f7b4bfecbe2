/*
 * Read-only update description: download address, status, update flags, change text, and version
 * code and name. versionCode is a String, so comparing it with an installed numeric version needs
 * parsing and must handle null or non-numeric text.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private String downloadUrl;
    private String status;
    private String update;
    private String updateContent;
    private String updateFlag;
    private String versionCode;
    private String versionName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
