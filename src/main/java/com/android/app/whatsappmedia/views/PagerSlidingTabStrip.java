/*
 * Extends the tab row. After the parent builds one tab per page, each tab gets an icon above its
 * title when the adapter implements IconTab. A stored page listener is then added to the pager.
 * setOnPageChangeListener must come before setViewPager, since the listener is only added there.
 */
package com.android.app.whatsappmedia.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The home screen's tab row: a SlidingTabLayout whose tabs also show the adapter's icons.
 */
public class PagerSlidingTabStrip extends SlidingTabLayout {

	public interface IconTab {
		/**
		 * Returns a drawable resource id shown above the tab title; 0 shows no icon.
		 */
		int getPageIconResIdInText(int position);
	}

	private ViewPager.OnPageChangeListener delegatePageListener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	@Override
	public void setViewPager(ViewPager pager) {
		super.setViewPager(pager);
		PagerAdapter adapter = pager.getAdapter();
		if (adapter instanceof IconTab) {
			// This relies on the parent having just filled tabStrip with one TextView per page, in
			// page order.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				((TextView) tabStrip.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0,
						((IconTab) adapter).getPageIconResIdInText(i), 0, 0);
			}
		}
		if (delegatePageListener != null) {
			pager.addOnPageChangeListener(delegatePageListener);
		}
	}
}
