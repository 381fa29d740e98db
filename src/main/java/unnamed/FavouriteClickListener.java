package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Toggles an audio row in the stored favourites map, keyed by its full path, then tells the
 * adapter's listener.
 */
public class FavouriteClickListener implements View.OnClickListener {
    final CustomAdapterForAudioListview adapter;
    final int position;

    public FavouriteClickListener(CustomAdapterForAudioListview cafal, int position) {
        adapter = cafal;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String key = adapter.audioDetails.get(position).getPath();
        Gson gson = new Gson();
        String json = PreferenceHandler.getfavouriteFromPreference(v.getContext(), MyConstants.KEY_HASHMAP_FAVOURITES);
        HashMap<String, Boolean> favourites = gson.fromJson(json, new FavouritesTypeToken(adapter).getType());
        if (favourites == null) {
            favourites = new HashMap<String, Boolean>();
        }
        // An entry stored as false reads as not favourite; false is stored, as the viewers do.
        boolean isFavourite = !(favourites.containsKey(key) && favourites.get(key));
        favourites.put(key, isFavourite);
        PreferenceHandler.storeFavouriteToPrefernce(v.getContext(), MyConstants.KEY_HASHMAP_FAVOURITES, gson.toJson(favourites));
        adapter.favouriteMap = favourites;
        adapter.favouriteClickListener.onFavouriteUpdated(position, isFavourite);
    }
}
