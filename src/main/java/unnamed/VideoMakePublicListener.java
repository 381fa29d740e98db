/*
 * Dismisses the prompt if one is open, shows the upload progress dialog and uploads the current
 * video to the public FTP folder, recording that folder in uploadUrl.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Closes the prompt and uploads the video to the public folder.
 */
public class VideoMakePublicListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public VideoMakePublicListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        // The null check lets callers without an open prompt, such as the favourite button's
        // Public choice, reuse this listener.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        VideoplayerActivity.getProgressDialog(activity).show();
        activity.uploadUrl = MyConstants.UPLOADPATH_PUBLIC;
        activity.uploadVideo(activity.uploadUrl, activity.currentVideoPath);
    }
}
