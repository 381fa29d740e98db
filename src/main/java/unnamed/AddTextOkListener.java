package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Ok in the add-text dialog: the new text takes what was typed.
 */
public class AddTextOkListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public AddTextOkListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextSaveListener.putText(textEditActivity.currentText, textEditActivity.inputText);
    }
}
