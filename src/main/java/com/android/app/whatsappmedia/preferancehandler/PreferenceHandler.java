/*
 * Wraps one SharedPreferences file, which is opened by name in private mode on every call. The
 * typed getters and setters form pairs, and several pairs only delegate to the boolean or string
 * pair, so they all share one key space. Every write uses commit, which saves synchronously on the
 * calling thread.
 */
package com.android.app.whatsappmedia.preferancehandler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags, strings and counts kept in one private preference file. Unset values read as false, 0
 * or null.
 */
public class PreferenceHandler {

	/**
	 * Values live in a file of this name, so renaming it leaves earlier values unread.
	 */
	static final String PREFERENCE_NAME = "WAM_PREFERENCES";

	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getValidationPreferenceOfBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void storeValidationPreferenceBoolean(Context context, String key, boolean value) {
		// commit writes before returning, so the caller waits for the disk.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Reads the same store as the validation flags, so one key serves both.
	 */
	public static boolean getRegisteredBoolean(Context context, String key) {
		return getValidationPreferenceOfBoolean(context, key);
	}

	public static void storeRegisteredBoolean(Context context, String key, boolean value) {
		storeValidationPreferenceBoolean(context, key, value);
	}

	public static String getStringFromPreference(Context context, String key) {
		// Null when the key was never stored; callers test for this.
		return getPreferences(context).getString(key, null);
	}

	public static void storeStringToPreference(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	// The favourites and public-upload maps are kept as JSON strings.
	public static String getfavouriteFromPreference(Context context, String key) {
		return getStringFromPreference(context, key);
	}

	public static void storeFavouriteToPrefernce(Context context, String key, String json) {
		storeStringToPreference(context, key, json);
	}

	/**
	 * Reading a key that was written as a string throws ClassCastException rather than returning
	 * 0.
	 */
	public static int getresendMessagecount(Context context, String key) {
		return getPreferences(context).getInt(key, 0);
	}

	public static void storeresendMessagecount(Context context, String key, int count) {
		getPreferences(context).edit().putInt(key, count).commit();
	}
}
