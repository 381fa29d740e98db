/*
 * Launches the system picker for videos in external media storage. The chosen video comes back
 * through the activity's result callback under videoRequestCode, and the request intent is kept in
 * resultIntent.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.android.app.whatsappmedia.UploadCustomActivity;

/**
 * Picks a video from the media store; the activity's result opens it.
 */
public class VideoPickClickListener implements View.OnClickListener {

    final UploadCustomActivity activity;

    public VideoPickClickListener(UploadCustomActivity uploadCustomActivity) {
        activity = uploadCustomActivity;
    }

    @Override
    public void onClick(View v) {
        activity.resultIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(activity.resultIntent, activity.videoRequestCode);
    }
}
