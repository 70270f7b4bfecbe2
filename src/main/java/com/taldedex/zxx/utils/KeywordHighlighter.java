/*
 * Builds a SpannableString in which every literal occurrence of a keyword gets a foreground color
 * span. The keyword is quoted into a regex and matched over the spannable itself. Each match gets
 * its own ForegroundColorSpan, so the spans can later be removed or changed one by one.
 */
package com.taldedex.zxx.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键词高亮工具类
 * 功能：将字符串中指定关键词设置为指定颜色
 */
public class KeywordHighlighter {

    /**
     * 字符串中指定关键词设置为指定颜色
     * @param color 颜色值（需传入已获取的颜色，避免依赖Context）
     * @param text 原始字符串
     * @param keyword 需要高亮处理的关键词（如"极速开单"）
     * @return 带样式的SpannableString（空值时返回空字符串）
     */
    public static SpannableString highlightKeyword(int color,String text, String keyword) {
        // 空值校验：避免空指针异常
        if (text == null || text.isEmpty() || keyword == null || keyword.isEmpty()) {
            // A null text becomes "". A null or empty keyword returns the text with no styling.
            return new SpannableString(text == null ? "" : text); // 返回空/原始字符串
        }

        // 1. 创建可编辑的Spannable对象（后续才能添加样式）
        SpannableString spannableString = new SpannableString(text);

        // 2. 编译正则表达式：Pattern.quote()转义特殊字符，防止关键词含正则关键字（如(、*）导致异常
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString); // 绑定Matcher到Spannable（关键：确保索引对应）

        // 3. 遍历所有匹配的关键词位置，添加颜色样式
        while (matcher.find()) {
            // find resumes after the previous match, so matches never overlap. For "abab" with
            // keyword "ab" the spans are [0,2) and [2,4); for "aaa" with "aa" only [0,2) is
            // colored.
            int start = matcher.start(); // 关键词起始索引（包含）
            int end = matcher.end();   // 关键词结束索引（不包含）

            // 校验索引合法性：避免越界（正常场景不会触发，双重保险）
            if (start >= 0 && end <= spannableString.length()) {
                // 创建前景色样式（文字颜色），扩展时可替换为其他Span（如加粗、下划线）
                ForegroundColorSpan spanStyle = new ForegroundColorSpan(color);

                // 应用样式到关键词范围：SPAN_EXCLUSIVE_EXCLUSIVE表示样式独立，不影响相邻文本
                spannableString.setSpan(
                        spanStyle,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        // 4. 返回带样式的SpannableString，直接传给TextView使用
        return spannableString;
    }
}
