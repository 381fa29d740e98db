/*
 * Shows the same rows as LatestArrivalAdapter, adding nothing but its own type and constructor.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MostSharedAdapter extends LatestArrivalAdapter {

	public MostSharedAdapter(Context c, ArrayList<ListOfDetails> list, ImageLoader loader) {
		super(c, list, loader);
	}
}
