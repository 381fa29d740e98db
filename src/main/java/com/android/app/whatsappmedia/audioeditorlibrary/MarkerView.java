/*
 * Turns a marker's touches, focus, draws and key presses into calls on one listener, which is left
 * to move the marker and track which one is active. Touch moves report the finger's screen x. Left
 * and right keys carry a step size that grows while the key repeats, and the release of each
 * handled key is reported through markerKeyUp.
 */
package com.android.app.whatsappmedia.audioeditorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A draggable, focusable marker image. Touches report raw screen x, as the marker itself moves
 * under the finger; the arrow keys nudge it faster the longer they are held.
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float pos);

        void markerTouchMove(MarkerView marker, float pos);

        void markerTouchEnd(MarkerView marker);

        void markerFocus(MarkerView marker);

        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);

        void markerEnter(MarkerView marker);

        void markerKeyUp();

        void markerDraw();
    }

    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without focus the view gets no key events, so onKeyDown and onKeyUp would never run.
        setFocusable(true);
    }

    public void setListener(MarkerListener markerListener) {
        listener = markerListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When focus is granted, onFocusChanged reports markerFocus before the touch start
                // below.
                requestFocus();
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
        }
        // Returning true for every action, including ones not switched on, keeps the rest of the
        // gesture coming to this view; a cancelled gesture sends no markerTouchEnd.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener != null) {
            listener.markerDraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The step grows by one every two repeats: repeat counts 0 and 1 give 1, 2 and 3 give 2,
        // and 10 gives 6.
        int velocity = 1 + event.getRepeatCount() / 2;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                listener.markerLeft(this, velocity);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                listener.markerRight(this, velocity);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                listener.markerEnter(this);
                return true;
        }
        // Other keys fall through to ImageView's default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The same four keys end a press, and the listener is not told which marker or key
                // it was.
                listener.markerKeyUp();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
