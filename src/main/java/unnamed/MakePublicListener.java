package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import java.io.File;

/**
 * Make Public in the make-public prompt: the picture goes to the public folder under a new WAM_
 * name.
 */
public class MakePublicListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public MakePublicListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        fullImageActivity.popupDialog.dismiss();
        publish(fullImageActivity);
    }

    /**
     * Saves the canvas as WAM_<seconds><last five characters of the number>.jpg, as a custom
     * upload does, and uploads it to the public folder.
     */
    static void publish(FullImageActivity fia) {
        String number = PreferenceHandler.getStringFromPreference(fia, MyConstants.KEY_MOBILE_NUMBER);
        fia.file = new File(fia.mediaDir, "WAM_" + System.currentTimeMillis() / 1000
                + number.substring(Math.max(number.length() - 5, 0)) + ".jpg");
        FullImageActivity.callSaveBitmapTo(fia, fia.file);
        ImageUploadChoiceListener.upload(fia, MyConstants.UPLOADPATH_PUBLIC);
    }
}
