/*
 * Holds the imId and token strings for a member, read-only and null until deserialized.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class YjxMemberInfoBean implements Serializable {
    private String imId;
    private String token;

    public String getImId() {
        return imId;
    }

    public String getToken() {
        return token;
    }
}
