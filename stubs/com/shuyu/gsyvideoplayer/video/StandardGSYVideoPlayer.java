// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry:
// a video player view with cover, start button, title, back button, bottom bar and progress. It
// inflates getLayoutId() (a subclass's layout) and finds its parts there by id name: "start",
// "thumb", "title", "back", "fullscreen", "layout_bottom", "bottom_progressbar", "progress",
// "lock_screen". There is no decoder (a device): startPlayLogic runs the states the app's UI
// hooks react to (preparing; then prepared: the screen's VideoAllCallBack is told; then playing),
// the start button pauses and resumes, and the speed is kept by the shared engine.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected View mLockScreen;
    protected View mFullscreenButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected String mUrl;
    protected float mSpeed = 1f;
    private int mEnlargeImageRes;
    private int mShrinkImageRes;
    private VideoAllCallBack mVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mBottomContainer = find("layout_bottom");
        mBottomProgressBar = find("bottom_progressbar");
        mProgressBar = find("progress");
        mLockScreen = find("lock_screen");
        mFullscreenButton = find("fullscreen");
        mTitleTextView = find("title");
        mBackButton = find("back");
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setVisibility(GONE);
            addView(mTitleTextView);
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setVisibility(GONE);
            addView(mBackButton);
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockCurScreen = !mLockCurScreen;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    /** The layout of the player's parts; subclasses give theirs. */
    public int getLayoutId() {
        // This returns 0, so without a subclass nothing is inflated and every part lookup in init
        // gives null; the library's player returns its own standard layout here.
        return 0;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return 0;
    }

    protected int getProgressDialogAllDurationTextId() {
        return 0;
    }

    protected int getProgressDialogImageId() {
        return 0;
    }

    protected int getProgressDialogProgressId() {
        return 0;
    }

    protected int getProgressDialogLayoutId() {
        return 0;
    }

    // ---- what the option builder sets ----

    public void setUp(String url, boolean cacheWithPlay, String title) {
        // The cacheWithPlay argument is ignored in this stub, unlike the library, which uses it to
        // cache the video while it plays.
        mUrl = url;
        mTitleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    /** Puts the app's cover view into the cover area. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        updateFullscreenImage();
    }

    private void updateFullscreenImage() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (mFullscreenButton instanceof ImageView && res != 0) {
            ((ImageView) mFullscreenButton).setImageResource(res);
        }
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    // ---- the parts the screens use ----

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** Sets the playback speed (1 is normal) on the engine; soundTouch keeps the pitch. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        // The soundTouch flag is ignored in this stub, while the library passes it on to its
        // engine along with the speed.
        mSpeed = speed;
        getGSYVideoManager().getPlayer().setSpeed(speed);
    }

    // ---- playback states ----

    /** Starts playing the set URL: preparing, then (posted) prepared and playing. No URL is an error. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            mCurrentState = CURRENT_STATE_ERROR;
            changeUiToNormal();
            return;
        }
        // Prepared and playing follow on the next main-thread turn with nothing loaded, whereas
        // the library waits for its decoder to report that it is prepared.
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState == CURRENT_STATE_PREPAREING) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPrepared(mUrl);
                    }
                    startAfterPrepared();
                }
            }
        });
    }

    public void startAfterPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingShow();
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            changeUiToPauseShow();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            changeUiToPlayingShow();
        } else {
            startPlayLogic();
        }
    }

    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        updateStartImage();
    }

    /** Shows the start button as it should be for the current state (subclasses draw it). */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** A tap on the player shows the controls when hidden and hides them when shown. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        setViewShowState(mBottomContainer, shown ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, shown ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomProgressBar, shown ? VISIBLE : INVISIBLE);
        if (mIfCurrentIsFullscreen && mNeedLockFull) {
            setViewShowState(mLockScreen, shown ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled here, so sliding never seeks or changes volume or
        // brightness, whatever isTouchWiget is set to, unlike the library's gesture handling.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onClickUiToggle(event);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The activity's orientation changed (the fullscreen button's picture follows it). */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        // Only the fullscreen button's picture is refreshed in this stub, whereas the library's
        // version also enters or leaves fullscreen as the orientation turns.
        updateFullscreenImage();
    }

    /** A decoded frame reached the surface (the stand-in has no decoder, so it never calls this). */
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Releasing the seek bar does nothing in this stub, whereas the library seeks playback to the
     * chosen point.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
