/*
 * Replaces the network load with a local one. The favourites map is stored in preferences as JSON
 * and keyed by full path; it is read on the calling thread, and its true entries become rows
 * passed to fillPages.
 */
package com.android.app.whatsappmedia.fragments;

import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The Favourite tab: the entries marked true in the stored favourites map, without texts.
 */
public class FragmentForFavourite extends FragmentForPublic {

	public static FragmentForFavourite newInstance() {
		return new FragmentForFavourite();
	}

	@Override
	boolean withTexts() {
		return false;
	}

	@Override
	void loadItems() {
		ArrayList<ListOfDetails> list = new ArrayList<ListOfDetails>();
		String json = PreferenceHandler.getfavouriteFromPreference(getActivity(), MyConstants.KEY_HASHMAP_FAVOURITES);
		if (json != null) {
			HashMap<String, Boolean> favourites = new Gson().fromJson(json,
					new TypeToken<HashMap<String, Boolean>>() {
					}.getType());
			for (Map.Entry<String, Boolean> entry : favourites.entrySet()) {
				if (entry.getValue()) {
					FTPFile file = new FTPFile();
					// The name is what follows the last slash: a key of /WAM/Public/song.mp3 gives
					// song.mp3, and a key with no slash is used whole.
					file.setName(entry.getKey().substring(entry.getKey().lastIndexOf("/") + 1));
					list.add(new ListOfDetails(file, entry.getKey()));
				}
			}
		}
		// No texts JSON is passed, so the texts page, which this tab lacks anyway, stays empty; a
		// missing map gives empty pages.
		fillPages(list, null);
	}

	// An un-hearted row drops out.
	@Override
	public void onFavouriteUpdated(int position, boolean isFavourite) {
		loadItems();
	}
}
