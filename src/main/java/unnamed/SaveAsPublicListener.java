package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Save as Public in the back prompt: uploads the picture to the public folder.
 */
public class SaveAsPublicListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public SaveAsPublicListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        fullImageActivity.popupDialog.dismiss();
        if (PublicClickListener.checkOnline(fullImageActivity)) {
            MakePublicListener.publish(fullImageActivity);
        }
    }
}
