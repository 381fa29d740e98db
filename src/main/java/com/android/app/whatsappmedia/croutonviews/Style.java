package com.android.app.whatsappmedia.croutonviews;

/**
 * How a Crouton looks: its background colour.
 */
public class Style {

	public static final Style ALERT = new Style(0xffcc0000);

	final int backgroundColor;

	Style(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
