package unnamed;

import android.widget.TextView;

import com.android.app.whatsappmedia.adapter.CustomViewHolderForCustomiseListAlert;

/**
 * Keeps a text row's TextView in the row's tag, as the font list's holder does.
 */
public class TextViewHolder extends CustomViewHolderForCustomiseListAlert {

    public TextViewHolder(TextView tv) {
        super(tv);
    }
}
