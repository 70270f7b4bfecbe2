/*
 * Immutable option for the bottom picker: the text shown on the wheel and the id reported when it
 * is confirmed, both set once in the constructor.
 */
package com.taldedex.zxx.view;

/**
 * 底部选择框的一个选项：显示文字与对应编号
 */
public class Pickers {

    private final String showConetnt;
    private final String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
