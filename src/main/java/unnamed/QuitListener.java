package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Quit" on the edited video's back prompt: leaves without saving.
 */
public class QuitListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public QuitListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
