/*
 * One page of classroom results: pageCount as an int and the result list, which is returned by
 * reference and is null if absent.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;
import java.util.List;

public class HealthClassroomDataBean implements Serializable {
    private int pageCount;
    private List<HealthClassroomBean> result;

    public int getPageCount() {
        return pageCount;
    }

    public List<HealthClassroomBean> getResult() {
        return result;
    }
}
