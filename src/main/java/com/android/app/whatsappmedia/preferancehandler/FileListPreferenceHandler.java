package com.android.app.whatsappmedia.preferancehandler;

import android.content.Context;

/**
 * Caches the JSON of the home file lists. The load tasks pass their fragment's activity, which is
 * null once the fragment is detached; nothing is stored then.
 */
public class FileListPreferenceHandler {

	static final String PREFERENCE_NAME = "WAM_FILE_LISTS";

	public static void storeFileListToPrefernce(Context context, String key, String json) {
		if (context != null) {
			context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
					.putString(key, json).commit();
		}
	}

	public static String getFileListFromPreference(Context context, String key) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
