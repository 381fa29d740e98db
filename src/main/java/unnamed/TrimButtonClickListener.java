package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideo;
import com.android.app.whatsappmedia.TrimmingVideoActivity;

import java.io.File;

/**
 * Trims the video to the slice between the thumbs with ffmpeg.
 */
public class TrimButtonClickListener implements View.OnClickListener {

    final TrimmingVideoActivity activity;

    public TrimButtonClickListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onClick(View v) {
        int left = activity.sliceSeekBar.getLeftProgress();
        int right = activity.sliceSeekBar.getRightProgress();
        activity.trimStart = TrimmingVideoActivity.getTimeForTrackFormat(left, true);
        // ffmpeg's -t takes the slice's length, not its end.
        TrimmingVideo trimmingVideo = new TrimmingVideo(activity, activity.videoPath, activity.trimStart, TrimmingVideoActivity.getTimeForTrackFormat(right - left, true));
        // TrimmingVideo makes no folder for its output.
        new File(trimmingVideo.outputPath).getParentFile().mkdirs();
        trimmingVideo.execute();
    }
}
