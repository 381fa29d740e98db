package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the make-public prompt: closes it, nothing uploaded.
 */
public class CancelPublicListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public CancelPublicListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        new DeleteCancelListener(fullImageActivity).onClick(v);
    }
}
