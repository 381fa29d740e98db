/*
 * Dismisses the image editor's popup and finishes the activity, discarding unsaved edits;
 * QuitEditListenerPrivate reuses it unchanged.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Quit in the back prompt: leaves without saving.
 */
public class QuitEditListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public QuitEditListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        fullImageActivity.popupDialog.dismiss();
        fullImageActivity.finish();
    }
}
