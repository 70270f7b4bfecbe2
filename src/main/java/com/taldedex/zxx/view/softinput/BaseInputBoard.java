/*
 * Base for key board views: a subclass builds its keys into view, and its click handlers pass each
 * key string to callBackData. The listener that AutoPopLayout installs then applies that string.
 * The board starts hidden, and show and dismiss only toggle its visibility.
 */
package com.taldedex.zxx.view.softinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自定义键盘的基类：子类在 findViewsForResource 中建出按键视图（view），按键时调 callBackData；
 * 按键文字交给 AutoPopLayout 写入当前输入框
 */
public abstract class BaseInputBoard extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    interface OnInputListener {
        void onInput(String data);
    }

    protected View view;
    private OnInputListener onInputListener;

    public BaseInputBoard(Context context) {
        this(context, null);
    }

    public BaseInputBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseInputBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs from the base constructor, before a subclass's field initializers and
        // constructor body, so the subclass must build view here without relying on its own
        // fields.
        findViewsForResource(context);
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setVisibility(GONE);
    }

    protected abstract void findViewsForResource(Context context);

    void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    /**
     * 按键内容："0"-"9"、"X" 为输入，"delete" 删一个字，"xdelete" 清空
     */
    protected void callBackData(String data) {
        // Keys pressed before a listener is set are dropped.
        if (onInputListener != null) {
            onInputListener.onInput(data);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
