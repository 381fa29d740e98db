package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.adapter.CustomUplpoadAudioFragmentGridAdapter;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the music placeholder in an audio cell; an audio file never decodes, so it stays.
 */
public class AudioImageLoadListener extends SimpleImageLoadingListener {

    final CustomUplpoadAudioFragmentGridAdapter adapter;
    final CustomUplpoadAudioFragmentGridAdapter.ViewHolder holder;

    public AudioImageLoadListener(CustomUplpoadAudioFragmentGridAdapter a, CustomUplpoadAudioFragmentGridAdapter.ViewHolder h) {
        adapter = a;
        holder = h;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.thumbnail.setImageResource(R.drawable.music_placeholder);
    }
}
