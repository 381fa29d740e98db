/*
 * Shows each string of the array in the drawer_textview of its own drawer_menulistrow row.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.app.whatsappmedia.R;

public class DrawerListAdapter extends ArrayAdapter<String> {

	public DrawerListAdapter(Context context, String[] items) {
		super(context, R.layout.drawer_menulistrow, R.id.drawer_textview, items);
	}
}
