package com.android.app.whatsappmedia.fragments;

/**
 * A local file shown in the bulk upload grid.
 */
public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted;
}
