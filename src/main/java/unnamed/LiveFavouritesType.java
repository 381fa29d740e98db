package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson when a downloaded video opens.
 */
public class LiveFavouritesType extends TypeToken<HashMap<String, Boolean>> {

    final VideoplayerActivity activity;

    public LiveFavouritesType(VideoplayerActivity va) {
        activity = va;
    }
}
