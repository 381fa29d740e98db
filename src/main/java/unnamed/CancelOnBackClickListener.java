package unnamed;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * "Cancel" on the back prompt, the same as on the publish prompt.
 */
public class CancelOnBackClickListener extends CancelPublicClickListener {

    public CancelOnBackClickListener(MergingVideoAudioActivity mva) {
        super(mva);
    }
}
