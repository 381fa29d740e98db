/*
 * Builds one TextView tab per adapter page in a horizontal LinearLayout inside the scroll view. A
 * click on a tab selects its page, and selecting a page scrolls the row to centre that tab and
 * redraws it. dispatchDraw then draws an underline under the pager's current item, after the
 * children, in the colorizer's colour or the default orange. Nothing is underlined until
 * setViewPager has been called.
 */
package com.android.app.whatsappmedia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.whatsappmedia.R;

/**
 * A row of tabs, one for each page title of a ViewPager; the current one is underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	/**
	 * Protected so the subclass can decorate the tabs once they are built.
	 */
	protected LinearLayout tabStrip;
	private ViewPager viewPager;
	private TabColorizer tabColorizer;
	private Paint indicatorPaint = new Paint();
	private int indicatorHeight;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the strip stretch to the full width when the tabs are narrower than the view.
		setFillViewport(true);
		// The underline is 3dp in pixels, and it is also each tab's bottom padding so the title
		// sits above the line.
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public void setCustomTabColorizer(TabColorizer colorizer) {
		tabColorizer = colorizer;
		invalidate();
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Each call rebuilds the tabs from scratch.
		tabStrip.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 0, 0, indicatorHeight);
			tab.setOnClickListener(this);
			// With a weight of 1 and a filled viewport, the tabs share spare width evenly.
			tabStrip.addView(tab, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
		pager.addOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tab's index in the strip equals its page index, because tabs were added in page order.
		viewPager.setCurrentItem(tabStrip.indexOfChild(v));
	}

	@Override
	public void onPageSelected(int position) {
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			// Centres the tab: in a 400px view, a 100px tab at left 600 scrolls to 600 - 150 =
			// 450.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		// The redraw moves the underline to the new page.
		invalidate();
	}

	/**
	 * Scroll offsets are ignored, so the underline jumps when a page is selected instead of
	 * sliding.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (viewPager == null) {
			return;
		}
		// Read from the pager on each draw, so the line follows any change that triggers a redraw.
		int position = viewPager.getCurrentItem();
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			// getColor(int) is deprecated on newer APIs, hence the suppression.
			indicatorPaint.setColor(tabColorizer != null ? tabColorizer
					.getIndicatorColor(position) : getResources().getColor(
					R.color.text_color_orange));
			// Tab bounds are relative to the strip, which starts at this view's origin, so the bar
			// lines up under the tab.
			canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight,
					tab.getRight(), getHeight(), indicatorPaint);
		}
	}
}
