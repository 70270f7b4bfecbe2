/*
 * Shows a popup with a seek bar that sets the questionnaire text scale from 1.0 to 2.0 and shows
 * it as a percentage. The constructor reads the saved factor from shared preferences, clamps it,
 * and turns it into a progress value from 0 to 100. It does this before the change listener is
 * attached, so opening the popup neither saves nor reports anything. After that, every progress
 * change turns the progress back into a factor, updates the label, saves the factor and tells the
 * optional external listener. showAtActivityCenter dims the host Activity window to alpha 0.7, and
 * dismissing the popup restores it to 1.
 */
package com.taldedex.zxx.yjx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;

/**
 * @Description 调整问卷字体大小选择器弹窗
 */
public class QuestionnaireFrontSizePopupWindow extends PopupWindow {

    /**
     * Kept as a field so that setSeekBarProgress can move the bar after construction.
     */
    private SeekBar fontSizeSeekBar;
    private final View mMenuView;
    private final TextView percentTv;
    private final Context mContext;
    private final String TAG="QuestionnaireFrontSizePopupWindow--";

    /**
     * @describe 文字缩放尺度上下限
     */
    private static final float MIN_TEXT_SCALE = 1.0f;
    private static final float MAX_TEXT_SCALE = 2.0f;

    public QuestionnaireFrontSizePopupWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.questionnaire_front_size_popu_layout, null);
        percentTv = mMenuView.findViewById(R.id.questionnaire_font_size_percent_tv);
        TextView confirmBtn=mMenuView.findViewById(R.id.questionnaire_seekbar_font_size_btn_confirm);
        fontSizeSeekBar = mMenuView.findViewById(R.id.questionnaire_seekbar_font_size);
        // With a range of 100 steps across a scale span of 1.0, each step is 0.01 of scale, or one
        // percent on the label.
        fontSizeSeekBar.setMax(100);
        fontSizeSeekBar.setSecondaryProgress(100);
        SharedPreferenceUtil spt= ZxxApplication.getInstance().getSpUtil();
        final Float questionFontScaleFactor= spt.getQuestionFontScaleFactor();
        LogUtil.logDebug(TAG,"init--scaleFactor=="+questionFontScaleFactor);
        // A null, zero or negative saved factor falls back to 1.0. Example: nothing saved gives
        // progress 0 and a label of "100%".
        float scaleFactorA=questionFontScaleFactor!=null&&!(questionFontScaleFactor<=0)?questionFontScaleFactor:MIN_TEXT_SCALE;
        // Clamps the factor into [1.0, 2.0]. Example: a saved 3.0 becomes 2.0, which is progress
        // 100.
        float realScaleFactor=Math.max(MIN_TEXT_SCALE,Math.min(scaleFactorA,MAX_TEXT_SCALE));
        // The progress is (factor − 1.0) / 1.0 × 100, truncated by the int cast. Example: 1.5
        // gives 50, and a product of 25.5 becomes 25.
        fontSizeSeekBar.setProgress((int)((realScaleFactor-MIN_TEXT_SCALE)/(MAX_TEXT_SCALE-MIN_TEXT_SCALE)*100));
        percentTv.setText(String.format("%.0f%%", realScaleFactor*100));
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is the inverse of the constructor's mapping. Example: progress 37 gives
                // 0.37 × 1.0 + 1.0 = 1.37, shown as "137%".
                float scaleFactor= (float) progress/100f*(MAX_TEXT_SCALE-MIN_TEXT_SCALE)+MIN_TEXT_SCALE;
                percentTv.setText(String.format("%.0f%%", scaleFactor*100));
                // The factor is saved on every step, not only on confirm, so dragging the bar
                // changes the stored setting even before the popup is closed.
                spt.setQuestionFontScaleFactor(scaleFactor);
                LogUtil.logDebug(TAG,"onProgressChanged--scaleFactor=="+scaleFactor);
                // The listener is optional. Without one, the new factor is only saved and shown.
                if(fontSizeScaleFactorChangeListener!=null){
                    fontSizeScaleFactorChangeListener.onFontSizeScaleFactorChanged(scaleFactor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
         //确认按钮，关闭弹窗
         confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the popup, because each change was already saved and
                // reported while the bar moved.
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background, together with outside touch being enabled, lets a tap outside the
        // popup close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming that showAtActivityCenter applies, however the popup was
                // closed.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext is cast to Activity, so this call needs the popup to have been built with an
        // Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext)
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * @describe 将问卷字体设置改变监听器暴露到外部，字体大小改变后通知外部改变字体
     */

    public OnFontSizeScaleFactorChangeListener fontSizeScaleFactorChangeListener;//创建监听对象

    public  interface OnFontSizeScaleFactorChangeListener {
         void onFontSizeScaleFactorChanged(float scaleFactor);
    }

    /**
     * The listener is read on each progress change, so one set after construction still gets every
     * later change.
     */
    public void setFontSizeScaleFactorChangeListener(OnFontSizeScaleFactorChangeListener fontSizeScaleFactorChangeListener) {
        this.fontSizeScaleFactorChangeListener = fontSizeScaleFactorChangeListener;
    }


    /**
     * @describe 显示字体缩放进度条，更改比例
     */
    public void setSeekBarProgress(float scaleFactor){
        if(fontSizeSeekBar!=null){
            float realScaleFactor=Math.max(MIN_TEXT_SCALE,Math.min(scaleFactor,MAX_TEXT_SCALE));
            // The value is clamped and mapped as in the constructor. If the progress changes, the
            // bar's listener fires, which also saves the factor and notifies the external
            // listener.
            fontSizeSeekBar.setProgress((int)((realScaleFactor-MIN_TEXT_SCALE)/(MAX_TEXT_SCALE-MIN_TEXT_SCALE)*100));
            percentTv.setText(String.format("%.0f%%", realScaleFactor*100));
        }

    }
    /**
     *@describe 显示控件
     */
    public void showAtActivityCenter(){
        setBackgroundAlpha(0.7f);
        // A popup that is already showing is not shown a second time.
        if (!(mContext instanceof Activity) || isShowing()) {
            return;
        }
        // Anchors to the Activity's content view and centres the popup with no offset.
        this.showAtLocation((View) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0,0);

    }
}
