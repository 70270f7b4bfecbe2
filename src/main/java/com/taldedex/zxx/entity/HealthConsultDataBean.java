/*
 * One page of consultation results, pairing an int page count with the result list, which is
 * returned by reference.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthConsultDataBean implements Serializable {
    private int pageCount;
    private List<HealthConsultBean> result;

    public int getPageCount() {
        return pageCount;
    }

    public List<HealthConsultBean> getResult() {
        return result;
    }
}
