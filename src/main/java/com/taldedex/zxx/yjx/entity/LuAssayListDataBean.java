/*
 * Read-only named group: a name string and a list of AssayItemBean items, both null until set from
 * outside.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class LuAssayListDataBean implements Serializable {
    private List<AssayItemBean> items;
    private String name;

    public List<AssayItemBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
