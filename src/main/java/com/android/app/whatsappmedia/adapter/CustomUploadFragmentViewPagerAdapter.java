/*
 * Serves a list of fragments to a pager with a caller-supplied title per page; the titles array
 * needs an entry for each fragment index.
 */
package com.android.app.whatsappmedia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CustomUploadFragmentViewPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	CharSequence[] titles;
	/**
	 * Kept as given; this adapter does not itself choose the opening page.
	 */
	int initialPage;
	public CustomUploadFragmentViewPagerAdapter(FragmentManager supportFragmentManager,CharSequence[] titles, int initialPage, List<Fragment> fragments) {
		super(supportFragmentManager);
		this.initialPage=initialPage;
		this.titles=titles;
		this.fragments=fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
