package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * The Public/Private choice of the camera button: the picture already saved in captureFile goes
 * to the chosen server folder.
 */
public class UploadChoiceListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;
    final String[] items;

    public UploadChoiceListener(TextEditActivity tea, String[] items) {
        textEditActivity = tea;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (PublicClickListener.checkOnline(textEditActivity)) {
            textEditActivity.uploadPath = ImageUploadChoiceListener.folderFor(textEditActivity, items[which]);
            TextEditActivity.uploadFileFor(textEditActivity, textEditActivity.uploadPath, textEditActivity.captureFile);
        }
    }
}
