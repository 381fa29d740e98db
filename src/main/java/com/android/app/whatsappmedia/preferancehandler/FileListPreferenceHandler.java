package com.android.app.whatsappmedia.preferancehandler;

import android.content.Context;

/**
 * Caches the JSON of the home file lists. The load tasks pass their fragment's activity, which is
 * null once the fragment is detached; nothing is stored then.
 */
public class FileListPreferenceHandler {

	public static void storeFileListToPrefernce(Context context, String key, String json) {
		if (context != null) {
			PreferenceHandler.storeStringToPreference(context, key, json);
		}
	}

	public static String getFileListFromPreference(Context context, String key) {
		return PreferenceHandler.getStringFromPreference(context, key);
	}
}
