package unnamed;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the back prompt: closes it and stays in the editor.
 */
public class CancelOptionListener extends CancelDeleteListener {

    public CancelOptionListener(TextEditActivity tea) {
        super(tea);
    }
}
