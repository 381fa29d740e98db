/*
 * Opens the bulk upload screen on click. The intent is first stored in the upload fragment's
 * shared intent field, then started from that fragment, so the fragment must be attached when the
 * click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.BulkUploadActivity;
import com.android.app.whatsappmedia.fragments.FragmentForUpLoad;

public class BulkUploadClickListener implements View.OnClickListener {

    final FragmentForUpLoad fragmentForUpLoad;

    public BulkUploadClickListener(FragmentForUpLoad ff) {
        fragmentForUpLoad = ff;
    }

    @Override
    public void onClick(View v) {

        fragmentForUpLoad.intent = new Intent(fragmentForUpLoad.getActivity(), BulkUploadActivity.class);
        fragmentForUpLoad.startActivity(fragmentForUpLoad.intent);
    }
}
