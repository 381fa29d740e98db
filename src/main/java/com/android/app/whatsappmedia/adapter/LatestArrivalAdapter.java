/*
 * Lists server files by name in latestarrival_row rows. Names ending in .jpg or .png, in any case,
 * get a thumbnail loaded from their URL; all other files show a play icon. The adapter works on
 * its own copy of the list, so later changes to the caller's list do not reach it.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.utilys.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LatestArrivalAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ListOfDetails> items;
	private ImageLoader imageLoader;

	public LatestArrivalAdapter(Context c, ArrayList<ListOfDetails> list, ImageLoader loader) {
		context = c;
		// A copy: the load task clears the fragment's list on its own thread.
		items = new ArrayList<ListOfDetails>(list);
		imageLoader = loader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ListOfDetails getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. Both child views are looked
		// up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.latestarrival_row, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageview);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		String fileName = items.get(position).getFtpFile().getName();
		name.setText(fileName);
		String lower = fileName.toLowerCase();
		// "A.JPG" lowers to "a.jpg" and loads; "b.jpeg" and "clip.mp4" get the play icon.
		if (lower.endsWith(".jpg") || lower.endsWith(".png")) {
			ImageLoaderUtils.loadImagefromUrl(context, items.get(position).getFullPath(), image, imageLoader, true);
		} else {
			// A recycled row may still have a pending load from its earlier image. Cancelling it
			// stops that load from replacing the play icon later.
			imageLoader.cancelDisplayTask(image);
			image.setImageResource(R.drawable.play);
		}
		return convertView;
	}
}
