/*
 * Checks for folders and creates them; createFolder also makes missing parents and ignores
 * failure.
 */
package com.android.app.whatsappmedia.utilys;

import java.io.File;

public class FolderUtils {

	public static boolean checkIfFolderExists(String path) {
		return new File(path).isDirectory();
	}

	public static void createFolder(String path) {
		new File(path).mkdirs();
	}
}
