/*
 * Builds a centred, dialog-style popup that inflates one of two layouts, chosen by the
 * authorization flag given to the constructor. The not-yet-authorized layout has agree and refuse
 * buttons that report through OnAuthorizationListener. The authorized layout has cancel and "know"
 * buttons that report through OnAuthCancelListener. The host window is dimmed as soon as the popup
 * is built and restored on dismiss. The context must be an Activity, because setBackgroundAlpha
 * casts it, and listeners must be set before a button is tapped or the tap only dismisses.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.taldedex.zxx.R;

public class AgreeOrUnAgreeAuthorizationPopupWindow extends PopupWindow {
    private Context mContext;
    private OnAuthorizationListener mListener;
    private OnAuthCancelListener mCancelListener;
    private boolean isAuthorized;// 是否已同意授权
    /**
     * Runs the delayed agree action on the main thread; the refuse button clears every pending
     * message on this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AgreeOrUnAgreeAuthorizationPopupWindow(Context context) {
        this(context, false);
    }

    public AgreeOrUnAgreeAuthorizationPopupWindow(Context context, boolean isAuthorized) {
        super(context);
        mContext = context;
        this.isAuthorized = isAuthorized;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View contentView;
        if (isAuthorized) {// 已同意授权
            contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_dialog_agree_authorization, null);
            initAgreedPopup(contentView);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_dialog_unagree_authorization, null);
            initUnauthorizedPopup(contentView);
        }
        // Popup is 80% of the screen width, e.g. 1080 px wide gives (int) 864.0 = 864 px.
        int popupWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);

        setContentView(contentView);
        setWidth(popupWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        // A non-null background together with outside-touchable lets a touch outside the popup or
        // the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        // Dimming happens at construction, not at show time, so a popup built but never shown
        // leaves the Activity dimmed.
        setBackgroundAlpha(0.7f);
        setOnDismissListener(() -> {
            setBackgroundAlpha(1.0f);
        });

        // 直接设置LayoutParams
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The view was inflated without a parent, so it may carry no LayoutParams; either way its
        // width is forced to the popup width.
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

    private void initUnauthorizedPopup(View contentView) {
        Button agreeBtn = contentView.findViewById(R.id.agree_author_Btn);
        Button refuseBtn = contentView.findViewById(R.id.refuse_author_Btn);

        // Disables the button and shows a syncing label, then after 600 ms fires onAgree,
        // dismisses and restores the button, so repeated taps cannot queue a second callback.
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
            }, 600); // 600毫秒后自动结束
        });

        refuseBtn.setOnClickListener(v -> {
            // Cancels any pending agree action, so onAgree never fires after a refusal.
            mHandler.removeCallbacksAndMessages(null);
            agreeBtn.setEnabled(true);
            agreeBtn.setText(R.string.yjxrow_agree);
            if (mListener != null) {
                mListener.onRefuse();
            }
            dismiss();
        });
    }

    private void initAgreedPopup(View contentView) {
        Button cancelAuthBtn = contentView.findViewById(R.id.cancelAuthBtn);
        Button knowBtn = contentView.findViewById(R.id.knowBtn);
        cancelAuthBtn.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onCancelAuth();
            }
            dismiss();
        });
        knowBtn.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onKnow();
            }
            dismiss();
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, which is what produces the dim-behind
        // effect.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * ======================================================================取消授权同意接口
     */
    public interface OnAuthCancelListener {
        void onCancelAuth();

        void onKnow();
    }

    public void setOnAuthCancelListener(OnAuthCancelListener listener) {
        this.mCancelListener = listener;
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
        // Does nothing for a non-Activity context or when already visible; it anchors to the
        // content view and centres with zero offsets.
        if (mContext instanceof Activity && !isShowing()) {
            showAtLocation((View) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.CENTER, 0, 0);
        }
    }
}
