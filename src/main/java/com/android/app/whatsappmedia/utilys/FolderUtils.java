package com.android.app.whatsappmedia.utilys;

import java.io.File;

public class FolderUtils {

	public static boolean checkIfFolderExists(String path) {
		return new File(path).isDirectory();
	}

	public static boolean createFolder(String path) {
		File folder = new File(path);
		return folder.mkdirs() || folder.isDirectory();
	}
}
