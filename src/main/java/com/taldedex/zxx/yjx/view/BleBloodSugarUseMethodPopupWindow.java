/*
 * Shows a focusable, content-sized popup built from its own layout and dims the host activity to
 * 0.7 opacity from the moment it is constructed. The dismiss listener restores full opacity. The
 * context has to be an Activity, because the opacity helper casts it to one.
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

public class BleBloodSugarUseMethodPopupWindow extends PopupWindow {


    private Context mContext;
    private View mMenuView;

    public BleBloodSugarUseMethodPopupWindow(Context context) {
        super(context);
        this.mContext = context;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ble_blood_sugar_use_method_popu_layout, null);

        // Dimming happens at construction, before any show call, and lasts until dismiss runs the
        // listener below.
        this.setBackgroundAlpha(0.7f);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // The background is a non-null but empty drawable, so nothing is painted behind the
        // layout.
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
     * Writes alpha into the activity window attributes, which affects the entire screen behind the
     * popup. It fails with ClassCastException if the context is not an Activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
