package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideoActivity;

/**
 * "Cancel" on the back prompt: closes it and stays.
 */
public class DialogCancelClickListener implements View.OnClickListener {

    final TrimmingVideoActivity activity;

    public DialogCancelClickListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
