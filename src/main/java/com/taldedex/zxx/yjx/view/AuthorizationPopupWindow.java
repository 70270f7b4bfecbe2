/*
 * Shows a centred, dialog-style consent popup with agree and refuse buttons that report through
 * OnAuthorizationListener. The popup is built in the constructor, including a description in which
 * the responsible hospital phrase is set in bold blue. showAtActivityCenter dims the host Activity
 * and shows the popup, and the dismiss listener restores full brightness. The context must be an
 * Activity, because setBackgroundAlpha casts it.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldedex.zxx.R;

public class AuthorizationPopupWindow extends PopupWindow {
    private Context mContext;
    private OnAuthorizationListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AuthorizationPopupWindow(Context context) {
        super(context);
        mContext = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_dialog_authorization, null);

        TextView tvAuthorDesc = contentView.findViewById(R.id.tv_author_desc);
        Button agreeBtn = contentView.findViewById(R.id.agreeBtn);
        Button refuseBtn = contentView.findViewById(R.id.refuseBtn);

        // Disables the button and shows a syncing label, then 1500 ms later fires onAgree,
        // dismisses and restores the button text.
        agreeBtn.setOnClickListener(v -> {
            v.setEnabled(false);
            ((Button) v).setText("正在同步数据...");
            mHandler.postDelayed(() -> {
                if (mListener != null) {
                    mListener.onAgree();
                }
                dismiss();
                v.setEnabled(true);
                ((Button) v).setText("同意授权，获取医院数据");
            }, 1500); // 1500毫秒后自动结束
        });

        refuseBtn.setOnClickListener(v -> {
            // Drops the pending agree action, so a refusal during the delay means onAgree never
            // fires.
            mHandler.removeCallbacksAndMessages(null);
            agreeBtn.setEnabled(true);
            agreeBtn.setText(R.string.yjxrow_agree);
            if (mListener != null) {
                mListener.onRefuse();
            }
            dismiss();
        });

        String fullText = "为方便您在本应用中一站式查看、管理所有检查化验记录，我们需要获取你在健康责任人所属医院的相关检查化验数据【仅该医院数据已接入本应用，授权后可同步；未接入则无数据】。";
        SpannableString spannableString = new SpannableString(fullText);
        String targetText = "健康责任人所属医院";
        // The target phrase occurs in fullText, so start is its first index and end is start plus
        // its length; both spans cover exactly that phrase.
        int start = fullText.indexOf(targetText);
        int end = start + targetText.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置到TextView
        tvAuthorDesc.setText(spannableString);
         //设置弹出窗口属性
        setContentView(contentView);
        // Width is 80% of the screen, e.g. 1080 px gives 864 px; it is applied both to the popup
        // and to the root view's LayoutParams below.
        int popupWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // A non-null background with outside-touchable lets a touch outside the popup dismiss it,
        // which also triggers the alpha restore.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        // 直接设置LayoutParams
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The view was inflated without a parent, so it may have no LayoutParams; one is created
        // or its width overwritten.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    popupWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        } else {
            params.width = popupWidth;
        }
        contentView.setLayoutParams(params);
        contentView.requestLayout();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, giving the dim-behind effect.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * ======================================================================授权同意接口
     */
    public interface OnAuthorizationListener {
        void onAgree();
        void onRefuse();
    }
    public void setOnAuthorizationListener(OnAuthorizationListener listener) {
        this.mListener = listener;
    }


    // 在Activity中显示PopupWindow
    public void showAtActivityCenter() {
        // Dimming runs before the visibility check, so calling this while already showing only
        // re-applies the 0.7 alpha.
        setBackgroundAlpha(0.7f); // 设置背景变暗
        if (mContext instanceof Activity && !isShowing()) {
            showAtLocation((View) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.CENTER, 0, 0);
        }
    }
}
