package com.taldedex.zxx.yjx.untils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * @ Description: 软键盘弹出监听
 */
public class KeyBoardShowListener {

    private Context ctx;
    public KeyBoardShowListener(Context ctx){
        this.ctx = ctx;
    }

    /**
     * The callback interface used to notify its subscriber that the
     * on-screen keyboard visibility has changed.
     */
    public interface OnKeyboardVisibilityListener {

        /**
         * Call back after the keyboard visibility state has changed.
         * This method will be invoked only if the keyboard visibility state was changed.
         *
         * @param isOpen True if keyboard become visible, false otherwise.
         */
        void onVisibilityChanged(boolean isOpen);
    }

    OnKeyboardVisibilityListener keyboardListener;

    public OnKeyboardVisibilityListener getKeyboardListener() {
        return keyboardListener;
    }

    /**
     * Set a listener to receive callbacks when the visibility of the soft input method changes.
     *
     * @param listener The callback that will run
     */
    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        // Assumes the content frame has at least one child; getChildAt(0) returns null otherwise
        // and the next line throws.
        final View activityRootView = ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0);
        // Each call adds another layout listener and none is ever removed, so calling twice
        // reports every change twice.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int DefaultKeyboardDP = 100;
            // Lollipop includes button bar in the root. Add height of button bar (48dp) to maxDiff
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= 21 ? 48 : 0);
            private final Rect visibleFrame = new Rect();
            // Starts false, so the first layout with the keyboard already shown still fires a
            // callback with true.
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                // Converted on every layout so density changes are picked up; at density 3.0 and
                // 148dp this gives 444px.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());

                activityRootView.getWindowVisibleDisplayFrame(visibleFrame);
                // The keyboard counts as shown when the visible frame is at least the threshold
                // shorter than the whole window, e.g. 1920 - 1300 = 620 >= 444.
                boolean isShown = activityRootView.getRootView().getHeight() - visibleFrame.height() >= estimatedKeyboardHeight;

                // Layouts happen often; only a change in state reaches the listener.
                if (isShown == wasOpened) {
                    return;
                }

                wasOpened = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }
}
