package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.app.whatsappmedia.TrimmingVideo;
import com.android.app.whatsappmedia.VideoplayerActivity;

import java.io.File;

/**
 * After a trim, opens the trimmed video in the player in place of the trimming screen, or tells
 * why it failed.
 */
public class TrimResultPoster implements Runnable {

    final TrimmingVideo trimmingVideo;
    final String status;

    public TrimResultPoster(TrimmingVideo tv, String status) {
        trimmingVideo = tv;
        this.status = status;
    }

    @Override
    public void run() {
        Activity activity = trimmingVideo.activity;
        if (succeeded(activity, status, trimmingVideo.logPath)) {
            Intent player = new Intent(activity, VideoplayerActivity.class);
            player.putExtra("path", trimmingVideo.outputPath);
            player.putExtra("name", new File(trimmingVideo.outputPath).getName());
            // The trimmed file is in the app's video folder, as a stored video is.
            player.putExtra("ID", "TRIMMED");
            player.putExtra("IS_TRIMMMED", true);
            activity.startActivity(player);
            activity.finish();
        }
    }

    /** Shows the status and the log's path unless ffmpeg finished well. */
    static boolean succeeded(Activity activity, String status, String logPath) {
        if ("Transcoding Status: Finished OK".equals(status)) {
            return true;
        }
        Toast.makeText(activity, status + " Check: " + logPath, Toast.LENGTH_LONG).show();
        return false;
    }
}
