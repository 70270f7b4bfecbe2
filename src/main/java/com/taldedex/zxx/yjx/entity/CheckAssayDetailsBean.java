/*
 * Details of one check: name, record time, remark and an array of image URLs. The array is null
 * when absent.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class CheckAssayDetailsBean implements Serializable {
    private String fpName;
    private String[] imageUrls;
    private String recordTime;
    private String remark;

    public String getFpName() {
        return fpName;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRemark() {
        return remark;
    }
}
