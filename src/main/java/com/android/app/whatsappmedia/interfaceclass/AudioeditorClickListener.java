/*
 * Callback receiving the list position of an audio-editor click.
 */
package com.android.app.whatsappmedia.interfaceclass;

public interface AudioeditorClickListener {
	void onAudioEditorClick(int position);
}
