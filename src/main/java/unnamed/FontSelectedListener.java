package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * A pick in the font dialog goes to the editor's onItemClick; the list's id 2 makes it the font
 * case.
 */
public class FontSelectedListener implements AdapterView.OnItemClickListener {

    final TextEditActivity textEditActivity;

    public FontSelectedListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        textEditActivity.onItemClick(parent, view, position, id);
    }
}
