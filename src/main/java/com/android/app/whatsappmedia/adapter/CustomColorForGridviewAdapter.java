/*
 * Fills a grid with one colour swatch per colour string, painting the cell's image background with
 * the parsed colour. New cells are inflated with four views kept in a holder tag, but binding only
 * uses the image view.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.whatsappmedia.R;

public class CustomColorForGridviewAdapter extends BaseAdapter {
Context context;
String[] colors;
LayoutInflater inflater;
public CustomColorForGridviewAdapter(Context context,String[] colors){
	this.context=context;
	this.colors=colors;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched on every call; the constructor does not set it.
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ImageView iv;	
		if(convertView==null){
		convertView=inflater.inflate(R.layout.grid_imageview, parent,false);
		
		iv=(ImageView) convertView.findViewById(R.id.grid_imageview);
		TextView tv =(TextView) convertView.findViewById(R.id.myUploadLabel);
		ImageView myUploadimageview =(ImageView) convertView.findViewById(R.id.img_unheart_uploadfiles);
		ImageView iv2 =(ImageView) convertView.findViewById(R.id.check);		
		convertView.setTag(new CustomViewHolder(iv,tv,iv2,myUploadimageview));
		} else {
		    CustomViewHolder holder = (CustomViewHolder) convertView.getTag();
			iv=holder.getImageView();
		}
		// Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
		// IllegalArgumentException for text it cannot parse, so each entry must be a valid colour
		// string.
		iv.setBackgroundColor(Color.parseColor(colors[position]));	
		return convertView;
	}
}
