/*
 * Supplies the ArrayList<ListOfDetails> type to Gson, so a cached latest-arrival JSON list is read
 * back with its element type. The fragment reference is stored but not read here.
 */
package unnamed;

import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.fragments.HomeFragmentForLatestArrival;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic list type for Gson deserialization.
 */
public class LatestArrivalTypeToken extends TypeToken<ArrayList<ListOfDetails>> {

    final HomeFragmentForLatestArrival latestArrivalFragment;

    public LatestArrivalTypeToken(HomeFragmentForLatestArrival laf) {
        latestArrivalFragment = laf;
    }
}
