/*
 * Supplies a list of fragments to a pager and, as an icon-tab source, a title and icon for each
 * tab. Titles and icons come from two five-entry arrays indexed by the tab position modulo the
 * fragment count.
 */
package com.android.app.whatsappmedia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.views.PagerSlidingTabStrip.IconTab;

import java.util.List;

public class AdapterForViewPager extends FragmentStatePagerAdapter  implements IconTab {
	private List<Fragment> fragments;
	private String[] titles = {"Public","Private","Home","Favorite","Upload"};
	private Context context;
	private int[] iconResIds={R.drawable.ic_public,R.drawable.ic_private_copy,R.drawable.ic_home_copy,R.drawable.ic_favourite_copy,R.drawable.ic_upload};
	public AdapterForViewPager(Context cont,FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
		context=cont;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		System.out.println("Fragment size :"+fragments.size());
		return fragments.size();
	}
	
	/*
	 * To display Icon In the title
	 * @see com.android.app.whatsappmedia.views.PagerSlidingTabStrip.IconTab#getPageIconResIdInText(int)
	 */
	@Override
	public int getPageIconResIdInText(int index) {
		// Wrapping keeps the index below the fragment count: with five fragments, index 6 maps to
		// 1, the second icon. An empty fragment list makes the modulo throw ArithmeticException.
		index = index%fragments.size();
		return iconResIds[index];
	}
	@Override
	public CharSequence getPageTitle(int index) {
		 index = index%fragments.size();
		 return titles[index];
	}

}
