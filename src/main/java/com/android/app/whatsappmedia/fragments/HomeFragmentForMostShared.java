/*
 * Shows the most-shared list in the same way as the latest-arrival tab. onCreateView binds the
 * views, restores the cached JSON list and signals the handler with message 0, then starts the
 * load task on a new thread. The handler, listener, token and task are built around this fragment
 * and share its public fields. It inflates the latest-arrival layout, so both tabs rely on the
 * same view ids.
 */
package com.android.app.whatsappmedia.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.adapter.MostSharedAdapter;
import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.FileListPreferenceHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.MostSharedHandler;
import unnamed.MostSharedItemClickListener;
import unnamed.MostSharedLoadTask;
import unnamed.MostSharedTypeToken;

public class HomeFragmentForMostShared extends Fragment {
	public ArrayList<ListOfDetails> itemList = new ArrayList<ListOfDetails>();
	public ListView listView;
	public View loadingView;
	public MostSharedAdapter adapter;
	public Handler handler = new MostSharedHandler(this);
	public String listJson;
	public Calendar timestamp;
	public String dateText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout shared with the latest-arrival tab must keep home_list and textview_loading.
		View view = inflater.inflate(R.layout.fragment_latestarrival, container, false);
		listView = (ListView) view.findViewById(R.id.home_list);
		loadingView = view.findViewById(R.id.textview_loading);
		listView.setOnItemClickListener(new MostSharedItemClickListener(this));

		// The cached list shows at once; the server's list replaces it when it comes.
		String json = FileListPreferenceHandler.getFileListFromPreference(getActivity(), MyConstants.KEY_FILE_LIST_MOSTSHARED);
		// Without a cache, itemList stays empty and the handler is not signalled here.
		if (json != null) {
			itemList = new Gson().fromJson(json, new MostSharedTypeToken(this).getType());
			handler.sendEmptyMessage(0);
		}
		// Each view creation starts a new loading thread.
		new Thread(new MostSharedLoadTask(this)).start();
		return view;
	}
}
