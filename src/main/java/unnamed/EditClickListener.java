/*
 * Opens a chooser over the apps that can return content; the pick comes back under
 * galleryRequestCode, which lets onActivityResult tell it apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Picks an audio to merge into the video; onActivityResult starts the merge.
 */
public class EditClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public EditClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("audio/*");
        activity.startActivityForResult(Intent.createChooser(gallery, "Select audio"), activity.galleryRequestCode);
    }
}
