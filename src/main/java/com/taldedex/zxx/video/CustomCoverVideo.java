/*
 * Video player view that adds a cover image, a playback-speed label and a screen-orientation label
 * to the standard player. init finds these views after the base layout is inflated and shows the
 * two labels only on the fullscreen instance, filling them from the requested Activity orientation
 * and from the engine's current speed. The byStartedClick flag is shared by the state callbacks:
 * it stays false until the user taps the player or drags the seek bar, and while it is false the
 * playing and buffering states keep the bottom bar and start button hidden. The cover stays
 * visible until the first surface update, because setViewShowState refuses to hide it.
 */
package com.taldedex.zxx.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.SwitchItemModel;
import com.taldedex.zxx.eventbus.ScreenOrientationClickEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SwitchSpeedDialog;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;

import moe.codeest.enviews.ENPlayView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 带封面的播放器类
 */
public class CustomCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Speed label, visible only in fullscreen; tapping it opens the speed dialog, and
     * showSpeedLabel sets its text.
     */
    private TextView mSpeedTv;

    public ImageView mCoverImage;

    LinearLayout mTopLayout;
    /**
     * Orientation label, visible only in fullscreen; init and onConfigurationChanged set its text
     * from getScreenOrientation.
     */
    private TextView screenOrientationTv;

    @Override
    protected void init(Context context) {
        // super.init inflates the layout given by getLayoutId, so the findViewById lookups below
        // must come after it or they would find nothing.
        super.init(context);

        mCoverImage = ((ImageView) findViewById(R.id.thumbImage));
        mTopLayout = ((LinearLayout) findViewById(R.id.layout_top));
        mSpeedTv = ((TextView) findViewById(R.id.speed));
        screenOrientationTv=((TextView) findViewById(R.id.screen_orientation));
        // Only the fullscreen copy of the player shows the speed and orientation labels; the
        // inline player hides both.
        if (isIfCurrentIsFullscreen()){
            setViewShowState(mSpeedTv,VISIBLE);
            setViewShowState(screenOrientationTv,VISIBLE);

            int screenOrientation =getScreenOrientation();
            LogUtil.logDebug("CustomCoverVideo","screenOrientation=="+screenOrientation);
            // The label names the other orientation: the landscape text while portrait is
            // requested, and the portrait text for any other requested value.
            if (screenOrientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                screenOrientationTv.setText("横屏");
            }else {
                screenOrientationTv.setText("竖屏");
            }
            // 进入全屏时从播放器同步当前倍速
            refreshSpeedFromEngine();
        }else {
            setViewShowState(mSpeedTv,GONE);
            setViewShowState(screenOrientationTv,GONE);
        }



        // A state of -1 means no playback state has been set yet, so the cover is forced visible
        // before playback, in the normal state and after an error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Each tap builds a new SwitchSpeedDialog.
        mSpeedTv.setOnClickListener(v -> {
            showSwitchDialog();
        });

        // The view does not rotate the screen itself; it only posts a ScreenOrientationClickEvent
        // on the default EventBus for a subscriber to act on.
        screenOrientationTv.setOnClickListener(v->{
            EventBus.getDefault().post(new ScreenOrientationClickEvent("onClick"));
        });
    }

    /**
     * Returns the orientation the Activity requested, not the device's physical orientation. It
     * assumes the view sits inside an Activity, because getActivity can return null.
     */
    public int getScreenOrientation() {
        return getActivity().getRequestedOrientation();
    }

    public LinearLayout getTopLayout() {
        return mTopLayout;
    }

    /**
     * fullFlag marks this instance as the fullscreen player, which init reads through
     * isIfCurrentIsFullscreen.
     */
    public CustomCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomCoverVideo(Context context) {
        super(context);
    }

    public CustomCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * These ids point at views inside the progress dialog layout returned by
     * getProgressDialogLayoutId, so the ids and that layout must change together.
     */
    @Override
    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    @Override
    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    @Override
    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    @Override
    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog_new;
    }

    @Override
    protected void updateStartImage() {
        // ENPlayView animates between play and pause over 500 ms, and every state except playing,
        // error included, shows the pause form. A plain ImageView instead gets a separate error
        // drawable.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.jz_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.jz_click_play_selector);
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");

        // The bottom bar and start button stay hidden while the video prepares, even though the
        // superclass has just laid out its preparing UI.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Set true by a user tap or a seek drag and reset in changeUiToNormal. While it is false,
     * auto-started playback shows no controls.
     */
    protected boolean byStartedClick;

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");

        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        // Resetting here means the next playback starts with its controls hidden again until the
        // user taps.
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");

        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // In fullscreen with the screen locked, a tap only reveals the lock button and skips the
        // normal toggle, so the controls stay hidden.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;

        super.onClickUiToggle(e);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        super.onConfigurationChanged(activity, newConfig, orientationUtils);
        // After a rotation the label is recomputed so it keeps naming the orientation not
        // currently requested.
        int screenOrientation =getScreenOrientation();
        LogUtil.logDebug("CustomCoverVideo","screenOrientation=="+screenOrientation);
        if (screenOrientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            screenOrientationTv.setText("横屏");
        }else {
            screenOrientationTv.setText("竖屏");
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The cover is hidden once a frame surface is available; in this class that is the only
        // place it goes invisible, by direct setVisibility.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the cover through this method are dropped, so superclass state changes
        // cannot remove it before onSurfaceUpdated.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");

        // Once playback starts, only the thin bottom progress bar shows, until a tap toggles the
        // controls.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
    /**
     * At normal speed the label shows the plain speed caption; otherwise it shows the number with
     * an X, for example 1.5f gives "1.5X".
     */
    public void showSpeedLabel(float videoSpeed){
        if (videoSpeed==1.0f){
            mSpeedTv.setText("倍速");

        }else {
            mSpeedTv.setText(videoSpeed+"X");

        }
    }

    /**
     * 从播放器引擎读取当前倍速
     */
    private float getCurrentEngineSpeed(IMediaPlayer player) {
        // It looks up a public no-argument getSpeed on the engine's runtime class and boxes the
        // result as Float. If the method is missing, throws, or returns another type, the catch
        // falls back to the speed stored on this view.
        try {
            // 如果 IMediaPlayer 有 getSpeed 方法，使用反射调用
            return (Float) player.getClass().getMethod("getSpeed").invoke(player);
        } catch (Exception e) {
            // 若无法获取，回退到 getSpeed()
            return getSpeed();
        }
    }

    /**
     * 从播放器引擎同步当前倍速并刷新 UI
     */
    private void refreshSpeedFromEngine() {
        // The read is posted so it runs on the UI thread after init. Any exception, such as the
        // manager having no player yet, is swallowed, and the label keeps its current text.
        post(() -> {
            try {
                IMediaPlayer mediaPlayer = getGSYVideoManager().getPlayer().getMediaPlayer();
                if (mediaPlayer != null) {
                    float currentSpeed = getCurrentEngineSpeed(mediaPlayer);
                    LogUtil.logDebug("refreshSpeedFromEngine","refreshSpeedFromEngine--speed=="+currentSpeed);
                    updateSpeedUI(currentSpeed);
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * 更新倍速显示 UI
     */
    private void updateSpeedUI(float currentSpeed) {
        // The speed label is only updated on the fullscreen instance, the one where init made it
        // visible.
        if (this.isIfCurrentIsFullscreen()) {
            if (mSpeedTv != null) {
                showSpeedLabel(currentSpeed);
            }
        }
    }

    private void showSwitchDialog(){
        // The selected item updates the label and then calls setSpeedPlaying with that item's
        // value.
        final SwitchSpeedDialog switchSpeedDialog=new SwitchSpeedDialog(getContext());
        switchSpeedDialog.initList(new SwitchSpeedDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(SwitchItemModel switchItemModel) {
                String name = switchItemModel.getName();
                float value = switchItemModel.getValue();
                // showSpeedLabel right after overwrites this name with its own format for the
                // chosen value.
                mSpeedTv.setText(name);
                showSpeedLabel(value);
                setSpeedPlaying(value, true);
            }
        });
        switchSpeedDialog.show();
    }

    private Activity getActivity() {
        Context context = getContext();
        // It walks the ContextWrapper chain through getBaseContext until it reaches an Activity.
        // It returns null if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
