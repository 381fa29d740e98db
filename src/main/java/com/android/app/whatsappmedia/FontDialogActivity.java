package com.android.app.whatsappmedia;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.app.whatsappmedia.adapter.CustomListForDialogAdapter;

/**
 * Lists the fonts, each in its own face. A pick closes the dialog and goes to the editor's
 * listener; the list's id 2 is the font case of the editors' onItemClick.
 */
public class FontDialogActivity extends Dialog implements AdapterView.OnItemClickListener {
	final AdapterView.OnItemClickListener listener;

	public FontDialogActivity(Context context, AdapterView.OnItemClickListener listener) {
		super(context);
		this.listener = listener;
		setTitle("Select font");
		ListView fontList = new ListView(context);
		fontList.setId(2);
		fontList.setAdapter(new CustomListForDialogAdapter(context,
				context.getResources().getStringArray(R.array.FontList),
				context.getResources().getStringArray(R.array.FontFile)));
		fontList.setOnItemClickListener(this);
		setContentView(fontList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		listener.onItemClick(parent, view, position, id);
	}
}
