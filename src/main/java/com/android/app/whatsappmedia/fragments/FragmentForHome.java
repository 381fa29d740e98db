/*
 * Holds home screen data in public fields and has no behaviour of its own; the Handler is bound to
 * the looper of the thread that creates the fragment.
 */
package com.android.app.whatsappmedia.fragments;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.android.app.whatsappmedia.adapter.ListOfDetails;

import java.util.ArrayList;
import java.util.Calendar;

public class FragmentForHome extends Fragment {
	public ArrayList<ListOfDetails> latestArrivalList = new ArrayList<ListOfDetails>();
	public ArrayList<ListOfDetails> mostSharedList = new ArrayList<ListOfDetails>();
	public boolean loggedIn;
	public String latestArrivalJson;
	public String mostSharedJson;
	public Handler handler = new Handler();
	public Calendar timestamp;
	public String dateText;
}
