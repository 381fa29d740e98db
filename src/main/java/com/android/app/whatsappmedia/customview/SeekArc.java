/*
 * Draws a grey full circle with a green arc over it, whose sweep is the progress share of 360
 * degrees. setProgress clamps the value, tells the listener with fromUser false, and redraws.
 */
package com.android.app.whatsappmedia.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress track: a full circle with an arc from 12 o'clock for the progress, 0 to 100.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private int progress;
    private Paint trackPaint;
    private Paint arcPaint;
    private RectF arcRect = new RectF();
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, so 8 pixels at a density of 2. arcPaint copies this
        // paint, so both share the stroke and anti-aliasing.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint = new Paint(trackPaint);
        arcPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener seekArcChangeListener) {
        listener = seekArcChangeListener;
    }

    public void setProgress(int newProgress) {
        // 150 becomes 100 and -5 becomes 0; the listener is told even when the value did not
        // change.
        progress = Math.max(0, Math.min(100, newProgress));
        if (listener != null) {
            listener.onProgressChanged(this, progress, false);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke inside the view: a 200 by 100 view with
        // an 8-pixel stroke gets radius 42 around (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f - trackPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // Starting at -90 degrees puts 0 at the top; progress 25 sweeps 90 degrees clockwise to 3
        // o'clock.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, arcPaint);
    }
}
