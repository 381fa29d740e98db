package unnamed;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Save in the edit-text dialog: the selected text takes what the box holds.
 */
public class SaveTextListener extends AddTextOkListener {

    public SaveTextListener(TextEditActivity tea) {
        super(tea);
    }
}
