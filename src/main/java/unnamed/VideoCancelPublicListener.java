package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Cancel" on the make-public prompt, the same as on the save prompt.
 */
public class VideoCancelPublicListener extends CancelDialogListener {

    public VideoCancelPublicListener(VideoplayerActivity va) {
        super(va);
    }
}
