package unnamed;

import com.android.app.whatsappmedia.FullImageActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson when the image opens.
 */
public class OpenFavouritesTypeToken extends TypeToken<HashMap<String, Boolean>> {

    final FullImageActivity fullImageActivity;

    public OpenFavouritesTypeToken(FullImageActivity fia) {
        fullImageActivity = fia;
    }
}
