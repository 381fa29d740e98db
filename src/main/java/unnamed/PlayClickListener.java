/*
 * Opens the activity's current video in an installed app that handles video view intents; the
 * static viewVideo lets any activity with a file path do the same.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

import java.io.File;

/**
 * Plays the video in the system's player.
 */
public class PlayClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public PlayClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        viewVideo(activity, activity.currentVideoPath);
    }

    static void viewVideo(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        activity.startActivity(intent);
    }
}
