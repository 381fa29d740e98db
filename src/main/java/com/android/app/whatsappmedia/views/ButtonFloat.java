package com.android.app.whatsappmedia.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An action button showing an icon (android:src in layouts).
 */
public class ButtonFloat extends ImageButton {

	public ButtonFloat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawableIcon(Drawable drawableIcon) {
		setImageDrawable(drawableIcon);
	}
}
