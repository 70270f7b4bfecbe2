/*
 * Image view that reports its measured width and height to one optional listener after every
 * measure pass. Nothing is reported until a listener is set.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 测量完成后把自身宽高告诉监听者（相册列表据此取缩略图尺寸）
 */
public class MyImageView extends AppCompatImageView {

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    /**
     * Holds one listener at a time: setting a new one replaces the old one, and null stops the
     * reports.
     */
    private OnMeasureListener onMeasureListener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        this.onMeasureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The report comes after super.onMeasure so the measured sizes are current; it can fire
        // several times per layout when parents remeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
