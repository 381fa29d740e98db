/*
 * The four quarter-turn rotation steps, from 0 to 270 degrees.
 */
package com.android.app.whatsappmedia.utilys;

public enum VideoRotate {
	ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270
}
