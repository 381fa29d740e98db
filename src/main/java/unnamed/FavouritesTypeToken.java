/*
 * Subclassing TypeToken with a fixed HashMap<String, Boolean> keeps the generic type at runtime,
 * so Gson.fromJson can rebuild the stored favourites map as that type.
 */
package unnamed;

import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures the favourites map type for Gson deserialization.
 */
public class FavouritesTypeToken extends TypeToken<HashMap<String, Boolean>> {

    final CustomAdapterForAudioListview adapter;

    public FavouritesTypeToken(CustomAdapterForAudioListview cafal) {
        adapter = cafal;
    }
}
