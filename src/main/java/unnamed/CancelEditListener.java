package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the back prompt: closes it and stays in the editor.
 */
public class CancelEditListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public CancelEditListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        new DeleteCancelListener(fullImageActivity).onClick(v);
    }
}
