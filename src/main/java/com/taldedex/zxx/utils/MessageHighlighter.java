/*
 * Builds SpannableStrings with a fixed blue foreground span. The span goes either over each
 * case-insensitive keyword match or over one clamped character range. Both overloads are static,
 * and the singleton holds no state.
 */
package com.taldedex.zxx.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 文字高亮：按关键词（聊天记录搜索）或按区间（提示文字）
 */
public class MessageHighlighter {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#0099FF");
    /**
     * Created lazily under the class lock by getInstance; neither highlight method uses it.
     */
    private static MessageHighlighter instance;

    public static synchronized MessageHighlighter getInstance() {
        if (instance == null) {
            instance = new MessageHighlighter();
        }
        return instance;
    }

    /**
     * content 中每处 keyword（不区分大小写）着色；keyword 为空时原样返回
     */
    public static SpannableString highlight(String keyword, String content) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(keyword) || content == null) {
            return span;
        }
        // Matching runs on lowercased copies, while the spans are set on the original text at the
        // same indices.
        String lower = content.toLowerCase();
        String key = keyword.toLowerCase();
        int index = lower.indexOf(key);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts past the current match, so overlapping matches are skipped.
            // Keyword "aa" in "aaa" colours only characters 0 to 2.
            index = lower.indexOf(key, index + key.length());
        }
        return span;
    }

    /**
     * text 的 [start, end) 区间着色，区间越界时截到文本长度
     */
    public static SpannableString highlight(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        int s = Math.max(0, Math.min(start, text.length()));
        // With text length 5, start -2 and end 9 colour 0 to 5. An end before the start gives an
        // empty span at the start.
        int e = Math.max(s, Math.min(end, text.length()));
        span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
