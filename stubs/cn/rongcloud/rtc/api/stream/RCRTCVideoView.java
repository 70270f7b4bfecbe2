package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.rongcloud.rtc.core.RendererCommon;

/** Stand-in for RongCloud RTC's video renderer view (a device): a black surface, no pixels drawn. */
public class RCRTCVideoView extends View {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

    public RCRTCVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
