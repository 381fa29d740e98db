/*
 * Lets text views be dragged around a canvas. On a touch down, it records the touched view's id in
 * the shared MyConstants.COMMON_Id and saves the gap between the view's position and the finger.
 * On a move, it places the view at finger plus gap, kept inside the canvas. It returns true for
 * every event, so the view keeps getting the whole gesture.
 */
package com.android.app.whatsappmedia;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Makes a text view on the canvas selectable and movable with the finger, kept inside the canvas.
 */
public class DrawView implements View.OnTouchListener {
	RelativeLayout canvas;
	/**
	 * The gap between the view's top-left and the raw finger position, taken at touch down.
	 */
	float offsetX, offsetY;

	public DrawView(Context context, RelativeLayout canvas) {
		this.canvas = canvas;
	}

	public void addControls(TextView tv, RelativeLayout canvas) {
		MyConstants.COMMON_Id = tv.getId();
		tv.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			MyConstants.COMMON_Id = v.getId();
			offsetX = v.getX() - event.getRawX();
			offsetY = v.getY() - event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamped on both sides. With a canvas 500 wide and a view 100 wide, a target of 450
			// becomes 400; a negative target becomes 0 below.
			float x = Math.min(event.getRawX() + offsetX, canvas.getWidth() - v.getWidth());
			float y = Math.min(event.getRawY() + offsetY, canvas.getHeight() - v.getHeight());
			v.setX(Math.max(x, 0));
			v.setY(Math.max(y, 0));
			break;
		default:
			break;
		}
		return true;
	}
}
