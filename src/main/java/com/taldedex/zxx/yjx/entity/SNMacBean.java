/*
 * Pairs a mac string with an snCode string; both start null and are stored without any format
 * checks.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SNMacBean implements Serializable {

    private String mac;
    private String snCode;

    public String getMac() {
        return mac;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
