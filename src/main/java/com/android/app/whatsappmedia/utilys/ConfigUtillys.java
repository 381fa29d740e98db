package com.android.app.whatsappmedia.utilys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigUtillys {

	/**
	 * Copies inputPath + inputFile into outputPath, made if missing, then deletes the original.
	 * Both folders end with a separator.
	 */
	public static boolean moveFile(String inputPath, String inputFile, String outputPath) {
		boolean moved = false;
		try {
			new File(outputPath).mkdirs();
			InputStream in = new FileInputStream(inputPath + inputFile);
			OutputStream out = new FileOutputStream(outputPath + inputFile);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
			new File(inputPath + inputFile).delete();
			moved = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return moved;
	}
}
