/*
 * Feeds a list of strings into a list widget, one row per string, each drawn in a light font
 * loaded once in the constructor. getView inflates a row only when no recycled view is offered and
 * keeps its text view in a holder tag, so reused rows skip the lookup and just get new text and
 * font.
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
import com.android.app.whatsappmedia.utilys.MyUtils;

import java.util.ArrayList;

import unnamed.TextViewHolder;

public class AdapterForTexts extends BaseAdapter{
	private LayoutInflater inflater;
	
	Context context;
	ArrayList<String> texts=new ArrayList<String>();
	Typeface typeface;
	
	public AdapterForTexts(Context context,ArrayList<String> texts){
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		// The list is kept by reference, so changes the caller makes to it appear on the next
		// getCount and getView.
		this.texts=texts;
		
		//Getting font
		typeface = MyUtils.getTypeFace(context,"robotolight.ttf");		
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.whitepageitems, parent,false);
			tv = (TextView) convertView.findViewById(R.id.tv_raw);			
			convertView.setTag(new TextViewHolder(tv));
		}else{
			TextViewHolder holder = (TextViewHolder) convertView.getTag();
			tv = holder.getTextView();
		}
		
		//Setting text from array list based on position
		tv.setText(texts.get(position));
		tv.setTypeface(typeface);

		return convertView;
	}

}
