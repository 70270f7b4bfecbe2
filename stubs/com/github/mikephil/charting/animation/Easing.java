// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry:
// the easing names a chart animation is given (the stand-in draws without animating).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
