/*
 * Forwards font lookup to the networkutils helper, and reads a video's rotation from its metadata.
 */
package com.android.app.whatsappmedia.utilys;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;

public class MyUtils {

	public static Typeface getTypeFace(Context context, String fontName) {
		return com.android.app.networkutils.MyUtils.getTypeFace(context, fontName);
	}

	/**
	 * 1 for a video recorded in portrait (rotation 90 or 270), else 0, also when the file can't be
	 * read.
	 */
	public static int getVideoRotation(String videoPath) {
		int orientation = 0;
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(videoPath);
			// The rotation is returned as a string of degrees, or null when absent, which leaves
			// 0.
			String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			retriever.release();
			// Calling equals on the literal handles a null rotation without a separate check.
			if ("90".equals(rotation) || "270".equals(rotation)) {
				orientation = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orientation;
	}
}
