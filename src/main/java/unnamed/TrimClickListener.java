/*
 * Starts the trimming screen for the video the player is showing, passing its path in the
 * VIDEO_PATH extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideoActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Opens the trimming screen on the video.
 */
public class TrimClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public TrimClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        openTrimming(activity, activity.currentVideoPath);
    }

    /**
     * Static so any activity can open the trimming screen; the path is the only data sent with the
     * intent.
     */
    static void openTrimming(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, TrimmingVideoActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        activity.startActivity(intent);
    }
}
