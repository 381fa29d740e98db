/*
 * Toggles audio playback in the editor screen on each click. The activity's playing flag picks the
 * branch, and its savedPosition field holds the resume point. Starting rebuilds the player when a
 * URI is set, shows the total length in the time view, seeks to savedPosition, starts, installs a
 * completion listener, and schedules the activity's update task on its handler. Pausing stores the
 * current position so the next start resumes there. The player, duration, position, handler and
 * time view are all reached through static accessors on the activity, so this listener keeps
 * nothing beyond the activity reference.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.utilys.TimeUtils;

public class AudioPlayToggleListener implements View.OnClickListener {
    final AudioEditorActivity activity;

    public AudioPlayToggleListener(AudioEditorActivity aea) {
        activity = aea;
    }

    @Override
    public void onClick(View v) {
        // A false flag starts or resumes playback; a true flag pauses. The flag is set before any
        // player work is done.
        if (!activity.playing) {
            activity.playing = true;
            // A new player is made from the URI on every start, and the old one is released. With
            // no URI, the existing player is reused.
            if (activity.audioUri != null) {
                // The previous player is released before a new one replaces it, so each start with
                // a URI works on a fresh player. MediaPlayer.create returns null if the source
                // cannot be prepared, and in that case the block below is skipped.
                if (AudioEditorActivity.getMediaPlayer(activity) != null) {
                    AudioEditorActivity.getMediaPlayer(activity).release();
                }
                AudioEditorActivity.setMediaPlayer(activity, MediaPlayer.create(activity, Uri.parse(activity.audioUri)));
            }

            if (AudioEditorActivity.getMediaPlayer(activity) != null) {
                // getDuration can throw when the player is not in a usable state; the failure is
                // only logged and playback still goes ahead.
                try {
                    AudioEditorActivity.setTotalDuration(activity, AudioEditorActivity.getMediaPlayer(activity).getDuration());
                    AudioEditorActivity.getTimeView(activity).setText(TimeUtils.getFormattedTimeFromMilliseconds(AudioEditorActivity.getTotalDuration(activity)));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Seeking to savedPosition resumes where the last pause stopped; a value of 0
                // plays from the start.
                AudioEditorActivity.getMediaPlayer(activity).seekTo(activity.savedPosition);
                AudioEditorActivity.getMediaPlayer(activity).start();
                AudioEditorActivity.getMediaPlayer(activity).setOnCompletionListener(new PlaybackCompletionListener(this));
                AudioEditorActivity.setTotalDuration(activity, AudioEditorActivity.getMediaPlayer(activity).getDuration());
                AudioEditorActivity.setCurrentPosition(activity, AudioEditorActivity.getMediaPlayer(activity).getCurrentPosition());
                // Starts the periodic progress update 100 ms from now; the task and the handler
                // both belong to the activity.
                AudioEditorActivity.getHandler(activity).postDelayed(AudioEditorActivity.getUpdateTask(activity), 100);
                activity.playButton.setImageResource(R.drawable.play_toggle);
            }
        } else {
            activity.playing = false;
            // The position is saved and the icon reset only when the player is really playing, but
            // the flag is cleared in every case.
            if (AudioEditorActivity.getMediaPlayer(activity) != null && AudioEditorActivity.getMediaPlayer(activity).isPlaying()) {
                AudioEditorActivity.getMediaPlayer(activity).pause();
                activity.savedPosition = AudioEditorActivity.getMediaPlayer(activity).getCurrentPosition();
                activity.playButton.setImageResource(R.drawable.play);
            }
        }
    }
}
