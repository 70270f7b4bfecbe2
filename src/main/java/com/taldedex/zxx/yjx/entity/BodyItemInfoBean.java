/*
 * A body item with alias, answer, option title and id. It also holds a nested list of
 * item-and-answer pairs, which is null when absent. All fields are read-only.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;
import java.util.List;

public class BodyItemInfoBean implements Serializable {
    private String alias;
    private String answer;
    private String itemId;
    private List<BodyItemBloodBean> items;
    private String optionTitle;

    public String getAlias() {
        return alias;
    }

    public String getAnswer() {
        return answer;
    }

    public String getItemId() {
        return itemId;
    }

    public List<BodyItemBloodBean> getItems() {
        return items;
    }

    public String getOptionTitle() {
        return optionTitle;
    }
}
