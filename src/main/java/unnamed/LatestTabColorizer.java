/*
 * Gives every tab indicator in the latest-home fragment's sliding tab layout the orange text color
 * resource, whatever the position. Resources are read from the fragment, so it must be attached.
 */
package unnamed;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.fragments.FragmentForLatestHome;
import com.android.app.whatsappmedia.views.SlidingTabLayout;

public class LatestTabColorizer implements SlidingTabLayout.TabColorizer {

    final FragmentForLatestHome fragmentForLatestHome;

    public LatestTabColorizer(FragmentForLatestHome fragment) {
        fragmentForLatestHome = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragmentForLatestHome.getResources().getColor(R.color.text_color_orange);
    }
}
