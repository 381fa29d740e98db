package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Cancel" on the make-public prompt, the same as on the save prompt.
 */
public class CancelPublicListener2 extends CancelDialogListener {

    public CancelPublicListener2(VideoplayerActivity va) {
        super(va);
    }
}
