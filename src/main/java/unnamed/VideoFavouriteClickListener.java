/*
 * Handles the player's heart button in two modes chosen by the video's ID. For a custom upload it
 * shows a Public/Private list and, as that list's listener, either uploads publicly when online or
 * saves to the SD card. For any other video it flips isFavourite, swaps the heart icon and writes
 * the whole favourites map to preferences as JSON.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

/**
 * Toggles the favourite of the video. A custom upload's button instead asks for a public or
 * private upload.
 */
public class VideoFavouriteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final VideoplayerActivity activity;

    public VideoFavouriteClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        // The comparison ignores case, so cus_up matches too.
        if (activity.videoId.equalsIgnoreCase("CUS_UP")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Make your selection");
            builder.setItems(new String[]{"Public", "Private"}, this);
            builder.create().show();
        } else {
            activity.isFavourite = !activity.isFavourite;
            activity.favouriteButton.setDrawableIcon(activity.getResources().getDrawable(activity.isFavourite ? R.drawable.redheart : R.drawable.whiteheart));
            // Keyed by originalPath; toggling off stores false rather than removing the entry.
            activity.favouriteMap.put(activity.originalPath, activity.isFavourite);
            // The whole map is serialised each time, so entries for other videos are kept.
            PreferenceHandler.storeFavouriteToPrefernce(activity, MyConstants.KEY_HASHMAP_FAVOURITES, activity.gson.toJson(activity.favouriteMap));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is Public, the first item; any other index, here Private, saves locally.
        if (which == 0) {
            if (PublicClickListener.checkOnline(activity)) {
                // Reuses the make-public path with a null view, which that listener does not read.
                new VideoMakePublicListener(activity).onClick(null);
            }
        } else {
            activity.saveToSDCard();
        }
    }
}
