/*
 * Provides an InputFilter that strips emoji-range code points from typed or pasted text. It walks
 * the input by code point, so a surrogate pair is tested and dropped as a whole.
 */
package com.taldedex.zxx.utils;

import android.text.InputFilter;

/**
 * 输入框过滤表情符号（emoji 及其修饰符、变体选择符）
 */
public class InputEmotionFilter {

    public static final InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                // The builder is created only at the first emoji, seeded with the clean prefix. If
                // no emoji appears, null is returned, and the framework accepts the input
                // unchanged.
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        // For example, "a", U+1F600, "b" returns "ab".
        return kept == null ? null : kept.toString();
    };

    static boolean isEmoji(int cp) {
        // The last range covers tag characters, which appear in subdivision flag sequences.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // 表情、符号、旗帜、扑克等
                || (cp >= 0x2600 && cp <= 0x27BF)   // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // 箭头、星形
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // 变体选择符
                || cp == 0x200D || cp == 0x20E3     // 连接符、键帽
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }
}
