package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.adapter.CustomUplpoadFragmentImagesGridAdapter;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Shows the placeholder in a grid cell while its image loads, so a recycled cell drops its old
 * picture.
 */
public class GalleryImageLoadListener extends SimpleImageLoadingListener {

    final CustomUplpoadFragmentImagesGridAdapter adapter;
    final CustomUplpoadFragmentImagesGridAdapter.ViewHolder holder;

    public GalleryImageLoadListener(CustomUplpoadFragmentImagesGridAdapter a, CustomUplpoadFragmentImagesGridAdapter.ViewHolder h) {
        adapter = a;
        holder = h;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.thumbnail.setImageResource(R.drawable.no_media);
    }
}
