/*
 * Points the Public tab logic at the user's private folder, named by the stored mobile number with
 * any plus sign removed, so +12345 gives /WAM/Private/12345/.
 */
package com.android.app.whatsappmedia.fragments;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.views.SlidingTabLayout;

import unnamed.PrivateTabColorizer;

/**
 * The Private tab: the user's own folder, without texts; its viewers offer to make an item public.
 */
public class FragmentForPrivate extends FragmentForPublic {

	public static FragmentForPrivate newInstance() {
		return new FragmentForPrivate();
	}

	@Override
	String serverFolder() {
		return MyConstants.UPLOADPATH_PRIVATE
				+ PreferenceHandler.getStringFromPreference(getActivity(),
						MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
	}

	@Override
	boolean fromPrivate() {
		// Sent to each viewer as the FROM_PRIVATE extra.
		return true;
	}

	@Override
	boolean withTexts() {
		// No Texts page and no texts download.
		return false;
	}

	@Override
	SlidingTabLayout.TabColorizer tabColorizer() {
		return new PrivateTabColorizer(this);
	}
}
