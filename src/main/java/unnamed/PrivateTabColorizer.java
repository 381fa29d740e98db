/*
 * Colors every tab indicator in the private fragment's sliding tabs with the orange text color
 * resource, ignoring the position. getResources needs the fragment to be attached.
 */
package unnamed;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.fragments.FragmentForPrivate;
import com.android.app.whatsappmedia.views.SlidingTabLayout;

public class PrivateTabColorizer implements SlidingTabLayout.TabColorizer {
    final FragmentForPrivate fragmentForPrivate;

    public PrivateTabColorizer(FragmentForPrivate ffp) {
        fragmentForPrivate = ffp;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragmentForPrivate.getResources().getColor(R.color.text_color_orange);
    }

}
