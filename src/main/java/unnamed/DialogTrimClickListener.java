/*
 * Closes the back prompt, then runs the trim button's own routine through a fresh
 * TrimButtonClickListener given the clicked view, so both paths share one trim.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideoActivity;

/**
 * "Trim" on the back prompt: closes it and trims.
 */
public class DialogTrimClickListener implements View.OnClickListener {

    final TrimmingVideoActivity activity;

    public DialogTrimClickListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        new TrimButtonClickListener(activity).onClick(v);
    }
}
