package com.android.app.whatsappmedia.pojo;

/**
 * Preview state of one audio row.
 */
public class Globalclass {
	boolean playing;

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
