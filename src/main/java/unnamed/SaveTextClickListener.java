package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.app.whatsappmedia.UploadTextFileActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Save: keeps the editor's texts in the local texts.js.
 */
public class SaveTextClickListener implements View.OnClickListener {

    final UploadTextFileActivity activity;

    public SaveTextClickListener(UploadTextFileActivity uploadTextFileActivity) {
        activity = uploadTextFileActivity;
    }

    @Override
    public void onClick(View v) {
        if (saveText(activity) != null) {
            Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the editor's text locally and returns it, when it is a JSON list of strings (the
     * form the Public tab and the text editor read); else says so and returns null.
     */
    static String saveText(UploadTextFileActivity activity) {
        String text = activity.textEditor.getText().toString();
        try {
            JSONArray texts = new JSONArray(text);
            for (int i = 0; i < texts.length(); i++) {
                if (!(texts.get(i) instanceof String)) {
                    throw new JSONException("not a string at " + i);
                }
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "Texts must be a JSON list of strings, like [\"Hello\"]", Toast.LENGTH_SHORT).show();
            return null;
        }
        activity.writingTextToLocal(text);
        return text;
    }
}
