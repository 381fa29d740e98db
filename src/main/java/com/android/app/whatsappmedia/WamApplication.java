/*
 * Sets up the shared image loader once when the app process starts, before any activity can use
 * it.
 */
package com.android.app.whatsappmedia;

import android.app.Application;

import com.android.app.whatsappmedia.utilys.ImageLoaderUtils;

public class WamApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderUtils.initImageLoader(this);
	}
}
