/*
 * A LinearLayout subclass whose constructors pass straight through to the framework, except that
 * one also sets the orientation.
 */
package com.taldedex.zxx.yjx.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HourMinSecondLinearLayout extends LinearLayout {

    public HourMinSecondLinearLayout(Context context) {
        super(context);
        // Only the code-only constructor forces vertical. The XML constructors keep whatever
        // orientation the attributes give, which is horizontal by default.
        setOrientation(VERTICAL);
    }

    public HourMinSecondLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HourMinSecondLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HourMinSecondLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
