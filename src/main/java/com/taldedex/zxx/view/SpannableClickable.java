/*
 * Abstract ClickableSpan that paints its text in a fixed color with no underline; subclasses
 * supply onClick.
 */
package com.taldedex.zxx.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字：给定颜色、无下划线，子类实现 onClick
 */
public abstract class SpannableClickable extends ClickableSpan {

    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and underline first; the next two lines override both.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
