package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson when the favourite button is tapped. Gson accepts only
 * direct TypeToken subclasses, so this does not extend FavouritesTypeToken2.
 */
public class FavouritesTypeTokenMain extends TypeToken<HashMap<String, Boolean>> {

    final FullImageActivity fullImageActivity;

    public FavouritesTypeTokenMain(FullImageActivity fia) {
        fullImageActivity = fia;
    }
}
