/*
 * Lists labels in a dialog, each in its own font: label i is shown with the font file at index i
 * under the assets fonts folder. Rows are recycled through a holder tag that keeps the text view.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.app.whatsappmedia.R;

public class CustomListForDialogAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	String[] labels;
	String[] fontFiles;

	public CustomListForDialogAdapter(Context ctx, String[] labels,
			String[] fontFiles) {
		this.context = ctx;
		this.labels = labels;
		this.fontFiles = fontFiles;
	}

	@Override
	public int getCount() {
		// The count comes from the labels, so the font array needs at least as many entries or
		// getView throws on the index.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tv;
		//Getting font accordingly
		Typeface typeface = Typeface.createFromAsset(
			context.getAssets(),
		    "fonts/"+fontFiles[position]);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.alertlist_textview, parent,
					false);
			tv = (TextView) convertView.findViewById(R.id.alert_textview);
			convertView.setTag(new CustomViewHolderForCustomiseListAlert(tv));
		} else {
			CustomViewHolderForCustomiseListAlert holder = (CustomViewHolderForCustomiseListAlert) convertView
					.getTag();
			tv = holder.getTextView();
		}
		tv.setText(labels[position]);
		tv.setTypeface(typeface);
		return convertView;
	}

}
