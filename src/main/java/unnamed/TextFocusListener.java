package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Opens the soft keyboard with the text dialog once its box takes focus.
 */
public class TextFocusListener implements View.OnFocusChangeListener {

    final FullImageActivity fullImageActivity;

    public TextFocusListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fullImageActivity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
