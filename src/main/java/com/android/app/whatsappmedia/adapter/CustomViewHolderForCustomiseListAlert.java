package com.android.app.whatsappmedia.adapter;

import android.widget.TextView;

/**
 * Holds the text view of an alertlist_textview row.
 */
public class CustomViewHolderForCustomiseListAlert {
	TextView textView;

	public CustomViewHolderForCustomiseListAlert(TextView textView) {
		this.textView = textView;
	}

	public TextView getTextView() {
		return textView;
	}
}
