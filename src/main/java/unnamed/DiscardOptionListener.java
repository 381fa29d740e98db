package unnamed;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Discard in the back prompt: leaves without saving.
 */
public class DiscardOptionListener extends QuitOptionListener {

    public DiscardOptionListener(TextEditActivity tea) {
        super(tea);
    }
}
