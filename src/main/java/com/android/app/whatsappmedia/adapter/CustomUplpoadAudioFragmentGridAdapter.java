/*
 * Shows audio items in a grid with a thumbnail, a title cut to ten characters and the artist.
 * addAll replaces the contents, clear empties them and selectAll sets every item's flag, each then
 * calling notifyDataSetChanged so the grid redraws. Thumbnails load from each item's card path
 * through the image loader passed to the constructor, whose caches clearCache empties.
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
import com.android.app.whatsappmedia.fragments.CustomAudiolist;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.AudioImageLoadListener;

public class CustomUplpoadAudioFragmentGridAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<CustomAudiolist> audioItems=new ArrayList<CustomAudiolist>();
	ImageLoader imageLoader;
	 /**
	  * Stored in each cell's tag so recycled cells skip the view lookups.
	  */
	 public class ViewHolder 
	    {
	        public ImageView thumbnail;
	         TextView title;
	         TextView artist;
	         ImageView check;
	       
	    }
	public CustomUplpoadAudioFragmentGridAdapter(Context c,ImageLoader mImageLoader)
	{
	    inflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    context = c;
	    imageLoader = mImageLoader;
	}

	@Override
	public int getCount() {        
		return audioItems.size();
	}

	@Override
	public CustomAudiolist getItem(int position) {       
		return audioItems.get(position);
	}

	@Override
	public long getItemId(int position) {     
		return position;
	}
	    
	public void selectAll(boolean selection)
	{
	    for(int i =0;i<audioItems.size();i++)
	    {
	        // Writes the flag on the item objects themselves, so callers holding the same objects
	        // see the change.
	        audioItems.get(i).isSeleted = selection;
	    }
	    notifyDataSetChanged();
	    
	}
	
	public void addAll(ArrayList<CustomAudiolist> files)
	{
	    try
	    {
	        // Clearing first makes this a replacement; elements are copied into this list, so
	        // later changes to the caller's list do not affect the grid. A null argument leaves
	        // the grid empty after the caught exception.
	        audioItems.clear();
	        audioItems.addAll(files);
	        
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    
	    notifyDataSetChanged();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    final ViewHolder holder;
	    if(convertView==null)
	    {

	        convertView = inflater.inflate(R.layout.upload_fragment_audio_album, null);
	        holder=new ViewHolder();
	        holder.thumbnail=(ImageView)convertView.findViewById(R.id.img_audiogrid);
	        holder.check=(ImageView)convertView.findViewById(R.id.imgMultiSelected);
	        holder.title = (TextView) convertView.findViewById(R.id.play_audio_title);
	        holder.artist = (TextView) convertView.findViewById(R.id.play_audio_artist);
	        // The check mark is hidden in every new cell and is not shown again here.
	        holder.check.setVisibility(View.GONE);
	        convertView.setTag(holder);
	    }
	    else 
	        holder=(ViewHolder)convertView.getTag();
	    
	    holder.thumbnail.setTag(Integer.valueOf(position));
	    holder.artist.setTag(Integer.valueOf(position));
	    holder.title.setTag(Integer.valueOf(position));
	    
	    try
	    {
	        imageLoader.displayImage("file://" + audioItems.get(position).sdcardPath,holder.thumbnail,new AudioImageLoadListener(this,holder));
	        
	        // Math.min keeps substring in range: "Summer Nights" shows as "Summer Nig", while a
	        // four-character title shows whole. Any exception here is printed and the cell is
	        // returned partly filled.
	        holder.title.setText(audioItems.get(position).title.substring(0, Math.min(audioItems.get(position).title.length(), 10)));
	        holder.artist.setText(audioItems.get(position).artist);
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    

	    return convertView;
	}
	public void clearCache()
	{
	    imageLoader.clearDiscCache();
	    imageLoader.clearMemoryCache();
	}
	public void clear() 
	{    
	    audioItems.clear();
	    notifyDataSetChanged();
	}
}
