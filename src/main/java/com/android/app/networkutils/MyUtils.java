/*
 * Builds a Typeface from a font file stored in the app's assets under the fonts folder.
 */
package com.android.app.networkutils;

import android.content.Context;
import android.graphics.Typeface;

public class MyUtils {

	// Fonts live in assets/fonts/.
	public static Typeface getTypeFace(Context context, String fontName) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
	}
}
