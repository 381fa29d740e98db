/*
 * Holds shared string keys, server folder paths and local storage paths as static fields. Each key
 * constant equals its own name, and the fragments read KEY_MOBILE_NUMBER and
 * KEY_HASHMAP_FAVOURITES through PreferenceHandler.
 */
package com.android.app.whatsappmedia.constants;

import android.os.Environment;

/**
 * Preference keys, server folders and local folders. The server fields are filled from the
 * config when the app starts; the local folders are under external storage and end in "/".
 */
public class MyConstants {

	public static final String KEY_IS_FILE_FOUND = "KEY_IS_FILE_FOUND";
	public static final String KEY_REGistered = "KEY_REGistered";
	public static final String KEY_MOBILE_NUMBER = "KEY_MOBILE_NUMBER";
	public static final String KEY_RESENDMESSAGE_COUNT = "KEY_RESENDMESSAGE_COUNT";
	public static final String KEY_HASHMAP_FAVOURITES = "KEY_HASHMAP_FAVOURITES";
	public static final String KEY_HASHMAP_PUBLIC_CONTENT = "KEY_HASHMAP_PUBLIC_CONTENT";
	public static final String KEY_FILE_LIST_LATESTARRIVAL = "KEY_FILE_LIST_LATESTARRIVAL";
	public static final String KEY_FILE_LIST_MOSTSHARED = "KEY_FILE_LIST_MOSTSHARED";
	public static final String KEY_FILE_LENGTH = "KEY_FILE_LENGTH";
	public static final String KEY_CUSTOM_FILE_PATH = "KEY_CUSTOM_FILE_PATH";

	public static String HOST_NAME = null;
	public static int PORT_NO = 0;
	public static String USER_NAME = null;
	public static String PASSWORD = null;
	public static String HTTP_BASE_URL = null;

	public static final String SERVER_PUBLIC_FILE_PATH = "/WAM/Public/";
	/**
	 * The Public tab lists this folder; the Private tab adds the stored mobile number, without
	 * "+", and a slash to UPLOADPATH_PRIVATE.
	 */
	public static final String UPLOADPATH_PUBLIC = SERVER_PUBLIC_FILE_PATH;
	public static final String UPLOADPATH_PRIVATE = "/WAM/Private/";
	/**
	 * FragmentForPublic downloads this file and parses it as a JSON array of strings for its Texts
	 * page.
	 */
	public static final String FTP_PATH_OF_TEXT_JSON = "/WAM/Text/texts.js";

	/**
	 * The storage paths are built once, when the class loads; a later storage change does not
	 * alter them.
	 */
	public static String SDCARD_FILE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Android/data/WAM/otp/";
	public static String INTERNAL_STORAGE_PATH = Environment.getDataDirectory()
			.getAbsolutePath() + "/data/com.android.app.whatsappmedia/files/";
	public static String SAVEIMAGES_FILEPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/WAM/Images/";
	public static String SAVEVIDEO_FILEPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/WAM/Videos/";
	public static String WATERMARK_FILE_FOLDER = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Android/data/WAM/wamfiles/watermark/";
	/**
	 * The four watermark paths are fixed at class load from the folder's value at that moment.
	 * They depend on WATERMARK_FILE_FOLDER being declared above them, and reassigning the folder
	 * later leaves them unchanged.
	 */
	public static String WATERMARK_FILE_PATH = WATERMARK_FILE_FOLDER + "watermark.png";
	public static String WATERMARK_FILE_PATH_horizontal = WATERMARK_FILE_FOLDER + "watermark_horizontal.png";
	public static String WATERMARK_FILE_PATH_ORIGINAL = WATERMARK_FILE_FOLDER + "watermark_original.png";
	public static String WATERMARK_FILE_PATH_INVERSE = WATERMARK_FILE_FOLDER + "watermark_inverse.png";

	public static int COMMON_Id = 0;
	public static int otpvalue = 0;
}
