/*
 * Wraps a single list of result items; the list is null until setList is called and is returned
 * without copying.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class AddMultiUseDrugResultBean implements Serializable{

    private List<AddMultiUseDrugResultItemBean> list;

    public List<AddMultiUseDrugResultItemBean> getList() {
        return list;
    }

    public void setList(List<AddMultiUseDrugResultItemBean> list) {
        this.list = list;
    }


}
