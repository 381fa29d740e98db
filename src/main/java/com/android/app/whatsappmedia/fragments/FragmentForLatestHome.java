/*
 * Builds a two-page pager of new child fragments, Latest Arrival then Most Shared, each time its
 * view is created, and links it to a sliding tab strip coloured by LatestTabColorizer.
 */
package com.android.app.whatsappmedia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.adapter.CustomUploadFragmentViewPagerAdapter;
import com.android.app.whatsappmedia.views.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LatestTabColorizer;

public class FragmentForLatestHome extends Fragment {

	public static FragmentForLatestHome newInstance() {
		return new FragmentForLatestHome();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_latest_home, container, false);
		ViewPager pager = (ViewPager) view.findViewById(R.id.home_view_pager);
		SlidingTabLayout tabs = (SlidingTabLayout) view.findViewById(R.id.home_tabs);

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new HomeFragmentForLatestArrival());
		fragments.add(new HomeFragmentForMostShared());
		// The child fragment manager makes the pages nested fragments owned by this one. The
		// fragment list and the titles must stay in the same order.
		pager.setAdapter(new CustomUploadFragmentViewPagerAdapter(getChildFragmentManager(),
				new CharSequence[] { "Latest Arrival", "Most Shared" }, 0, fragments));

		tabs.setCustomTabColorizer(new LatestTabColorizer(this));
		tabs.setViewPager(pager);
		return view;
	}
}
