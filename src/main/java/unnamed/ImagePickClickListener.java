/*
 * Starts the system picker over external images in the media store; imageRequestCode lets
 * onActivityResult tell this result from the audio pick's.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.android.app.whatsappmedia.UploadCustomActivity;

/**
 * Picks an image from the media store; the activity's result opens it.
 */
public class ImagePickClickListener implements View.OnClickListener {

    final UploadCustomActivity activity;

    public ImagePickClickListener(UploadCustomActivity uploadCustomActivity) {
        activity = uploadCustomActivity;
    }

    @Override
    public void onClick(View v) {
        // Kept in the activity's shared resultIntent field, which the audio and document listeners
        // also overwrite, so it holds only the latest intent.
        activity.resultIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(activity.resultIntent, activity.imageRequestCode);
    }
}
