package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Save in the back prompt: saves the picture and uploads it to the private folder. The next back
 * press leaves, since the save is under way.
 */
public class SaveEditListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public SaveEditListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        fullImageActivity.popupDialog.dismiss();
        FullImageActivity.callSaveImage(fullImageActivity, false);
    }
}
