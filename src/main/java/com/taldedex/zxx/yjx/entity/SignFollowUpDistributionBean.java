/*
 * One count-per-title entry; count and title can be rewritten, while type can only be read.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class SignFollowUpDistributionBean implements Serializable {
    private String count;
    private String title;
    private String type;

    public String getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The count is stored as text, so arithmetic on it needs a parse first.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
