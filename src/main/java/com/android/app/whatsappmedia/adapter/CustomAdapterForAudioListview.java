/*
 * Binds a list of audio entries into recycler rows with a tidied title, a favourite icon and a
 * marker for items listed in a stored public map. The public map is read from preferences once at
 * construction, while the favourites map is re-read and parsed on every bind. Click listeners are
 * built fresh on each bind with this adapter and the row position.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.interfaceclass.AudioeditorClickListener;
import com.android.app.whatsappmedia.interfaceclass.MyClickListener;
import com.android.app.whatsappmedia.interfaceclass.UpdateableFavouriteClickListener;
import com.android.app.whatsappmedia.pojo.Globalclass;
import com.android.app.whatsappmedia.pojo.ListOfAudioDetails;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import unnamed.DescriptionClickListener;
import unnamed.FavouriteClickListener;
import unnamed.FavouritesTypeToken;
import unnamed.PublicFavouritesTypeToken;
import unnamed.ThrottledClickListener;
import unnamed.TitleClickListener;

public class CustomAdapterForAudioListview extends Adapter<AudioCustomViewHolder> {
	public ArrayList<ListOfAudioDetails> audioDetails;
	public ArrayList<Globalclass> globalClasses;
	public MyClickListener clickListener;
	public AudioeditorClickListener audioEditorListener;
	public UpdateableFavouriteClickListener favouriteClickListener;
	/**
	 * Starts empty so the containsKey check works when no favourites are saved; each successful
	 * parse replaces it.
	 */
	public HashMap<String, Boolean> favouriteMap = new HashMap<String, Boolean>();
	Gson gson = new Gson();
	boolean publicFlag = false;
	HashMap<String, Boolean> publicFavourites = new HashMap<String, Boolean>();
	Typeface typeface = null;
	Context context;

	public CustomAdapterForAudioListview(FragmentActivity activity,
			ArrayList<ListOfAudioDetails> audioDetails,
			MyClickListener onClickListener,
			ArrayList<Globalclass> globalClass,
			AudioeditorClickListener audioEditorListener,
			UpdateableFavouriteClickListener favouriteClickListener) {
		super();
		context = activity;
		this.audioDetails = audioDetails;
		this.clickListener = onClickListener;
		this.globalClasses = globalClass;
		this.audioEditorListener = audioEditorListener;
		this.favouriteClickListener = favouriteClickListener;
		//Loading the stored public content map used to mark listed items
		Type typePublicFavourites = new PublicFavouritesTypeToken(this).getType();
		String jsonPublic = PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT);
		// With nothing stored the map stays empty, so every upload marker is hidden.
		if(jsonPublic!=null){
			publicFavourites = gson.fromJson(jsonPublic, typePublicFavourites);
			System.out.println("In adapter size"+publicFavourites.size());

		}
		if(context!=null){
			typeface = Typeface.createFromAsset(
				context.getResources().getAssets(),
			    "fonts/robotolight.ttf");
		}

	}

	@Override
	public int getItemCount() {
		return audioDetails.size();
	}

	@Override
	public void onBindViewHolder(AudioCustomViewHolder audioHolder, int position) {
		
		String display = audioDetails.get(position).getFtpFile().getName();
		String title = Utils.getRemovedExtensionName(display);
		// charAt(0) needs at least one character left after the extension is removed; an empty
		// name throws here.
		String capsTitle = Character.toUpperCase(title.charAt(0)) + title.substring(1);
		// Titles over 25 characters are cut by abbreviate to 24 characters ending in "...";
		// underscores and hyphens then become spaces, so "summer_nights-live" shows as "Summer
		// nights live".
		audioHolder.getTitleView().setText(capsTitle.length()>25?StringUtils.abbreviate(capsTitle, 24).replaceAll("[_-]"," "):capsTitle.replaceAll("[_-]"," "));
		//Setting Typeface(Font)
		if(typeface!=null){
			audioHolder.getTitleView().setTypeface(typeface);
		}

		//Updating favourite icon
		Type typeFavourites = new FavouritesTypeToken(this).getType();
		String json = PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES);
		if(json!=null){
			favouriteMap = gson.fromJson(json, typeFavourites);
		}
		// containsKey runs first so the Boolean unboxing in get is never reached for a missing
		// key; a stored false shows the empty icon.
		if(favouriteMap.containsKey(audioDetails.get(position).getPath())
				&& favouriteMap.get(audioDetails.get(position).getPath())){
			audioHolder.getFavouriteicon().setImageResource(R.drawable.ic_fav_done);
		} else {
			audioHolder.getFavouriteicon().setImageResource(R.drawable.ic_fav_empty);
		}
		
		//Making item visible if a match is found
		String audioName =FilenameUtils.getBaseName(audioDetails.get(position).getPath())+"."+FilenameUtils.getExtension(audioDetails.get(position).getPath());
		if(publicFavourites.containsKey(audioName)){
			if(publicFavourites.get(audioName)){
				System.out.println("Item found :"+audioName);
				audioHolder.getMyupload_audioList().setVisibility(View.VISIBLE);
			} else {
				// Both cases set visibility because recycled rows may still show the marker from
				// an earlier item.
				audioHolder.getMyupload_audioList().setVisibility(View.INVISIBLE);
			}
		} else{
			audioHolder.getMyupload_audioList().setVisibility(View.INVISIBLE);
		}

		audioHolder.getPlayButton()
				.setOnClickListener(
						new ThrottledClickListener(this,1000L,position));
		audioHolder.getTitleView().setOnClickListener(
				new TitleClickListener(this,position));
		audioHolder.getDescriptionView().setOnClickListener(
				new DescriptionClickListener(this,position));
		audioHolder.getFavouriteicon().setOnClickListener(
				new FavouriteClickListener(this,position));
	}

	@Override
	public AudioCustomViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.mylist_search_available_audiountyped_item, null);
		return new AudioCustomViewHolder(itemView);
	}

}
