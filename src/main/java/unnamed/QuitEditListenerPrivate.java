package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Quit in the back prompt: leaves without saving.
 */
public class QuitEditListenerPrivate extends QuitEditListener {

    public QuitEditListenerPrivate(FullImageActivity fia) {
        super(fia);
    }
}
