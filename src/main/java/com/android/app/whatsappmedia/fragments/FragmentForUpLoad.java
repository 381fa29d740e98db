/*
 * Inflates the upload layout and gives each of its two floating buttons a click listener built
 * around this fragment. The listeners receive the fragment itself, so they can reach its context
 * and its public intent field.
 */
package com.android.app.whatsappmedia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.whatsappmedia.R;

import unnamed.BulkUploadClickListener;
import unnamed.UploadCustomClickListener;

/**
 * The Upload tab: opens the custom upload or the bulk upload screen.
 */
public class FragmentForUpLoad extends Fragment {
	public Intent intent;

	public static FragmentForUpLoad newInstance() {
		return new FragmentForUpLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_upload, container, false);
		View customUpload = view.findViewById(R.id.buttonFloat_customUpload);
		View bulkUpload = view.findViewById(R.id.buttonFloat_bulkUpload);
		// Both listeners get this fragment rather than the activity.
		customUpload.setOnClickListener(new UploadCustomClickListener(this));
		bulkUpload.setOnClickListener(new BulkUploadClickListener(this));
		return view;
	}
}
