/*
 * Keeps the main and upload image views of a grid cell, so an adapter can reach them through the
 * getters without looking them up again.
 */
package com.android.app.whatsappmedia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a grid_imageview cell.
 */
public class CustomViewHolder {
	ImageView imageView;
	ImageView myUploadimageview;

	public CustomViewHolder(ImageView imageView, TextView label, ImageView check, ImageView myUploadimageview) {
		this.imageView = imageView;
		this.myUploadimageview = myUploadimageview;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public ImageView getMyUploadimageview() {
		return myUploadimageview;
	}
}
