package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Discard in the back prompt: leaves without saving.
 */
public class DiscardOptionListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public DiscardOptionListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        new QuitOptionListener(textEditActivity).onClick(v);
    }
}
