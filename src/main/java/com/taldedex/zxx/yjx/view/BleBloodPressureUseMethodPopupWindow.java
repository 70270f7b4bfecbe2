/*
 * Shows a focusable, content-sized popup built from a fixed layout and dims the host activity
 * window while the popup is up. The window goes to 0.7 opacity in the constructor, and the dismiss
 * listener sets it back to fully opaque. The context passed in must be an Activity, because every
 * opacity change casts it to one.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.CountDownHelper;

public class BleBloodPressureUseMethodPopupWindow extends PopupWindow {
    private CountDownHelper timer;

    private Context mContext;
    private View mMenuView;

    public BleBloodPressureUseMethodPopupWindow(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ble_blood_use_method_popu_layout, null);

        // The host window is dimmed here, when the popup is constructed and not when it is shown,
        // so only the dismiss listener below brings the window back to full opacity.
        this.setBackgroundAlpha(0.7f);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // An empty drawable gives the popup a non-null background while drawing nothing visible
        // behind the inflated layout.
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);


        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup: 1f is opaque and 0.7f is
     * the dimmed state. A context that is not an Activity throws ClassCastException here.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
