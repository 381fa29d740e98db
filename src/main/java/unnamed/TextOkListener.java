package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Ok in the add-text dialog: the new text takes what was typed, in the current font.
 */
public class TextOkListener extends TextSaveListener {

    public TextOkListener(FullImageActivity fia) {
        super(fia);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        fullImageActivity.selectedText.setTypeface(fullImageActivity.typeface);
    }
}
