package unnamed;

import android.media.MediaPlayer;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TrimmingVideoActivity;

/**
 * At the video's end, resets the play button and frees the slice thumbs.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final TrimmingVideoActivity activity;

    public VideoCompletionListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setImageResource(R.drawable.btn_play);
        activity.sliceSeekBar.setSliceBlocked(false);
        activity.sliceSeekBar.removeVideoStatusThumb();
    }
}
