/*
 * Starts the text-file upload screen directly instead of a picker; it uses startActivity, so no
 * result comes back, though the intent still replaces the shared resultIntent field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.UploadCustomActivity;
import com.android.app.whatsappmedia.UploadTextFileActivity;

/**
 * Opens the texts file editor.
 */
public class DocumentPickClickListener implements View.OnClickListener {

    final UploadCustomActivity activity;

    public DocumentPickClickListener(UploadCustomActivity uploadCustomActivity) {
        activity = uploadCustomActivity;
    }

    @Override
    public void onClick(View v) {
        activity.resultIntent = new Intent(activity, UploadTextFileActivity.class);
        activity.startActivity(activity.resultIntent);
    }
}
