/*
 * Converts Chinese text with one ICU transliterator, built on first use and kept for later calls.
 * The method is synchronized, so that instance is built once and never used by two threads at
 * once.
 */
package com.taldedex.zxx.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音（小写、无声调、无空格），用于首字母排序与拼音搜索，例如 "血糖" 得 "xuetang"
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static synchronized String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (transliterator == null) {
            // The chain turns Han into Latin with tone marks, strips the marks to ASCII, then
            // lowercases the result.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
