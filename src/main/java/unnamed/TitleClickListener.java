package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;

/**
 * On the home title, goes back to the Home tab; on an audio row, opens that row in the audio
 * editor.
 */
public class TitleClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final CustomAdapterForAudioListview adapter;
    final int position;

    public TitleClickListener(HomeActivity ha) {
        activity = ha;
        adapter = null;
        position = -1;
    }

    public TitleClickListener(CustomAdapterForAudioListview cafal, int position) {
        activity = null;
        adapter = cafal;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            adapter.audioEditorListener.onAudioEditorClick(position);
        } else {
            HomeActivity.getViewPager(activity).setCurrentItem(2);
        }
    }
}
