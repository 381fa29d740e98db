package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the back prompt: closes it and stays in the editor.
 */
public class CancelEditListener extends DeleteCancelListener {

    public CancelEditListener(FullImageActivity fia) {
        super(fia);
    }
}
