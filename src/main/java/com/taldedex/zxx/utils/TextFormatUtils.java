/*
 * Builds SpannableStrings: a plain one with null turned into an empty string, and one where each
 * web address matched by the platform URL pattern gets a URLSpan over its text.
 */
package com.taldedex.zxx.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 富文本片段
 */
public class TextFormatUtils {

    /**
     * 无样式的片段，用于和可点击片段拼接
     */
    public static SpannableString formatText(String text) {
        return new SpannableString(text == null ? "" : text);
    }

    /**
     * 文本中的网址变为可点击链接（需 LinkMovementMethod 一类的点击处理）
     */
    public static SpannableString buildLinkedText(String text) {
        SpannableString span = formatText(text);
        Matcher matcher = Patterns.WEB_URL.matcher(span);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            span.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
