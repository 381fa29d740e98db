/*
 * Starts the system picker over external audio in the media store; audioRequestCode lets the
 * activity's onActivityResult tell this result apart from the image pick, which uses
 * imageRequestCode.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.android.app.whatsappmedia.UploadCustomActivity;

/**
 * Picks an audio file from the media store; the activity's result opens it.
 */
public class AudioPickClickListener implements View.OnClickListener {

    final UploadCustomActivity activity;

    public AudioPickClickListener(UploadCustomActivity uploadCustomActivity) {
        activity = uploadCustomActivity;
    }

    @Override
    public void onClick(View v) {
        // Kept in the activity's shared resultIntent field, which the image and document listeners
        // also overwrite.
        activity.resultIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(activity.resultIntent, activity.audioRequestCode);
    }
}
