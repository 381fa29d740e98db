package com.android.app.whatsappmedia;

import android.app.Activity;

/**
 * Holds only the flag the audio editor sets when it uploads its audio to the public folder.
 */
public class PublicUploadActivity extends Activity {
    public static boolean isFromAudioEdit;
}
