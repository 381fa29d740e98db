package unnamed;

import android.media.MediaPlayer;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.R;

/**
 * Resets the editor's play button when the preview reaches its end. The saved position is kept.
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayToggleListener toggle;

    public PlaybackCompletionListener(AudioPlayToggleListener apl) {
        toggle = apl;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        toggle.activity.playing = false;
        toggle.activity.playButton.setImageResource(R.drawable.play);
        AudioEditorActivity.getHandler(toggle.activity).removeCallbacks(AudioEditorActivity.getUpdateTask(toggle.activity));
    }
}
