/*
 * A LinearLayout subclass with no behaviour of its own except in the code-only constructor, which
 * forces vertical orientation. The XML constructors hand their attributes straight to
 * LinearLayout.
 */
package com.taldedex.zxx.yjx.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DateAndTimeLinearLayout extends LinearLayout {

    public DateAndTimeLinearLayout(Context context) {
        super(context);
        // Orientation is set only here, so instances inflated from XML take the orientation their
        // attributes give, which is horizontal by default.
        setOrientation(LinearLayout.VERTICAL);
    }

    public DateAndTimeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateAndTimeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DateAndTimeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
