package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.UploadTextFileActivity;

/**
 * Upload: saves the texts locally and sends them to the server, once a running transfer ends.
 */
public class UploadTextClickListener implements View.OnClickListener {

    final UploadTextFileActivity activity;

    public UploadTextClickListener(UploadTextFileActivity uploadTextFileActivity) {
        activity = uploadTextFileActivity;
    }

    @Override
    public void onClick(View v) {
        String text = SaveTextClickListener.saveText(activity);
        if (text == null) {
            return;
        }
        if (activity.busy) {
            activity.pendingText = text;
        } else {
            activity.uploadTextToServer(text);
        }
    }
}
