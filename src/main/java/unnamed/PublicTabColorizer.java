/*
 * Returns the orange text color for each tab indicator in the public fragment's sliding tabs,
 * regardless of position. The fragment must be attached so that its resources can be read.
 */
package unnamed;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.fragments.FragmentForPublic;
import com.android.app.whatsappmedia.views.SlidingTabLayout;

public class PublicTabColorizer implements SlidingTabLayout.TabColorizer {

    final FragmentForPublic fragmentForPublic;

    public PublicTabColorizer(FragmentForPublic ffp) {
        fragmentForPublic = ffp;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragmentForPublic.getResources().getColor(R.color.text_color_orange);
    }

}
