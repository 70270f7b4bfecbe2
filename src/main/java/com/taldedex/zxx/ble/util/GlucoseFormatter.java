/*
 * Rounds half up to one decimal using the double's exact binary value, so 2.25 gives 2.3 but 0.15
 * gives 0.1; NaN or infinity throws NumberFormatException.
 */
package com.taldedex.zxx.ble.util;

import java.math.BigDecimal;

/**
 * 保留1位小数（四舍五入）
 */
public class GlucoseFormatter {


    public static String formatOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }
}
