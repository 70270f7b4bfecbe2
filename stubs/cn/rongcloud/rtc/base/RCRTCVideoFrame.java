package cn.rongcloud.rtc.base;

/** Stand-in for RongCloud RTC's video frame handed to a render listener (no pixels: no decoder here). */
public class RCRTCVideoFrame {
    private final int width;
    private final int height;
    private final int rotation;

    public RCRTCVideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
