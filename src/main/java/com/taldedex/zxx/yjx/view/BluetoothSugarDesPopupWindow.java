/*
 * Shows a focusable, content-sized popup built from a fixed layout and dims the host activity to
 * 0.7 opacity from construction until dismiss. The dismiss listener restores full opacity. The
 * context must be an Activity, because the opacity helper casts it to one.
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

public class BluetoothSugarDesPopupWindow extends PopupWindow {


    private Context mContext;
    private View mMenuView;

    public BluetoothSugarDesPopupWindow(Context context) {
        super(context);
        this.mContext = context;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.sugar_des_popu_layout, null);

        // The window is dimmed as soon as the popup is built, before any show call.
        this.setBackgroundAlpha(0.7f);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The empty drawable gives the popup a non-null background that paints nothing.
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
     * Changes the alpha of the whole activity window, not of the popup. A context that is not an
     * Activity throws ClassCastException.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
