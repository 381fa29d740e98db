package unnamed;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Shows the upload's progress on the activity's progress dialog; it is also the UI-thread
 * runnable that sets it.
 */
public class UploadProgressListener extends CopyStreamAdapter implements Runnable {

    final MergingVideoAudioActivity activity;
    int percent;

    public UploadProgressListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
        percent = CopyProgressListener.percentOf(totalBytesTransferred, activity);
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.progressDialog.setProgress(percent);
    }
}
