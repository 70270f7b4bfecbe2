// Stand-in for ENViews (moe.codeest.enviews), not served by any registry: a round play/pause button
// that shows a triangle while paused and two bars while playing (drawn at once, without animating).
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int duration = 1200;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
    }

    /** The length of the play/pause animation, in milliseconds. */
    public void setDuration(int duration) {
        // The duration is stored but never read: this stub switches between the triangle and the
        // bars at once, where ENViews animates the change.
        this.duration = duration;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 12);
        canvas.drawCircle(w / 2, h / 2, r * 0.9f, paint);
        paint.setStyle(Paint.Style.FILL);
        if (playing) {
            canvas.drawRect(w / 2 - r * 0.35f, h / 2 - r * 0.4f, w / 2 - r * 0.1f, h / 2 + r * 0.4f, paint);
            canvas.drawRect(w / 2 + r * 0.1f, h / 2 - r * 0.4f, w / 2 + r * 0.35f, h / 2 + r * 0.4f, paint);
        } else {
            Path p = new Path();
            p.moveTo(w / 2 - r * 0.3f, h / 2 - r * 0.45f);
            p.lineTo(w / 2 + r * 0.45f, h / 2);
            p.lineTo(w / 2 - r * 0.3f, h / 2 + r * 0.45f);
            p.close();
            canvas.drawPath(p, paint);
        }
    }
}
