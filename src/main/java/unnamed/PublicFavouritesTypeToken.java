package unnamed;

import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the public content map type for Gson deserialization.
 */
public class PublicFavouritesTypeToken extends TypeToken<HashMap<String, Boolean>> {

    final CustomAdapterForAudioListview adapter;

    public PublicFavouritesTypeToken(CustomAdapterForAudioListview cafal) {
        adapter = cafal;
    }
}
