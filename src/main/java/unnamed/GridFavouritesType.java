package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson when a stored video opens. Gson takes only direct
 * subclasses of TypeToken, so this can't extend LiveFavouritesType.
 */
public class GridFavouritesType extends TypeToken<HashMap<String, Boolean>> {

    final VideoplayerActivity activity;

    public GridFavouritesType(VideoplayerActivity va) {
        activity = va;
    }
}
