package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;

/**
 * Asks to make the video public, as the "Make Public" menu item does.
 */
public class PublicClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public PublicClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        if (checkOnline(activity)) {
            VideoplayerActivity.showPublicDialogOf(activity);
        }
    }

    /** Offline, tells the user so and returns false. */
    static boolean checkOnline(Activity activity) {
        if (Network.checkConnectivity(activity)) {
            return true;
        }
        Crouton.makeText(activity, "Please check your network connection", Style.ALERT).show();
        return false;
    }
}
