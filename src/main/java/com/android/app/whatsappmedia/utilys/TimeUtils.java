/*
 * Formats durations given in milliseconds.
 */
package com.android.app.whatsappmedia.utilys;

import java.util.Locale;

public class TimeUtils {

	// "mm:ss", whole seconds rounded down: 65400 gives "01:05".
	public static String getFormattedTimeFromMilliseconds(double milliseconds) {
		// Minutes are not capped: 3600000 gives "60:00".
		long seconds = (long) (milliseconds / 1000);
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
