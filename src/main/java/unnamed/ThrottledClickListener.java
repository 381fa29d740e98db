package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;

/**
 * Passes a row's play tap to the adapter's click listener; a tap within the interval of the
 * previous one is ignored.
 */
public class ThrottledClickListener implements View.OnClickListener {
    final CustomAdapterForAudioListview adapter;
    final long interval;
    final int position;
    long lastClick;

    public ThrottledClickListener(CustomAdapterForAudioListview cafal, long interval, int position) {
        adapter = cafal;
        this.interval = interval;
        this.position = position;
        lastClick = SystemClock.elapsedRealtime() - interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < interval) {
            return;
        }
        lastClick = now;
        adapter.clickListener.onItemClick(position, v);
    }
}
