/*
 * Sets up the Universal Image Loader singleton and shows URL images through it. Images are always
 * cached in memory, and on disc when asked.
 */
package com.android.app.whatsappmedia.utilys;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtils {

	public static void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The singleton keeps its first configuration unless destroyed, so it is destroyed before
		// being initialised again.
		if (imageLoader.isInited()) {
			imageLoader.destroy();
		}
		// The application context keeps the singleton from holding an activity.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}

	public static void loadImagefromUrl(Context context, String url, ImageView imageView,
			ImageLoader imageLoader, boolean cacheOnDisc) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(cacheOnDisc).build();
		imageLoader.displayImage(url, imageView, options);
	}
}
