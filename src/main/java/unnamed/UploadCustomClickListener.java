/*
 * Opens the custom upload screen on click. The intent is stored in the upload fragment's shared
 * intent field and started from that fragment, which replaces any intent left there by the bulk
 * upload button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.UploadCustomActivity;
import com.android.app.whatsappmedia.fragments.FragmentForUpLoad;

public class UploadCustomClickListener implements View.OnClickListener {

    final FragmentForUpLoad fragmentForUpLoad;

    public UploadCustomClickListener(FragmentForUpLoad ff) {
        fragmentForUpLoad = ff;
    }

    @Override
    public void onClick(View v) {
        fragmentForUpLoad.intent = new Intent(fragmentForUpLoad.getActivity(), UploadCustomActivity.class);
        fragmentForUpLoad.startActivity(fragmentForUpLoad.intent);
    }
}
