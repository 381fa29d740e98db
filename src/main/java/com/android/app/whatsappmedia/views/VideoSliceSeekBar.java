/*
 * Holds a slice as left and right millisecond values between 0 and maxValue, mapped linearly onto
 * the view's width. A touch moves the nearer thumb, keeps left no greater than right, and reports
 * both values to the listener on every change. setMaxValue must be called first: with a max of 0,
 * touches are refused and nothing is drawn. videoPlayingProgress and removeVideoStatusThumb turn a
 * red playing marker on and off.
 */
package com.android.app.whatsappmedia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that mark a slice of a video, in milliseconds, and a marker for the
 * playing position.
 */
public class VideoSliceSeekBar extends View {

	public interface SeekBarChangeListener {
		void onSeekBarValueChanged(int leftProgress, int rightProgress);
	}

	/**
	 * Every change made here keeps leftProgress ≤ rightProgress.
	 */
	private int maxValue, leftProgress, rightProgress, videoProgress;
	private boolean sliceBlocked, showVideoProgress, leftSelected;
	private SeekBarChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Resets the slice to the whole range, dropping any earlier selection, without calling the
	 * listener.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		leftProgress = 0;
		rightProgress = maxValue;
		invalidate();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	/**
	 * While blocked, touches go unhandled and the slice can't change.
	 */
	public void setSliceBlocked(boolean sliceBlocked) {
		this.sliceBlocked = sliceBlocked;
	}

	/**
	 * The progress is not clamped and must be in the same units as maxValue.
	 */
	public void videoPlayingProgress(int progress) {
		videoProgress = progress;
		showVideoProgress = true;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		showVideoProgress = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked || maxValue <= 0 || getWidth() <= 0) {
			return false;
		}
		// With a width of 500 and a max of 60000, x 125 gives 15000. The long product avoids int
		// overflow for large maxima, and the clamp handles touches outside the view.
		int value = (int) Math.max(0, Math.min(maxValue, (long) event.getX() * maxValue / getWidth()));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The thumb nearer the touch moves.
			leftSelected = 2 * value < leftProgress + rightProgress;
		// DOWN falls through, so the chosen thumb jumps to the first touch at once.
		case MotionEvent.ACTION_MOVE:
			if (leftSelected) {
				// A thumb stops at the other one rather than crossing it.
				leftProgress = Math.min(value, rightProgress);
			} else {
				rightProgress = Math.max(value, leftProgress);
			}
			invalidate();
			if (listener != null) {
				listener.onSeekBarValueChanged(leftProgress, rightProgress);
			}
			return true;
		}
		// UP and other actions are consumed too, keeping the gesture with this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maxValue <= 0) {
			return;
		}
		float width = getWidth(), middle = getHeight() / 2f;
		// The same linear map as touches, reversed: 15000 of 60000 across 500px lands at 125.
		float left = width * leftProgress / maxValue, right = width * rightProgress / maxValue;
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, middle - 2, width, middle + 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, middle - 4, right, middle + 4, paint);
		// The thumb radius is a quarter of the view's height.
		canvas.drawCircle(left, middle, middle / 2, paint);
		canvas.drawCircle(right, middle, middle / 2, paint);
		if (showVideoProgress) {
			float position = width * videoProgress / maxValue;
			paint.setColor(Color.RED);
			// A 4px red bar spans the full height at the playing position.
			canvas.drawRect(position - 2, 0, position + 2, getHeight(), paint);
		}
	}
}
