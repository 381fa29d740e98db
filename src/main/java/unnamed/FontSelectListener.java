package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * A pick in the font dialog goes to the editor's onItemClick; the list's id 2 makes it the font
 * case.
 */
public class FontSelectListener implements AdapterView.OnItemClickListener {

    final FullImageActivity fullImageActivity;

    public FontSelectListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fullImageActivity.onItemClick(parent, view, position, id);
    }
}
