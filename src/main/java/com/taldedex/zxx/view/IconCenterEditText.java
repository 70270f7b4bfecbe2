/*
 * Extends EditText so that its left drawable and hint are drawn centered as a group while
 * inactive, and drawn normally from the left once focused. Releasing the Enter key counts as a
 * search. isLeft selects the drawing mode: it starts from the styled attribute, and onFocusChange
 * sets it to the focus state, but only while the field is empty and no search was just pressed.
 * onKey sets pressSearch on Enter release, hides the soft keyboard and notifies the listener; any
 * other key event clears pressSearch.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taldedex.zxx.R;

public class IconCenterEditText extends EditText
        implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * True draws the text normally; false shifts the canvas so the drawable and hint sit centered.
     */
    private boolean isLeft = false;
    /**
     * Set by an Enter release so the focus change that follows a search keeps the current layout.
     */
    private boolean pressSearch = false;
    private OnSearchClickListener listener;
    private final static String TAG = IconCenterEditText.class.getSimpleName();

    public IconCenterEditText(Context context) {
        this(context, null);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs , android.R.attr.editTextStyle);
        getAttrs(context, attrs);
        init();
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        init();

    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.IconCenterEditTextAttr);
        // Reads the first attribute of the IconCenterEditTextAttr styleable, with false (centered)
        // as the default.
        isLeft = arr.getBoolean(0,false);

        arr.recycle();
    }

    /**
     * initial, and set listener
     */
    private void init() {
        this.setOnFocusChangeListener(this);
        this.setOnKeyListener(this);
    }

    /**
     * when not aligned left, center the left drawable together with the hint
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (isLeft) {
            super.onDraw(canvas);
        } else {
            Drawable drawable[] = getCompoundDrawables();
            if (drawable != null) {
                Drawable drawableLeft = drawable[0];
                if (drawableLeft != null) {
                    // The width of the drawable, padding and hint is centered in the padded area.
                    // Example: view 600, hint 200, icon 40, padding 10, side paddings 20 each
                    // gives a shift of (600-250-40)/2 = 155.
                    float textWidth = getPaint().measureText(getHint().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = 0;
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
                }
            }

            super.onDraw(canvas);
        }
    }

    public void setLeft(boolean left) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A non-empty field or a just-pressed search leaves both the layout and the listener
        // untouched.
        if (pressSearch || !TextUtils.isEmpty(this.getText().toString())) {
            return;
        }

        isLeft = hasFocus;
        if (listener != null) {
            listener.onSearched(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter counts, so one press triggers one search.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            pressSearch = true;
            if (listener != null) {
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                listener.onSearchClick(v);
            }
        } else {
            pressSearch = false;
        }
        // Returning false lets EditText handle the key normally as well.
        return false;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchClickListener{
        void onSearchClick(View v);

        void onSearched(View v, boolean hasFocus);
    }
}
