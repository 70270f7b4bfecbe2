/*
 * Vertical LinearLayout that serves as a distinct type for option containers; both constructors
 * set vertical orientation after super, which overrides any orientation set in XML.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 多选题的选项容器（竖排 CheckBox），提交时据其类型区分多选与单选（RadioGroup）
 */
public class QuestionLinearLayout extends LinearLayout {

    public QuestionLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public QuestionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
