/*
 * Shows a centered dialog with a rating bar that outside touches do not close. Each rating change
 * maps the whole-number part from 1 to 5 to a text label. The confirm button passes that label to
 * the registered ClickListenerInterface, or shows a toast if no rating has been picked yet. The
 * views are built in onCreate, so they exist only once the dialog has been created.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.rating.BaseRatingBar;
import com.taldedex.zxx.view.rating.ScaleRatingBar;

public class SignOutDialog extends Dialog {
    private String TAG = "SignOutDialog--";


    private ClickListenerInterface clickListenerInterface;

    private ScaleRatingBar ratingBar;
    /**
     * Stays empty until a rating of 1 or more arrives; confirm uses this to detect that nothing
     * was picked.
     */
    private String currentRatingStr = "";
    public SignOutDialog(Context context) {
        super(context);
        mContext = context;
    }


    public Context mContext;
    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_sign_out_dialog_layout, null);
        setContentView(view);
        final TextView sureTxt = (TextView) view.findViewById(R.id.activity_sign_out_btn);
        final TextView  cancelTxt = (TextView) view.findViewById(R.id.activity_sign_out_dialog_close_tv);
        ratingBar = (ScaleRatingBar) findViewById(R.id.act_ratingBar);

        ratingBar.setClearRatingEnabled(false);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                LogUtil.logDebug(TAG, "rating--" + rating);
                // Fractions are dropped, so 3.5 maps like 3. Values below 1 match no case and
                // leave the previous label in place.
                switch ((int) rating) {
                    case 1:
                        currentRatingStr = "较差";
                        break;
                    case 2:
                        currentRatingStr = "一般";
                        break;
                    case 3:
                        currentRatingStr = "不错";
                        break;
                    case 4:
                        currentRatingStr = "优秀";
                        break;
                    case 5:
                        currentRatingStr = "非常棒";
                        break;
                }
            }
        });
        sureTxt.setOnClickListener(new clickListener());
        this.setCanceledOnTouchOutside(false);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignOutDialog.this.dismiss();
            }
        });
    }


    private void setDiaglogParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window gravity is set before init inflates the content.
        setDiaglogParams();
        init();


    }


    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doConfirm(String ratingScore);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.activity_sign_out_btn) {
                // Confirm does not dismiss the dialog; closing is left to the listener or to the
                // close button.
                if (TextUtils.isEmpty(currentRatingStr)) {
                    Toast.makeText(mContext, "请先评价活动", Toast.LENGTH_SHORT).show();
                } else {
                    clickListenerInterface.doConfirm(currentRatingStr);
                }
            }
        }
    }

    public SignOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * ratingBar is assigned in init during onCreate, so calls made before the dialog is created
     * have no effect.
     */
    public void setRatingValue(float ratingValue) {
        if (!TextUtils.isEmpty("" + ratingValue)) {
            if (ratingBar != null) {
                ratingBar.setRating(ratingValue);
            }
        }
    }

}
