/*
 * Dismisses the image editor's popupDialog only; the back, make-public and custom upload Cancel
 * listeners inherit it, so a change here reaches all of them.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the delete prompt: closes it.
 */
public class DeleteCancelListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public DeleteCancelListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        fullImageActivity.popupDialog.dismiss();
    }
}
