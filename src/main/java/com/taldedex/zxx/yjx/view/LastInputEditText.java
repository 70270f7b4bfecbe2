/*
 * Moves the caret, and any selection, to the end of the text whenever it lands elsewhere.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标总在末尾的输入框（点击任意位置也只在末尾输入，如带单位的数值）
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CharSequence text = getText();
        // The nested setSelection call re-enters this method with both ends at the length. That
        // fails this check, so the recursion stops after one step.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }
}
