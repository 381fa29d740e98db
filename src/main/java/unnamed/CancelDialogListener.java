/*
 * Dismisses the video player's shared dialog field, whichever prompt it holds at the time, and
 * leaves the activity and its video untouched.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Cancel" on a prompt: closes it and stays.
 */
public class CancelDialogListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public CancelDialogListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
