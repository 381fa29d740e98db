package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Set on the custom upload back prompt's save_public view, which is labelled "Cancel": closes
 * the prompt and stays in the editor.
 */
public class SaveAsPublicListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public SaveAsPublicListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        new DeleteCancelListener(fullImageActivity).onClick(v);
    }
}
