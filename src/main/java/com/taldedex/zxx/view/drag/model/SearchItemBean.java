/*
 * Serializable bean holding one search string, read and written through its getter and setter.
 */
package com.taldedex.zxx.view.drag.model;

import java.io.Serializable;

/**
 * 一条搜索历史（以 JSON 列表存在本地）
 */
public class SearchItemBean implements Serializable {

    private String searchStr;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
