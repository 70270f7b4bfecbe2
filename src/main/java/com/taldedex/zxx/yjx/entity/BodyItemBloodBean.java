/*
 * Read-only pair of a body item id and its answer.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class BodyItemBloodBean implements Serializable {
    private String answer;
    private String itemId;

    public String getAnswer() {
        return answer;
    }

    public String getItemId() {
        return itemId;
    }
}
