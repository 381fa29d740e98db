package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideoActivity;
import com.android.app.whatsappmedia.views.VideoSliceSeekBar;

/**
 * Once the video is ready, sets the slice to the whole video, shows the range's times and wires
 * the play button; moving a thumb marks the video as edited.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener, VideoSliceSeekBar.SeekBarChangeListener, View.OnClickListener {

    final TrimmingVideoActivity activity;

    public VideoPreparedListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int duration = activity.videoView.getDuration();
        activity.sliceSeekBar.setMaxValue(duration);
        activity.sliceSeekBar.setSeekBarChangeListener(this);
        activity.leftTimeView.setText(TrimmingVideoActivity.getTimeForTrackFormat(0, true));
        activity.rightTimeView.setText(TrimmingVideoActivity.getTimeForTrackFormat(duration, true));
        activity.playButton.setOnClickListener(this);
    }

    @Override
    public void onSeekBarValueChanged(int leftProgress, int rightProgress) {
        activity.leftTimeView.setText(TrimmingVideoActivity.getTimeForTrackFormat(leftProgress, true));
        activity.rightTimeView.setText(TrimmingVideoActivity.getTimeForTrackFormat(rightProgress, true));
        activity.edited = true;
    }

    @Override
    public void onClick(View v) {
        TrimmingVideoActivity.togglePlaybackOf(activity);
    }
}
