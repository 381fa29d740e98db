/*
 * Shows the most-shared list once the fragment's handler gets a message. Any message works,
 * because msg.what is not read. It builds a MostSharedAdapter over itemList with the shared
 * ImageLoader, installs it on the list view, hides the loading view and shows the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.app.whatsappmedia.adapter.MostSharedAdapter;
import com.android.app.whatsappmedia.fragments.HomeFragmentForMostShared;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class MostSharedHandler extends Handler {

    final HomeFragmentForMostShared mostSharedFragment;

    public MostSharedHandler(HomeFragmentForMostShared msf) {
        mostSharedFragment = msf;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // With a null or empty list nothing changes, so the loading view stays visible.
        if ( mostSharedFragment.itemList != null &&  mostSharedFragment.itemList.size() > 0) {
            ImageLoader loader = ImageLoader.getInstance();
            // Image loading is paused during flings but not during ordinary scrolling.
            PauseOnScrollListener pl = new PauseOnScrollListener(loader, false, true);
            mostSharedFragment.listView.setOnScrollListener(pl);
            // A fresh adapter is made on every message, from whatever itemList holds at that time.
            mostSharedFragment.adapter = new MostSharedAdapter(mostSharedFragment.getActivity(), mostSharedFragment.itemList, loader);
            mostSharedFragment.listView.setAdapter(mostSharedFragment.adapter);
            mostSharedFragment.loadingView.setVisibility(View.GONE);
             mostSharedFragment.listView.setVisibility(View.VISIBLE);
        }
    }
}
