package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the make-public prompt: closes it, nothing uploaded.
 */
public class CancelPublicListener extends DeleteCancelListener {

    public CancelPublicListener(FullImageActivity fia) {
        super(fia);
    }
}
