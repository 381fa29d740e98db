package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

/**
 * The Public/Private choice for a custom upload: the picture already saved in the activity's file
 * goes to the chosen server folder.
 */
public class ImageUploadChoiceListener implements DialogInterface.OnClickListener {

    final FullImageActivity fullImageActivity;
    final String[] items;

    public ImageUploadChoiceListener(FullImageActivity fia, String[] items) {
        fullImageActivity = fia;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (PublicClickListener.checkOnline(fullImageActivity)) {
            upload(fullImageActivity, folderFor(fullImageActivity, items[which]));
        }
    }

    /**
     * "Public" is the public folder; anything else the user's own folder, named by the number
     * without its '+'.
     */
    static String folderFor(Context context, String item) {
        if (item.equalsIgnoreCase("Public")) {
            return MyConstants.UPLOADPATH_PUBLIC;
        }
        return MyConstants.UPLOADPATH_PRIVATE
                + PreferenceHandler.getStringFromPreference(context, MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
    }

    static void upload(FullImageActivity fia, String folder) {
        fia.uploadPath = folder;
        fia.progressDialog.show();
        FullImageActivity.callUploadFile(fia, fia.uploadPath, fia.file, false);
    }
}
