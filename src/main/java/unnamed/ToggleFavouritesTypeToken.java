package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson when the favourite button is tapped. Gson accepts only
 * direct TypeToken subclasses, so this does not extend OpenFavouritesTypeToken.
 */
public class ToggleFavouritesTypeToken extends TypeToken<HashMap<String, Boolean>> {

    final FullImageActivity fullImageActivity;

    public ToggleFavouritesTypeToken(FullImageActivity fia) {
        fullImageActivity = fia;
    }
}
