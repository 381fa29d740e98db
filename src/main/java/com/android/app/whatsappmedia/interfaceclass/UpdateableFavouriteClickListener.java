/*
 * Callback reporting a row's position and its new favourite state.
 */
package com.android.app.whatsappmedia.interfaceclass;

public interface UpdateableFavouriteClickListener {
	void onFavouriteUpdated(int position, boolean isFavourite);
}
