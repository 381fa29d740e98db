package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Opens the soft keyboard with the edit-text dialog once its box takes focus.
 */
public class ColorTextFocusListener extends TextFocusListener {

    public ColorTextFocusListener(FullImageActivity fia) {
        super(fia);
    }
}
