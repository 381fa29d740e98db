/*
 * Shows one grid of its host's media: page 0 gets the host's images adapter and any other page its
 * audio adapter, and taps go to the host's item click listener. The host must be a
 * BulkUploadActivity.
 */
package com.android.app.whatsappmedia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.android.app.whatsappmedia.BulkUploadActivity;
import com.android.app.whatsappmedia.R;

/**
 * One page of the bulk upload screen: the images (page 0) or the audio (page 1) of its activity.
 */
public class BulkUploadPageFragment extends Fragment {

	public static BulkUploadPageFragment newInstance(int page) {
		BulkUploadPageFragment fragment = new BulkUploadPageFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		// The page number lives in the arguments, which the fragment keeps when the system
		// recreates it.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bulkupload_gallery, container, false);
		BulkUploadActivity host = (BulkUploadActivity) getActivity();
		GridView grid = (GridView) view.findViewById(R.id.gridGallery);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		// imgNoMedia shows in place of the grid while the adapter is empty.
		grid.setEmptyView(view.findViewById(R.id.imgNoMedia));
		if (getArguments().getInt("page") == 0) {
			grid.setAdapter(host.imagesAdapter);
		} else {
			grid.setAdapter(host.audioAdapter);
		}
		grid.setOnItemClickListener(host);
		return view;
	}
}
