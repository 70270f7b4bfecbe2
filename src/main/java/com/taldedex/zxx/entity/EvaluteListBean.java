/*
 * Read-only evaluation entry with author name, head picture, text, time and an average. The
 * average is a String, so any score math needs parsing and must handle null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class EvaluteListBean implements Serializable {
    private String average;
    private String createTime;
    private String evaluate;
    private String headPic;
    private String userName;

    public String getAverage() {
        return average;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getUserName() {
        return userName;
    }
}
