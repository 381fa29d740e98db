/*
 * Offers the activity's current video to whichever app the user picks from the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

import java.io.File;

/**
 * Shares the video file through the system chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public ShareClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.currentVideoPath)));
        activity.startActivity(Intent.createChooser(share, "Share video using"));
    }
}
