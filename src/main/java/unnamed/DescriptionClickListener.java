package unnamed;

import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;

/**
 * An audio row's description opens the row as its title does.
 */
public class DescriptionClickListener extends TitleClickListener {

    public DescriptionClickListener(CustomAdapterForAudioListview cafal, int position) {
        super(cafal, position);
    }
}
