/*
 * Builds a full-width bar of white, centred text on the style's background colour, adds it at the
 * top of the activity's content frame, and removes it three seconds later. The view work is posted
 * to the main thread, and each call adds and later removes its own bar.
 */
package com.android.app.whatsappmedia.croutonviews;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message shown across the top of an activity's screen for a few seconds. show() may be
 * called from any thread.
 */
public class Crouton {

	/**
	 * How long, in milliseconds, a bar stays before its removal runs.
	 */
	static final int DURATION_MILLIS = 3000;

	final Activity activity;
	final CharSequence text;
	final Style style;

	Crouton(Activity activity, CharSequence text, Style style) {
		this.activity = activity;
		this.text = text;
		this.style = style;
	}

	public static Crouton makeText(Activity activity, CharSequence text, Style style) {
		return new Crouton(activity, text, style);
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
				final TextView messageView = new TextView(activity);
				messageView.setText(text);
				messageView.setTextColor(Color.WHITE);
				messageView.setBackgroundColor(style.backgroundColor);
				messageView.setGravity(Gravity.CENTER);
				content.addView(messageView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
				// The removal is posted on the bar itself and takes that same view out of the
				// content frame.
				messageView.postDelayed(new Runnable() {
					@Override
					public void run() {
						content.removeView(messageView);
					}
				}, DURATION_MILLIS);
			}
		});
	}
}
