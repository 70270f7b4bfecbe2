package com.taldedex.zxx.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求头令牌的 Base64 编码
 */
public class Base64Util {

    /**
     * UTF-8 字符串的 Base64（不换行），例如 "-1|d|-1|0" 得 "LTF8ZHwtMXww"
     */
    public static String encodeStr(String str) {
        // Null gives an empty string rather than an encoding of "null".
        if (str == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line, as a header value needs.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
