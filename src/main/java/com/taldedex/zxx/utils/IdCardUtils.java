/*
 * Stateless form validators that each return false for null input. The ID check stacks a format
 * regex, a strict birth-date parse and a weighted checksum.
 */
package com.taldedex.zxx.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 表单校验：姓名、身份证号、手机号、邮箱、数字、特殊字符
 */
public class IdCardUtils {

    /**
     * Weights for the first 17 digits; their weighted sum mod 11 is the index into CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]");

    /**
     * 姓名：2 到 20 个汉字，可含中间点 "·"（少数民族姓名），或 2 到 30 个英文字母与空格
     */
    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // && binds tighter than ||, so the 2 to 20 length bounds apply only to the Chinese
        // alternative, and the middle dot counts toward the length. The English pattern carries
        // its own 2 to 30 limit.
        return name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$") && name.length() >= 2 && name.length() <= 20
                || name.matches("^[A-Za-z][A-Za-z ]{1,29}$");
    }

    /**
     * 18 位身份证号：前 17 位数字、出生日期有效、末位校验码正确（x 不区分大小写）
     */
    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // Birth dates in the future, or in a year before 1900, are rejected.
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A weighted sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /** 11 位大陆手机号，1 开头第二位 3-9 */
    public static boolean isValidPhone(String phone) {
        // For example, 13800000000 passes and 12800000000 fails on its second digit.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /** 非空且只含数字 */
    public static boolean isDigits(String str) {
        return str != null && str.matches("^\\d+$");
    }

    /** 含中英文特殊符号时为 true */
    public static boolean containsSpecialChar(String str) {
        return str != null && SPECIAL.matcher(str).find();
    }
}
