/*
 * Read-only contract record: a begin and an end date, both kept as strings, plus a link to the
 * contract; none has a setter.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SignContractBean implements Serializable {
    private String beginDate;
    private String contractUrl;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getEndDate() {
        return endDate;
    }
}
