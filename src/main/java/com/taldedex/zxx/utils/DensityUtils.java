package com.taldedex.zxx.utils;

import android.content.Context;

/**
 * dp/sp 与 px 换算
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入，例如密度 2.0 时 10dp 得 20px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up for positive values, e.g. 1.5dp at density 1.5 is 2.25, giving
        // 2px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px，按字体缩放比例
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, e.g. 14sp at 3.0 gives 42px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
