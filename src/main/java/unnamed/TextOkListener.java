package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Ok in the add-text dialog: the new text takes what was typed, in the current font.
 */
public class TextOkListener implements DialogInterface.OnClickListener {

    final FullImageActivity fullImageActivity;

    public TextOkListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextSaveListener.putText(fullImageActivity.selectedText, fullImageActivity.textBox);
        fullImageActivity.selectedText.setTypeface(fullImageActivity.typeface);
    }
}
