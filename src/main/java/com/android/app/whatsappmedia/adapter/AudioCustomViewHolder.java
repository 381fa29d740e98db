/*
 * Holds the views of one audio row in a recycler list: play and favourite icons, title and
 * description text, and an upload-list marker, each looked up once in the constructor from the row
 * layout. Getters and setters expose them to the binding adapter, and a play-state flag is stored
 * beside them.
 */
package com.android.app.whatsappmedia.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.whatsappmedia.R;

public class AudioCustomViewHolder extends ViewHolder {
	ImageView playButton;
	ImageView favouriteIcon;
	TextView titleView;
	TextView descriptionView;
	ImageView myUploadAudioList;
	/**
	 * Defaults to false and is read and written only through its accessor pair.
	 */
	boolean playButtonStatus;
	
	public ImageView getMyupload_audioList() {
		return myUploadAudioList;
	}

	public void setMyupload_audioList(ImageView myupload_audioList) {
		this.myUploadAudioList = myupload_audioList;
	}

	public boolean isPlayButtonStatus() {
		return playButtonStatus;
	}

	public void setPlayButtonStatus(boolean playButtonStatus) {
		this.playButtonStatus = playButtonStatus;
	}

	/**
	 * The lookups run once per inflated row, so binding a recycled row reuses these references
	 * instead of searching the view tree again.
	 */
	public AudioCustomViewHolder(View itemView) {
		super(itemView);
		playButton=(ImageView) itemView.findViewById(R.id.img_play);
		favouriteIcon=(ImageView) itemView.findViewById(R.id.img_favourite);
		titleView=(TextView) itemView.findViewById(R.id.title);
		descriptionView=(TextView) itemView.findViewById(R.id.description);	
		myUploadAudioList =(ImageView) itemView.findViewById(R.id.img_upload_mylist);			
	}
	
	
	public ImageView getPlayButton() {
		return playButton;
	}

	public void setPlayButton(ImageView playButton) {
		this.playButton = playButton;
	}

	public ImageView getFavouriteicon() {
		return favouriteIcon;
	}

	public void setFavouriteicon(ImageView favouriteIcon) {
		this.favouriteIcon = favouriteIcon;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitleView(TextView  titleView) {
		this.titleView = titleView;
	}

	public TextView getDescriptionView() {
		return descriptionView;
	}

	public void setDescriptionView(TextView descriptionView) {
		this.descriptionView = descriptionView;
	}
	
	

}
