package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.WebviewActivity;

/**
 * Close on the "No Network Connection" dialog: leaves the page.
 */
public class CloseDialogListener implements DialogInterface.OnClickListener {

    final WebviewActivity activity;

    public CloseDialogListener(WebviewActivity webviewActivity) {
        activity = webviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
