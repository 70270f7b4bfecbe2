/*
 * Provides a LinearLayout subclass as a container for a year, month and day picker. Only the
 * one-argument constructor, used when the layout is created in code, forces vertical orientation.
 * The constructors used from XML leave orientation to the layout attributes, and LinearLayout
 * itself defaults to horizontal.
 */
package com.taldedex.zxx.yjx.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * @Description 年月日数据选择器布局
 */
public class YearMonthDayLinearLayout extends LinearLayout {

    public YearMonthDayLinearLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public YearMonthDayLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearMonthDayLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument superclass constructor exists only from API 21 (LOLLIPOP) onward.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public YearMonthDayLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
