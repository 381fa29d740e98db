package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Save in the back prompt: saves the picture and uploads it to the private folder.
 */
public class SaveEditListenerPrivate extends SaveEditListener {

    public SaveEditListenerPrivate(FullImageActivity fia) {
        super(fia);
    }
}
