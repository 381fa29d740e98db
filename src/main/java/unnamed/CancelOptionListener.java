package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the back prompt: closes it and stays in the editor.
 */
public class CancelOptionListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public CancelOptionListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        new CancelDeleteListener(textEditActivity).onClick(v);
    }
}
