package com.android.app.whatsappmedia.fragments;

/**
 * A local audio file shown in the bulk upload grid.
 */
public class CustomAudiolist extends CustomGallery {
	public String title, artist;
}
