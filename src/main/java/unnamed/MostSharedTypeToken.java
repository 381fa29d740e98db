/*
 * Supplies the ArrayList<ListOfDetails> type to Gson, so a cached most-shared JSON list
 * deserializes with its element type. The fragment reference is kept but unused here.
 */
package unnamed;

import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.fragments.HomeFragmentForMostShared;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic list type for Gson deserialization.
 */
public class MostSharedTypeToken extends TypeToken<ArrayList<ListOfDetails>> {

    final HomeFragmentForMostShared mostSharedFragment;

    public MostSharedTypeToken(HomeFragmentForMostShared msf) {
        mostSharedFragment = msf;
    }
}
