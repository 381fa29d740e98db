package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Quit in the back prompt: leaves without saving.
 */
public class QuitEditListenerPrivate implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public QuitEditListenerPrivate(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        new QuitEditListener(fullImageActivity).onClick(v);
    }
}
