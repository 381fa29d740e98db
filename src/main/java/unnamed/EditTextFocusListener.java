package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Opens the soft keyboard with the edit-text dialog once its box takes focus.
 */
public class EditTextFocusListener extends TextFocusListener {

    public EditTextFocusListener(FullImageActivity fia) {
        super(fia);
    }
}
