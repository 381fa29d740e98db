package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Opens the soft keyboard with the edit-text dialog once its box takes focus.
 */
public class ColorTextFocusListener implements View.OnFocusChangeListener {

    final FullImageActivity fullImageActivity;

    public ColorTextFocusListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextFocusListener.showKeyboard(fullImageActivity.dialog, hasFocus);
    }
}
