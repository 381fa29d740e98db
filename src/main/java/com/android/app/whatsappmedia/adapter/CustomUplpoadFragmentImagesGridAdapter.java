/*
 * Shows gallery images as a grid of thumbnails loaded from each item's card path, with a selection
 * flag on each item. addAll, clear and selectAll change the items and call notifyDataSetChanged so
 * the grid redraws; isAllSelected, isAnySelected and getSelected only read the flags.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.fragments.CustomGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.GalleryImageLoadListener;

public class CustomUplpoadFragmentImagesGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private boolean  multiplePick;
	/**
	 * addAll replaces this list's contents but keeps the same item objects, so flags set here are
	 * visible to callers holding them.
	 */
	private ArrayList<CustomGallery> galleryItems=new ArrayList<CustomGallery>();
	ImageLoader imageLoader;
	 public class ViewHolder 
	    {
	        public ImageView thumbnail;
	        ImageView check;
	       
	    }
	public CustomUplpoadFragmentImagesGridAdapter(Context c,ImageLoader imageLoader)
	{
	    inflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    context = c;
	    this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {        
		return galleryItems.size();
	}

	@Override
	public CustomGallery getItem(int position) {       
		return galleryItems.get(position);
	}

	@Override
	public long getItemId(int position) {     
		return position;
	}

	public void setMultiplePick(boolean multiplePick) 
	{       
		this.multiplePick = multiplePick;
	}

	public void selectAll(boolean selection)
	{
	    for(int i =0;i<galleryItems.size();i++)
	    {
	        galleryItems.get(i).isSeleted = selection;
	    }
	    notifyDataSetChanged();
	    
	}
	
	public boolean isAllSelected()
	{
	    // Starts true, so an empty grid counts as all selected; the loop stops at the first
	    // unselected item.
	    boolean isAllSelected = true;
	    
	    for(int i =0;i<galleryItems.size();i++)
	    {
	        if(!galleryItems.get(i).isSeleted)
	        {
	            isAllSelected = false;
	            break;
	        }
	    }
	    
	    return isAllSelected;
	}
	
	public boolean isAnySelected()
	{
	    // Starts false, so an empty grid reports nothing selected; the loop stops at the first
	    // selected item.
	    boolean isAnySelected = false;
	    
	    for(int i =0;i<galleryItems.size();i++)
	    {
	        if(galleryItems.get(i).isSeleted)
	        {
	            isAnySelected = true;
	            break;
	        }
	    }
	    
	    return isAnySelected;
	}
	
	public ArrayList<CustomGallery> getSelected()
	{
	    // A new list in grid order holding the selected items themselves; an empty result means
	    // nothing is selected.
	    ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
	    
	    for(int i =0;i<galleryItems.size();i++)
	    {
	        if(galleryItems.get(i).isSeleted)
	        {
	            dataT.add(galleryItems.get(i));
	        }                               
	    }
	    
	    return dataT;
	}
	
	public void addAll(ArrayList<CustomGallery> files)
	{
	    try
	    {
	        // Clearing before adding makes this a replacement; a null argument empties the grid
	        // and the exception is printed.
	        galleryItems.clear();
	        galleryItems.addAll(files);
	        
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

	        // With a null parent the layout params on the cell's root element are not applied.
	        convertView = inflater.inflate(R.layout.uploadfragment_image_album, null);
	        holder=new ViewHolder();
	        holder.thumbnail=(ImageView)convertView.findViewById(R.id.thumbnail);
	        holder.check=(ImageView)convertView.findViewById(R.id.check);
	        convertView.setTag(holder);
	    }
	    else 
	        holder=(ViewHolder)convertView.getTag();
	    
	    holder.thumbnail.setTag(Integer.valueOf(position));
	    
	    
	    try
	    {
	        imageLoader.displayImage("file://" + galleryItems.get(position).sdcardPath,holder.thumbnail,new GalleryImageLoadListener(this, holder));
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
	    galleryItems.clear();
	    notifyDataSetChanged();
	}
}
