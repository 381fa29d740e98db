package com.android.app.whatsappmedia;

import android.app.Activity;

/**
 * Holds only the flag the audio editor sets while a public upload of its audio is pending.
 */
public class PublicUploadActivity extends Activity {
    public static boolean isFromAudioEdit;
}
