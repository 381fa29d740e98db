/*
 * Shows the latest-arrival list once the fragment's handler gets a message. Any message works,
 * because msg.what is not read. The handler builds a LatestArrivalAdapter over the fragment's
 * itemList with the shared ImageLoader, sets it on the list view, hides the loading view and shows
 * the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.app.whatsappmedia.adapter.LatestArrivalAdapter;
import com.android.app.whatsappmedia.fragments.HomeFragmentForLatestArrival;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class LatestArrivalHandler extends Handler {

    final HomeFragmentForLatestArrival latestArrivalFragment;

    public LatestArrivalHandler(HomeFragmentForLatestArrival laf) {
        latestArrivalFragment = laf;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A null or empty list leaves the loading view up and the list hidden.
        if(latestArrivalFragment.itemList != null &&  latestArrivalFragment.itemList.size() > 0) {

            ImageLoader loader = ImageLoader.getInstance();
            // Image loading keeps going during a slow scroll and pauses during a fling.
            PauseOnScrollListener pl = new PauseOnScrollListener(loader, false, true);
            latestArrivalFragment.listView.setOnScrollListener(pl);
            // A new adapter is built on every message, so the list view shows whatever itemList
            // holds at that moment.
            latestArrivalFragment.adapter = new LatestArrivalAdapter(latestArrivalFragment.getActivity(), latestArrivalFragment.itemList, loader);
             latestArrivalFragment.listView.setAdapter(latestArrivalFragment.adapter);
            latestArrivalFragment.loadingView.setVisibility(View.GONE);
            latestArrivalFragment.listView.setVisibility(View.VISIBLE);
        }
    }
}
