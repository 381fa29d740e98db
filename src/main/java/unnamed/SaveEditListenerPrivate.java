package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Save in the back prompt: saves the picture and uploads it to the private folder.
 */
public class SaveEditListenerPrivate implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public SaveEditListenerPrivate(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        new SaveEditListener(fullImageActivity).onClick(v);
    }
}
