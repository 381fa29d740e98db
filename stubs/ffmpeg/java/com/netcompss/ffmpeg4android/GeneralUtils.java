/*
 * Stand-in for GeneralUtils of the ffmpeg4android library (outside code that can't be had here),
 * with only the members the app calls. It reads the outcome from the vk.log that the LoadJNI
 * stand-in writes. It checks no licence and makes none.
 */
package com.netcompss.ffmpeg4android;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class GeneralUtils {

	private static final String EXIT_CODE = "ffmpeg exit code: ";

	/** Debian's ffmpeg needs no licence file: nothing is copied or made. */
	public static void copyLicenseFromAssetsToSDIfNeeded(Context context, String folder) {
	}

	public static boolean deleteFileUtil(String path) {
		return new File(path).delete();
	}

	/** Copies the file into the folder; does nothing when the folder is not a directory. */
	public static void copyFileToFolder(String filePath, String folderPath) {
		File file = new File(filePath);
		File folder = new File(folderPath);
		if (!file.isFile() || !folder.isDirectory()) {
			return;
		}
		try {
			Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getReturnCodeFromLog(String logPath) {
		String code = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(logPath));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(EXIT_CODE)) {
					code = line.substring(EXIT_CODE.length()).trim();
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (code == null) {
			return "Transcoding Status: Unknown";
		}
		return code.equals("0") ? "Transcoding Status: Finished OK" : "Transcoding Status: Failed";
	}
}
