package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Set on the custom upload back prompt's save_public view, which is labelled "Cancel": closes
 * the prompt and stays in the editor.
 */
public class CustomUploadCancelListener extends DeleteCancelListener {

    public CustomUploadCancelListener(FullImageActivity fia) {
        super(fia);
    }
}
