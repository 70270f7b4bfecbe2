/*
 * Assay items to fill in for one member, identified by memberId and name, as a read-only group.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class AssayWriteDetailsDataBean implements Serializable {
    private List<AssayItemBean> items;
    private String memberId;
    private String name;

    public List<AssayItemBean> getItems() {
        return items;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }
}
