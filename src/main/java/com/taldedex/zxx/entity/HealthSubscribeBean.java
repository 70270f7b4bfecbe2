/*
 * One page of subscription items; unlike the int page counts in the classroom and consult
 * wrappers, pageCount here is a String and needs parsing before comparison.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthSubscribeBean implements Serializable {
    private String pageCount;
    private List<HealthSubscribeItemBean> result;

    public String getPageCount() {
        return pageCount;
    }

    public List<HealthSubscribeItemBean> getResult() {
        return result;
    }
}
