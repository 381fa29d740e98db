/*
 * Handles the message DownloadRunnable sends once the download ends; it ignores the message's
 * contents, closes the progress dialog and builds a mini thumbnail from currentVideoPath.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Told when the video download is done: closes the progress dialog and shows the thumbnail.
 */
public class DownloadDoneHandler extends Handler {

    final VideoplayerActivity activity;

    public DownloadDoneHandler(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        VideoplayerActivity.getProgressDialog(activity).dismiss();
        // createVideoThumbnail returns null when the file can't be decoded; the view then keeps
        // whatever image it had.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(activity.currentVideoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            activity.thumbnailView.setImageBitmap(thumbnail);
        }
    }
}
