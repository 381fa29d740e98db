/*
 * Copies the dialog box's text into the selected canvas text when the dialog button is clicked;
 * putText does the copy and does nothing when no text is selected.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Save in the edit-text dialog: the selected text takes what the box holds.
 */
public class TextSaveListener implements DialogInterface.OnClickListener {

    final FullImageActivity fullImageActivity;

    public TextSaveListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        putText(fullImageActivity.selectedText, fullImageActivity.textBox);
    }

    /**
     * Static so other listeners can reuse it; box must not be null.
     */
    static void putText(TextView target, EditText box) {
        if (target != null) {
            target.setText(box.getText().toString());
        }
    }
}
