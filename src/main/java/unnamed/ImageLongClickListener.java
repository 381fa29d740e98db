package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * A long press on the image shows its caption (name, date and size), when the list passed one.
 */
public class ImageLongClickListener implements View.OnLongClickListener {

    final FullImageActivity fullImageActivity;

    public ImageLongClickListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public boolean onLongClick(View v) {
        if (fullImageActivity.timeStamp != null) {
            Toast.makeText(fullImageActivity, fullImageActivity.timeStamp, Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
