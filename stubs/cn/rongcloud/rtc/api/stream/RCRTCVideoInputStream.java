package cn.rongcloud.rtc.api.stream;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.RCRTCVideoInputStreamEventListener;
import cn.rongcloud.rtc.base.RCRTCMediaType;

/**
 * Stand-in for RongCloud RTC's subscribed video stream. Once it is subscribed and has a view and
 * a listener, its first frame "arrives" (posted to the main thread): the listener hears the
 * source's frame size.
 */
public class RCRTCVideoInputStream extends RCRTCInputStream {
    private final int width;
    private final int height;
    private RCRTCVideoView videoView;
    private RCRTCVideoInputStreamEventListener listener;
    private boolean rendered;

    public RCRTCVideoInputStream(String userId, int width, int height) {
        super(userId, RCRTCMediaType.VIDEO);
        this.width = width;
        this.height = height;
    }

    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
        render();
    }

    public void setStreamEventListener(RCRTCVideoInputStreamEventListener listener) {
        this.listener = listener;
        render();
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        super.setSubscribed(subscribed);
        rendered = rendered && subscribed;
        render();
    }

    private void render() {
        if (subscribed && videoView != null && listener != null && !rendered) {
            rendered = true;
            final RCRTCVideoInputStreamEventListener renderListener = listener;
            new Handler(Looper.getMainLooper()).post(() -> renderListener.onFrameSizeChanged(this, width, height));
        }
    }
}
