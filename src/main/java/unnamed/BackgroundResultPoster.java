/*
 * Runs with a merge's status string once the merge ends. TrimResultPoster.succeeded judges that
 * status against the activity and the log path, and only on success is the merged video's screen
 * started with the output path.
 */
package unnamed;

import android.content.Intent;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;
import com.android.app.whatsappmedia.TranscdingBackground;

/**
 * After a merge, opens the merged video's screen, or tells why it failed.
 */
public class BackgroundResultPoster implements Runnable {

    final TranscdingBackground transcoding;
    final String status;

    public BackgroundResultPoster(TranscdingBackground tb, String status) {
        transcoding = tb;
        this.status = status;
    }

    @Override
    public void run() {
        // On failure nothing else happens here, so any message about the failure must come from
        // succeeded itself.
        if (TrimResultPoster.succeeded(transcoding.activity, status, transcoding.logPath)) {
            Intent merged = new Intent(transcoding.activity, MergingVideoAudioActivity.class);
            // The merged-video screen must read the path under this same key.
            merged.putExtra("MERGER_PATH", transcoding.outputPath);
            transcoding.activity.startActivity(merged);
        }
    }
}
