/*
 * Draws its drawable through one matrix made of two parts. baseMatrix fits the drawable into the
 * view according to the requested scale type and is rebuilt when the drawable, size or scale type
 * changes. suppMatrix holds the user's pinch, pan and double-tap changes. applyMatrix combines the
 * two into the image matrix after every change. Touches feed a scale detector and a gesture
 * detector, and the parent is asked not to intercept while the image is zoomed or more than one
 * finger is down.
 */
package com.taldedex.zxx.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：双指缩放（1-4 倍）、放大后拖动、双击在 1 倍与 2 倍间切换。
 * 未放大时不拦截滑动，以便外层 ViewPager 翻页。
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper limit for suppMatrix's scale; the lower limit is 1, where the matrix is reset.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Scale type requested by callers; the view itself stays in MATRIX mode, and this value only
     * chooses how baseMatrix fits the image.
     */
    private ScaleType pendingScaleType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the override only records the type and never changes the
        // real scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: scale 3.5 and factor 1.5 → target 5.25 > 4, so factor becomes 4 / 3.5 ≈
                // 1.14 and the scale lands exactly on 4. At or below 1 the whole matrix resets,
                // which also removes any pan.
                float target = getScale() * factor;
                if (target <= 1f) {
                    suppMatrix.reset();
                    applyMatrix();
                    return true;
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so
                    // negating them moves the image with the finger.
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: a zoomed image resets, otherwise it scales 2× around the tap
                // point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window has passed, so the first tap of a double
                // tap does not also count as a click.
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (baseMatrix == null) {
            // ImageView's constructor applies the layout's scaleType before the fields exist.
            return;
        }
        pendingScaleType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can reach this method before the fields are assigned, so
        // suppMatrix may still be null here.
        if (suppMatrix == null) {
            return;
        }
        // A new image always starts unzoomed and unpanned.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Reads only the x scale of suppMatrix. This is the zoom level because only uniform scales and
     * translations are ever posted to it.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Needs a drawable, a laid-out size and a positive intrinsic width; otherwise baseMatrix
        // stays identity and the image draws at its natural size.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // Only FIT_START, FIT_END and FIT_XY are mapped; every other type, CENTER_CROP
            // included, is fitted as CENTER.
            Matrix.ScaleToFit fit = pendingScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : pendingScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
                    : pendingScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(src, dst, fit);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom focal points and pans are in
        // view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Lets the outer pager turn pages only while the image is unzoomed and a single finger
            // is down; returning true keeps the whole gesture coming here.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
