/*
 * Setting a sound file precomputes one array of column heights for each zoom level, and drawing
 * shows the current level's columns starting at a scroll offset. Zooming rescales the selection
 * and offset in place, so the caller's positions stay in step with the new level. setParameters
 * and setPlayback only store values and leave the redraw to a later invalidate. Touches report x
 * within the view, and a fling reports its horizontal velocity.
 */
package com.android.app.whatsappmedia.audioeditorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a sound file's frame gains as one vertical line a pixel, with the selection in another
 * colour and the playback position as a full-height line. Five zoom levels show 2, 1, 1/2, 1/4 or
 * 1/8 pixels a frame; positions given to and read from the view are pixels at the current level.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformFling(float x);

        void waveformDraw();
    }

    /**
     * Indexed by zoom level, in pixels per frame: level 0 is the closest view and level 4 the
     * widest.
     */
    private static final double[] ZOOM_FACTORS = {2.0, 1.0, 0.5, 0.25, 0.125};

    private Paint selectedLinePaint;
    private Paint unselectedLinePaint;
    private Paint playbackLinePaint;
    private CheapSoundFile soundFile;
    /**
     * Indexed as [level][column], with heights from 0 to 1.
     */
    private double[][] levelValues;
    private int zoomLevel;
    private int sampleRate;
    private int samplesPerFrame;
    private int offset;
    private int selectionStart;
    private int selectionEnd;
    /**
     * -1 matches no column, because drawing skips negative indexes, so no playback line shows.
     */
    private int playbackPos = -1;
    private WaveformListener listener;
    private GestureDetector gestureDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedLinePaint = new Paint();
        selectedLinePaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        unselectedLinePaint = new Paint();
        unselectedLinePaint.setColor(Color.rgb(0x9e, 0x9e, 0x9e));
        playbackLinePaint = new Paint();
        playbackLinePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                listener.waveformFling(velocityX);
                return true;
            }
        });
    }

    public void setListener(WaveformListener waveformListener) {
        listener = waveformListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling is consumed here, so its final up goes to waveformFling, in pixels per second,
        // instead of waveformTouchEnd. Down and move pass through, because the gesture listener
        // acts only on flings.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    /**
     * Gains are smoothed over three frames and scaled to 0..1, then averaged for each zoom level.
     * The view starts at level 1, one pixel a frame.
     */
    public void setSoundFile(CheapSoundFile file) {
        soundFile = file;
        sampleRate = file.getSampleRate();
        samplesPerFrame = file.getSamplesPerFrame();
        int numFrames = file.getNumFrames();
        int[] gains = file.getFrameGains();
        double[] values = new double[numFrames];
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < numFrames; i++) {
            // The smoothing window shrinks at the ends: gains 2, 4, 9 become 3, 5 and 6.5, which
            // then scale to 0, about 0.57 and 1.
            int from = Math.max(0, i - 1);
            int to = Math.min(numFrames - 1, i + 1);
            double sum = 0;
            for (int j = from; j <= to; j++) {
                sum += gains[j];
            }
            values[i] = sum / (to - from + 1);
            min = Math.min(min, values[i]);
            max = Math.max(max, values[i]);
        }
        for (int i = 0; i < numFrames; i++) {
            // A flat file or a single frame has max equal to min and draws every column at half
            // height; zero frames leave every level empty.
            values[i] = max > min ? (values[i] - min) / (max - min) : 0.5;
        }
        levelValues = new double[ZOOM_FACTORS.length][];
        // Level 0 doubles the columns by adding the midpoint to the next frame, and the last frame
        // pairs with itself, so 0, 0.57, 1 becomes 0, 0.29, 0.57, 0.79, 1, 1.
        levelValues[0] = new double[numFrames * 2];
        for (int i = 0; i < numFrames; i++) {
            levelValues[0][2 * i] = values[i];
            levelValues[0][2 * i + 1] = (values[i] + values[Math.min(i + 1, numFrames - 1)]) / 2;
        }
        levelValues[1] = values;
        for (int level = 2; level < ZOOM_FACTORS.length; level++) {
            // Levels 2, 3 and 4 average groups of 2, 4 and 8 frames. Integer division drops a
            // partial tail, so 10 frames give 2 columns at level 3, covering frames 0 to 7.
            int group = 1 << (level - 1);
            levelValues[level] = new double[numFrames / group];
            for (int i = 0; i < levelValues[level].length; i++) {
                double sum = 0;
                for (int j = 0; j < group; j++) {
                    sum += values[i * group + j];
                }
                levelValues[level][i] = sum / group;
            }
        }
        zoomLevel = 1;
        selectionStart = 0;
        selectionEnd = 0;
        offset = 0;
        playbackPos = -1;
    }

    public boolean isInitialized() {
        return soundFile != null;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        // Stepping one level at a time lets each zoom call rescale the selection and offset.
        // Targets outside 0 to 4 stop at the nearest end.
        while (zoomLevel > level && canZoomIn()) {
            zoomIn();
        }
        while (zoomLevel < level && canZoomOut()) {
            zoomOut();
        }
    }

    public boolean canZoomIn() {
        return zoomLevel > 0;
    }

    public boolean canZoomOut() {
        return zoomLevel < ZOOM_FACTORS.length - 1;
    }

    /**
     * Doubles every position, keeping the audio at the view's centre in place.
     */
    public void zoomIn() {
        if (canZoomIn()) {
            zoomLevel--;
            selectionStart *= 2;
            selectionEnd *= 2;
            int half = getMeasuredWidth() / 2;
            // The column under the view's centre keeps its place: with width 400 and offset 100,
            // column 300 is at the centre, which becomes 600, so the offset becomes 400.
            offset = Math.max(0, (offset + half) * 2 - half);
            invalidate();
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            zoomLevel++;
            // Halving with integer division loses odd positions: a start of 5 becomes 2 and zooms
            // back in as 4.
            selectionStart /= 2;
            selectionEnd /= 2;
            int half = getMeasuredWidth() / 2;
            offset = Math.max(0, (offset + half) / 2 - half);
            invalidate();
        }
    }

    /**
     * Line heights always follow the view's height.
     */
    public void recomputeHeights(float displayDensity) {
        invalidate();
    }

    public int maxPos() {
        return soundFile == null ? 0 : levelValues[zoomLevel].length;
    }

    private double pixelsPerSecond() {
        // For example, 44100 samples a second at 1152 samples a frame gives about 38.3 pixels a
        // second at level 1, and twice that at level 0.
        return sampleRate == 0 ? 0 : sampleRate * ZOOM_FACTORS[zoomLevel] / samplesPerFrame;
    }

    public int secondsToFrames(double seconds) {
        // This counts frames, so the zoom level has no effect; adding 0.5 before the cast rounds
        // to the nearest frame.
        return samplesPerFrame == 0 ? 0 : (int) (seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // At 38.28 pixels a second, 2 seconds gives 76.56, which rounds to 77.
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return sampleRate == 0 ? 0 : pixels / pixelsPerSecond();
    }

    public int millisecsToPixels(int msecs) {
        return (int) (msecs * pixelsPerSecond() / 1000 + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        return sampleRate == 0 ? 0 : (int) (pixels * 1000 / pixelsPerSecond() + 0.5);
    }

    public void setParameters(int start, int end, int newOffset) {
        selectionStart = start;
        selectionEnd = end;
        offset = newOffset;
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int center = height / 2;
            double[] values = levelValues[zoomLevel];
            // Column x shows data index offset + x, and the loop stops at the view's width or at
            // the end of the level's data.
            for (int x = 0; x < width && offset + x < values.length; x++) {
                int i = offset + x;
                if (i < 0) {
                    continue;
                }
                // Lines grow both ways from the centre: height 101 gives center 50, and a value of
                // 1 gives half 49, a line from y 1 to y 100.
                int half = (int) (values[i] * (center - 1));
                // The selection is half-open: it covers columns from selectionStart up to but not
                // including selectionEnd.
                Paint paint = (i >= selectionStart && i < selectionEnd) ? selectedLinePaint : unselectedLinePaint;
                canvas.drawLine(x, center - half, x, center + 1 + half, paint);
                if (i == playbackPos) {
                    canvas.drawLine(x, 0, x, height, playbackLinePaint);
                }
            }
        }
        // The listener is told after every draw, even when no sound file is set.
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
