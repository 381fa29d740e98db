package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Save in the edit-text dialog: the selected text takes what the box holds.
 */
public class SaveTextListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public SaveTextListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextSaveListener.putText(textEditActivity.currentText, textEditActivity.inputText);
    }
}
