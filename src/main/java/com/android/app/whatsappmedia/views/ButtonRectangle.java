/*
 * A plain Button subclass, with only the two-argument constructor that layout inflation uses.
 */
package com.android.app.whatsappmedia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A flat button labelled by android:text.
 */
public class ButtonRectangle extends Button {

	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
