package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

import java.io.File;

/**
 * "Make Public" on the publish prompt: uploads the merged video to the public folder.
 */
public class MakePublicClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public MakePublicClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.fileName = new File(activity.mergerPath).getName();
        activity.uploadPath = MyConstants.UPLOADPATH_PUBLIC;
        activity.uploadVideo(activity.uploadPath);
    }
}
