package unnamed;

import android.content.Context;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Shows the upload's progress on the activity's progress dialog.
 */
public class CopyProgressListener extends CopyStreamAdapter {

    final VideoplayerActivity activity;

    public CopyProgressListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
        int percent = percentOf(totalBytesTransferred, activity);
        activity.downloadPercent = percent;
        activity.runOnUiThread(new DownloadProgressRunnable(activity));
    }

    /** The FTP client passes no stream size: the length storeFile keeps in KEY_FILE_LENGTH is used. */
    static int percentOf(long transferred, Context context) {
        return (int) (transferred * 100 / Long.parseLong(PreferenceHandler.getStringFromPreference(context, MyConstants.KEY_FILE_LENGTH)));
    }
}
