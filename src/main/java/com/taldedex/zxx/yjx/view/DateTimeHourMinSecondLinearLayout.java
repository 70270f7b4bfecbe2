/*
 * A LinearLayout whose code-only constructor switches it to vertical orientation. The other
 * constructors pass attributes and styles unchanged to LinearLayout.
 */
package com.taldedex.zxx.yjx.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DateTimeHourMinSecondLinearLayout extends LinearLayout {

    public DateTimeHourMinSecondLinearLayout(Context context) {
        super(context);
        // XML-inflated instances skip this call and keep LinearLayout's default horizontal
        // orientation unless their attributes say otherwise.
        setOrientation(LinearLayout.VERTICAL);
    }

    public DateTimeHourMinSecondLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimeHourMinSecondLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which is why it is
     * marked with TargetApi.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DateTimeHourMinSecondLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
