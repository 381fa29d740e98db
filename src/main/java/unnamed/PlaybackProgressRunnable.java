/*
 * Polls the VideoView every 50 ms on the main looper and pushes the position to the slice seek
 * bar. When playback reaches the right thumb, it calls togglePlaybackOf to stop it. The posted
 * flag keeps at most one copy queued, so startProgress may be called repeatedly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.app.whatsappmedia.TrimmingVideoActivity;

/**
 * Moves the position marker while the slice plays, and stops playback at the right thumb.
 */
public class PlaybackProgressRunnable implements Runnable {

    final TrimmingVideoActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a run is queued; cleared at the start of each run.
     */
    boolean posted;

    public PlaybackProgressRunnable(TrimmingVideoActivity tva) {
        activity = tva;
    }

    public static void startProgress(PlaybackProgressRunnable task) {
        if (!task.posted) {
            task.posted = true;
            task.handler.post(task);
        }
    }

    @Override
    public void run() {
        posted = false;
        // Once playback has stopped, nothing is reposted and the loop ends until startProgress is
        // called again.
        if (activity.videoView.isPlaying()) {
            int position = activity.videoView.getCurrentPosition();
            activity.sliceSeekBar.videoPlayingProgress(position);
            // Example: with the right thumb at 8000 ms, positions below it repost, and 8000 or
            // more stops playback.
            if (position < activity.sliceSeekBar.getRightProgress()) {
                posted = true;
                handler.postDelayed(this, 50);
            } else {
                TrimmingVideoActivity.togglePlaybackOf(activity);
            }
        }
    }
}
